// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): its backend client; no member is called.
package com.google.firebase.inappmessaging.internal;

public class GrpcClient {
}
