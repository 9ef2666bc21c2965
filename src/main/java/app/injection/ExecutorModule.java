package app.injection;

import app.geo.Store;

/**
 * Holds a single Store. ExecutorFactory only null-checks this module through getClass().
 */
public final class ExecutorModule {
    public final Store executor;

    public ExecutorModule(Store executor) {
        this.executor = executor;
    }
}
