// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here): a crash report; no member is called.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
}
