// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): installs the security provider before network calls; no member is called.
package com.google.firebase.inappmessaging.internal;

public class ProviderInstaller {
}
