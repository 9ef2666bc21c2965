// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): the registry of the app's display/click listeners; no member is called.
package com.google.firebase.inappmessaging.internal;

public class DeveloperListenerManager {
}
