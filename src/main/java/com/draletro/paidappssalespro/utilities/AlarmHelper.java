package com.draletro.paidappssalespro.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.draletro.paidappssalespro.bdreceivers.ServiceReceiver;
import com.draletro.paidappssalespro.services.SchedulingService;

/**
 * Schedules the sale check: a periodic job that sets the repeating alarm, and the alarms that
 * broadcast ServiceReceiver.SERVICEACTION to ServiceReceiver.
 */
public class AlarmHelper {

    private static final int JOB_ID = 1;
    public static final long INTERVAL = AlarmManager.INTERVAL_HOUR * 3;
    // Alarms with different request codes are kept apart, so AlarmFix never replaces AlarmDefault.
    private static final int REQUEST_DEFAULT = 0;
    private static final int REQUEST_FIX = 1;

    /**
     * Runs SchedulingService periodically while a network is there; each call replaces the job.
     */
    public static void ScheduleJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, SchedulingService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(INTERVAL)
                .build());
    }

    /**
     * The repeating alarm, first due one interval from now.
     */
    public static void AlarmDefault(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, saleCheckIntent(context, REQUEST_DEFAULT));
    }

    /**
     * A one-time alarm due at once, so that a check runs as soon as the network is back.
     */
    public static void AlarmFix(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                saleCheckIntent(context, REQUEST_FIX));
    }

    private static PendingIntent saleCheckIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, ServiceReceiver.class).setAction(ServiceReceiver.SERVICEACTION);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
