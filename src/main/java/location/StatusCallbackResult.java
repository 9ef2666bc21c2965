package location;

import apiclient.support.StatusCallbackStub;
import tasks.TaskCompletion;

/**
 * Pairs a fixed result value with the task that awaits it.
 */
public final class StatusCallbackResult extends StatusCallbackStub {
    public final Object value;
    public final TaskCompletion callback;

    public StatusCallbackResult(Boolean bool, TaskCompletion callback) {
        this.value = bool;
        this.callback = callback;
    }
}
