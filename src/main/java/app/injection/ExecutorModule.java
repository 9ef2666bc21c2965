package app.injection;

import com.google.firebase.FirebaseApp;

/**
 * Holds the FirebaseApp. ExecutorFactory only null-checks this module through getClass().
 */
public final class ExecutorModule {
    public final FirebaseApp firebaseApp;

    public ExecutorModule(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }
}
