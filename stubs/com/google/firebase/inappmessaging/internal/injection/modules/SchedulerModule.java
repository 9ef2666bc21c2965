// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): the Dagger module of its schedulers; no member is called.
package com.google.firebase.inappmessaging.internal.injection.modules;

public class SchedulerModule {
}
