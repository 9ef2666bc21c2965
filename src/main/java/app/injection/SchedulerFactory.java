package app.injection;

import app.factory.ValueFactory;
import app.geo.AppUtils;
import app.modules.FileUtils;
import app.reactive.ThreadScheduler;
import app.schedulers.SchedulerPool;
import app.threading.ThreadBoundScheduler;
import app.threading.ThreadBoundSchedulers;

/**
 * Returns existing schedulers rather than creating them: kind 0 SchedulerPool.primary, kind 1
 * SchedulerPool.secondary, any other kind ThreadBoundSchedulers.instance.
 */
public final class SchedulerFactory implements ValueFactory {
    public final int kind;
    public final FileUtils module;

    public SchedulerFactory(FileUtils module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    public final ThreadScheduler provideScheduler() {
        switch (this.kind) {
            case 0: {
                FileUtils module1 = this.module;
                // getClass() throws NullPointerException when the module is null; the module is
                // not used otherwise.
                module1.getClass();
                ThreadScheduler schedulerRef = SchedulerPool.primary;
                AppUtils.requireNonNullMessage(schedulerRef, "Cannot return null from a non-@Nullable @Provides method");
                return schedulerRef;
            }
            case 1: {
                FileUtils module1 = this.module;
                module1.getClass();
                ThreadScheduler schedulerRef = SchedulerPool.secondary;
                AppUtils.requireNonNullMessage(
                        schedulerRef, "Cannot return null from a non-@Nullable @Provides method");
                return schedulerRef;
            }
            default: {
                FileUtils module1 = this.module;
                module1.getClass();
                ThreadBoundScheduler schedulerRef = ThreadBoundSchedulers.instance;
                // An unset instance fails here, at lookup, rather than later when the scheduler is
                // first used.
                if (schedulerRef == null) {
                    throw new NullPointerException("scheduler == null");
                }
                return schedulerRef;
            }
        }
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return provideScheduler();
            case 1:
                return provideScheduler();
            default:
                return provideScheduler();
        }
    }
}
