// Stand-in for two library classes of the merged lambdas in app.support.ActionRunnable that cannot be identified; no member is called.
package inappmessaging;

public final class Scheduler {
    public static final class Worker {
    }

    public static final class Task {
    }
}
