/*
 * Supplies one of three RxJava schedulers by kind. get() calls provideScheduler() in every branch,
 * which switches on kind again. Each branch null-checks the module and then rejects a null
 * scheduler before returning it.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.firebase.inappmessaging.internal.injection.modules.SchedulerModule;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Returns existing schedulers rather than creating them: kind 0 the io scheduler, kind 1 the
 * computation scheduler, any other kind the main-thread scheduler.
 */
public final class SchedulerFactory implements Factory {
    /**
     * 0 selects io, 1 selects computation, and every other value, negatives included, selects the
     * main thread.
     */
    public final int kind;
    public final SchedulerModule module;

    public SchedulerFactory(SchedulerModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    /**
     * Each case null-checks the module through getClass() first, so a null module throws
     * NullPointerException for any kind.
     */
    public final Scheduler provideScheduler() {
        switch (this.kind) {
            case 0: {
                SchedulerModule module1 = this.module;
                module1.getClass();
                Scheduler schedulerRef = Schedulers.io();
                Preconditions.checkNotNull(schedulerRef, "Cannot return null from a non-@Nullable @Provides method");
                return schedulerRef;
            }
            case 1: {
                SchedulerModule module1 = this.module;
                module1.getClass();
                Scheduler schedulerRef = Schedulers.computation();
                Preconditions.checkNotNull(
                        schedulerRef, "Cannot return null from a non-@Nullable @Provides method");
                return schedulerRef;
            }
            default: {
                SchedulerModule module1 = this.module;
                module1.getClass();
                Scheduler schedulerRef = AndroidSchedulers.mainThread();
                // Unlike the other branches, this one throws NullPointerException directly with
                // its own message instead of calling Preconditions.checkNotNull.
                if (schedulerRef == null) {
                    throw new NullPointerException("scheduler == null");
                }
                return schedulerRef;
            }
        }
    }

    @Override
    public final Object get() {
        // All three cases do the same thing; provideScheduler() makes the real choice by kind.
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
