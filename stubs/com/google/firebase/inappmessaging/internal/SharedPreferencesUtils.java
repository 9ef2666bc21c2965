// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): its preference access for one FirebaseApp.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.FirebaseApp;

public class SharedPreferencesUtils {
    /**
     * The app is ignored; the library's helper keeps it to reach its preferences.
     */
    public SharedPreferencesUtils(FirebaseApp firebaseApp) {
    }
}
