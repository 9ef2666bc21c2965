// Stand-in for datatransport runtime's JobInfoSchedulerService (transport-runtime is not on our classpath).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
