// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): its time source; no member is called.
package com.google.firebase.inappmessaging.internal.time;

public interface Clock {
}
