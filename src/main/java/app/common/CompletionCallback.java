package app.common;

/** Called once a piece of work has finished. */
public interface CompletionCallback {
    /**
     * No result or error is passed in, so failure cannot be reported through this call.
     */
    void onComplete();
}
