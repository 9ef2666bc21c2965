package app.injection;

import com.google.firebase.FirebaseApp;

/**
 * Holds a single Store. ExecutorFactory only null-checks this module through getClass().
 */
public final class ExecutorModule {
    public final FirebaseApp executor;

    public ExecutorModule(FirebaseApp executor) {
        this.executor = executor;
    }
}
