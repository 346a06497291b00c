package com.draletro.paidappssalespro.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.draletro.paidappssalespro.utilities.AlarmHelper;

public class SchedulingService extends JobService {


    @Override
    public boolean onStartJob(JobParameters params) {
        AlarmHelper.AlarmDefault(this.getApplicationContext());

        // AlarmDefault completes synchronously above, so the job is already finished when this
        // returns.
        return false; // Answers the question: "Is there still work going on?"
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false; // Answers the question: "Should this job be retried?"
    }


}
