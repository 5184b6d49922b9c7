// Stand-in for datatransport's JobInfoSchedulerService.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

/** The upload job service. */
public abstract class JobInfoSchedulerService extends JobService {
    public static int X;
}
