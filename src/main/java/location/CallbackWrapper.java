/*
 * Binder callback that completes a task: kind 0 carries a Boolean result to deliver, kind 1
 * carries a runner and completes with null; FusedLocationCallbackStub reads kind and payload on
 * each call.
 */
package location;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CallbackWrapper extends FusedLocationCallbackStub {
    public final TaskCompletionSource callback;
    public final Object payload;

    public CallbackWrapper(TaskCompletionSource callback, LocationTaskRunner runner) {
        this.kind = 1;
        this.callback = callback;
        this.payload = runner;
    }

    public CallbackWrapper(Boolean result, TaskCompletionSource callback) {
        this.kind = 0;
        this.payload = result;
        this.callback = callback;
    }

    public final int kind;
}
