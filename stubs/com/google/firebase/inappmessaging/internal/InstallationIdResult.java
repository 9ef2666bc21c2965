// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): an installation id with its auth token.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.installations.InstallationTokenResult;

public abstract class InstallationIdResult {
    public abstract String installationId();

    public abstract InstallationTokenResult installationTokenResult();
}
