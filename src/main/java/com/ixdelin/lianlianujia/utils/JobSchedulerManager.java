package com.ixdelin.lianlianujia.utils;

import android.app.job.JobScheduler;
import android.content.Context;

/** The keep-alive job (service.AliveJobService) of the job scheduler. */
public class JobSchedulerManager {

    private static final int JOB_ID = 1;
    private static JobSchedulerManager instance;
    private final JobScheduler jobScheduler;

    private JobSchedulerManager(Context context) {
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static synchronized JobSchedulerManager getJobSchedulerInstance(Context context) {
        if (instance == null) {
            instance = new JobSchedulerManager(context.getApplicationContext());
        }
        return instance;
    }

    public void stopJobScheduler() {
        if (jobScheduler != null) {
            jobScheduler.cancel(JOB_ID);
        }
    }
}
