// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): fetches the eligible campaigns.
package com.google.firebase.inappmessaging.internal;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inappmessaging.internal.time.Clock;

import javax.inject.Provider;

public class ApiClient {
    /**
     * Every argument is ignored; the library's client keeps them to fetch campaigns.
     */
    public ApiClient(Provider<GrpcClient> grpcClient, FirebaseApp firebaseApp, Application application, Clock clock,
            ProviderInstaller providerInstaller) {
    }
}
