// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): the Dagger module that provides the Application.
package com.google.firebase.inappmessaging.internal.injection.modules;

import android.app.Application;

public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public Application providesApplication() {
        return application;
    }
}
