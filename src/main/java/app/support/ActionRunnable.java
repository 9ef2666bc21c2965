/*
 * Bundles many small deferred actions into one Runnable: the constructor records an integer kind
 * and two untyped objects, and run() switches on kind, casts target and arg to the types that case
 * expects, and performs one action. The actions include delivering a font, finishing a scheduled
 * job, installing a deferred provider, adding to a lazily filled set, forwarding an event,
 * requesting a highest-priority upload, registering an experiment, showing an error toast and
 * passing a parsed number to a selection listener. The fields are final, so each instance always
 * performs the same action. An object that does not match its kind fails with ClassCastException,
 * but only when run() executes.
 */
package app.support;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.drabelor.mgrsutmmappro.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.abt.AnalyticsException;
import app.abt.ExperimentEvent;
import app.abt.ExperimentRegistry;
import app.campaigns.Experiment;
import app.components.DeferredProvider;
import app.components.LazyValueSet;
import app.dialog.SearchDialogFragment;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import inappmessaging.ExperimentHandler;
import inappmessaging.Scheduler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import app.picker.Selector;
import app.profile.Dispatcher;
import app.reports.Transport;
import app.strictmode.PolicyViolation;
import app.strictmode.StrictModeSupport;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import app.transport.runtime.TransportClient;
import app.transport.runtime.UploadRuntime;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run(): 0 to 12 each have their own case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * The meaning and expected type of target and arg depend on kind; for kind 3, for instance,
     * target must be a ProfileInstallerInitializer and arg a Context.
     */
    public final Object target;
    public final Object arg;

    /**
     * Stores the three values without checking them, so a mismatch with kind surfaces only when
     * run() casts.
     */
    public ActionRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback)this.target;
                callback.onFontRetrieved((Typeface)this.arg);
                return;
            }
            case 1: {
                StrictModeSupport.PenaltyPolicy policy = (StrictModeSupport.PenaltyPolicy)this.target;
                PolicyViolation violation = (PolicyViolation)this.arg;
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(violation, "$violation");
                policy.getClass();
                // always throws NullPointerException
                throw null;
            }
            case 2: {
                String tag = (String)this.target;
                PolicyViolation violation = (PolicyViolation)this.arg;

                Intrinsics.checkNotNullParameter(violation, "$violation");

                String message = "Policy violation with PENALTY_DEATH in " + tag;
                Log.e("FragmentStrictMode", message, violation);

                // Rethrowing after logging lets the violation escape run() and propagate on
                // whichever thread executes this action.
                throw violation;
            }
            case 3: {
                final ProfileInstallerInitializer profileInstallerInitializer =
                        (ProfileInstallerInitializer)this.target;
                final Context appContext = (Context)this.arg;
                profileInstallerInitializer.getClass();

                // On API 28 and later the handler posts asynchronous messages, which
                // synchronization barriers on the main looper do not hold back; older releases get
                // an ordinary main-looper handler.
                Handler handler;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }

                // Math.max(1000, 1) is always 1000, so nextInt yields 0 to 999 and the delay lands
                // between 5000 and 5999 ms; a draw of 250 gives 5250 ms.
                int delay = new Random().nextInt(Math.max(1000, 1)) + 5000;

                // The Dispatcher then runs on the main thread after that delay, not on the thread
                // running this action.
                handler.postDelayed(new Dispatcher(appContext, 0), delay);
                return;
            }
            case 4: {
                final JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService)this.target;
                JobParameters jobParameters = (JobParameters)this.arg;
                // Passing false tells JobScheduler that the job is complete and needs no
                // reschedule.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 5: {
                DeferredProvider deferredProvider = (DeferredProvider)this.target;
                Provider value = (Provider)this.arg;
                // Identity comparison with the EMPTY sentinel allows a single provide(); once a
                // real provider is installed, any later call throws IllegalStateException.
                if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler callback;
                // The handler is taken and cleared, and the value is installed, under the
                // provider's lock, so other code locking the same object sees the swap as one
                // step; the handler is then invoked outside the lock.
                synchronized (deferredProvider) {
                    callback = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = value;
                }
                callback.handle(value);
                return;
            }
            case 6: {
                LazyValueSet valueSet = (LazyValueSet)this.target;
                Provider provider = (Provider)this.arg;

                // While values is null, providers are queued to be resolved later; once values
                // exists, the provider is resolved at once with get() and its result is stored.
                // Holding the set's lock makes the null check and the add one step for other code
                // synchronized on the set.
                synchronized (valueSet) {
                    if (valueSet.values == null) {
                        valueSet.providers.add(provider);
                    } else {
                        valueSet.values.add(provider.get());
                    }

                    return;
                }
            }
            case 7: {
                Map.Entry entry = (Map.Entry)this.target;
                Event event = (Event)this.arg;
                ((EventHandler)entry.getKey()).handle(event);
                return;
            }


            case 8: {
                Transport transport = (Transport)this.target;
                CountDownLatch countDownLatch = (CountDownLatch)this.arg;

                com.google.android.datatransport.Transport<CrashlyticsReport> eventTransport = transport.eventTransport;

                Priority priority = Priority.HIGHEST;

                // The priority override needs the concrete TransportClient, whose context field is
                // read below; any other transport implementation is rejected with
                // IllegalArgumentException.
                if (!(eventTransport instanceof TransportClient)) {
                    throw new IllegalArgumentException(
                            "Expected instance of TransportImpl."
                    );
                }

                // withPriority gives the transport's context with HIGHEST priority, and the upload
                // is requested for that context.
                TransportContext transportContext = ((TransportClient) eventTransport).context.withPriority(priority);

                UploadRuntime.getInstance().uploader.upload(transportContext, 1);

                // The latch is released last, so a thread awaiting it resumes only after upload()
                // has returned.
                countDownLatch.countDown();
                return;
            }
            case 9: {
                ExperimentHandler handler = (ExperimentHandler)this.target;
                Experiment experiment = (Experiment)this.arg;
                try {
                    Logging.logd("Updating active experiment: " + experiment.toString());
                    ExperimentRegistry registry = handler.registry;
                    // The start time is converted from epoch milliseconds into a Date; the other
                    // fields are copied as they are.
                    ExperimentEvent experimentEvent =
                            new ExperimentEvent(
                                    experiment.getExperimentId(),
                                    experiment.getVariantId(),
                                    experiment.getTriggerEvent(),
                                    new Date(experiment.getStartTimeMillis()),
                                    experiment.getTriggerTimeoutMillis(),
                                    experiment.getTimeToLiveMillis());
                    registry.checkAvailable();
                    // Validation sees the full map, including triggerEvent; the key is removed
                    // only afterwards, so the event that is actually registered carries no trigger
                    // event.
                    ExperimentEvent.validate(experimentEvent.toMap());
                    ArrayList events = new ArrayList();
                    HashMap params = experimentEvent.toMap();
                    params.remove("triggerEvent");
                    events.add(ExperimentEvent.fromMap(params));
                    registry.addActiveExperiments(events);
                } catch (AnalyticsException e) {
                    Log.e(
                            "FIAM.Headless",
                            "Unable to set experiment as active with ABT, missing analytics?\n"
                                    + e.getMessage());
                }
                return;
            }
            case 10: {
                Scheduler.Worker worker = (Scheduler.Worker)this.target;
                worker.getClass();
                // always throws NullPointerException
                throw null;
            }
            case 11: {
                Scheduler.Task task = (Scheduler.Task)this.target;
                task.getClass();
                // always throws NullPointerException
                throw null;
            }
            case 12: {
                Exception e = (Exception)this.target;
                SearchDialogFragment fragment = (SearchDialogFragment)this.arg;

                Intrinsics.checkNotNullParameter(e, "$e");
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Prints the stack trace, then shows a short toast with the address-not-found
                // string; requireContext() throws IllegalStateException if the fragment is no
                // longer attached to a context.
                e.printStackTrace();

                Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.address_not_found),
                        Toast.LENGTH_SHORT
                ).show();
                return;
            }

            default: {
                Selector selector = (Selector) this.target;
                Selector.SelectionListener selected = (Selector.SelectionListener)this.arg;
                Intrinsics.checkNotNullParameter(selector, "this$0");
                Intrinsics.checkNotNullParameter(selected, "$listener");
                try {
                    // toIntOrNull returns null for text that is not a whole number, so input "42"
                    // delivers 42, while "", "abc" or "12.5" deliver 0.
                    Integer selectedInt = StringsKt.toIntOrNull(selector.getInput());
                    if (selectedInt != null) {
                        selected.onSelected(selectedInt);
                        return;
                    }
                    selected.onSelected(0);
                    return;
                }
                catch (Exception ex) {
                    // If parsing or the listener throws, the input is parsed once more and the
                    // listener is called only for a valid integer; a second failure is swallowed,
                    // so no exception leaves these try blocks.
                    try {
                        Integer selectedInt2 = StringsKt.toIntOrNull(selector.getInput());
                        if (selectedInt2 != null) selected.onSelected(selectedInt2.intValue());
                        return;
                    }
                    catch (Exception ex2) {
                        return;
                    }
                }
            }
        }
    }
}
