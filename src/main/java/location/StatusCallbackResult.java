package location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Pairs a fixed result value with the task that awaits it.
 */
public final class StatusCallbackResult extends IStatusCallback.Stub {
    public final Object value;
    public final TaskCompletionSource callback;

    public StatusCallbackResult(Boolean bool, TaskCompletionSource callback) {
        this.value = bool;
        this.callback = callback;
    }

    /**
     * Completes the task with the stored value when the status succeeded, else with the status's
     * exception.
     */
    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.value, this.callback);
    }
}
