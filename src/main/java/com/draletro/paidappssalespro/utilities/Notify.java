/*
 * Builds and posts the app's notifications on one channel: the one the sale check shows while it
 * runs in the foreground, and the new deals notice it posts after adding rows. Both start from
 * builder, which sets channel, icon and title, so on Android 8 and later createDefaultChannel must
 * run before either is shown or the system drops it. newDeals reads the notification and vibration
 * switches from mainApp.preferences, both treated as on when never set.
 */
package com.draletro.paidappssalespro.utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.draletro.paidappssalespro.Constants;
import com.draletro.paidappssalespro.R;
import com.draletro.paidappssalespro.activities.HomeActivity;
import com.draletro.paidappssalespro.mainApp;

public class Notify {

    public static final String CHANNEL_ID = "default";
    /**
     * The two ids differ, so a new deals notice never replaces the sale check's foreground one; a
     * later new deals notice replaces the earlier one.
     */
    public static final int NEW_DEALS_ID = 1;
    public static final int SALE_CHECK_ID = 2;
    private static final long VIBRATE_MILLIS = 300;

    public static void createDefaultChannel(Context context) {
        // Channels exist only from Android 8; creating a channel whose id already exists again
        // does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * The notification that the sale check shows while it runs in the foreground.
     */
    public static Notification saleCheck(Context context) {
        return builder(context).setContentText("Checking for new deals").build();
    }

    private static NotificationCompat.Builder builder(Context context) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name));
    }

    /**
     * Tells of newly added deals and opens HomeActivity when tapped; nothing is posted while
     * notifications are off, and it vibrates only while vibration is on.
     */
    public static void newDeals(Context context, int count) {
        // A missing preference counts as on, so notices are posted until the user turns the
        // setting off.
        if (!mainApp.preferences.getBoolean(Constants.KEY_NOTIFICATION, true)) {
            return;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notice;
        // Android 12 and later require a mutability flag.
        PendingIntent openHome = PendingIntent.getActivity(context, 0,
                new Intent(context, HomeActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A count of 1 gives "1 new deal" and 3 gives "3 new deals"; auto-cancel removes the
        // notice once it is tapped.
        NotificationManagerCompat.from(context).notify(NEW_DEALS_ID,
                builder(context)
                        .setContentText(count + (count == 1 ? " new deal" : " new deals"))
                        .setContentIntent(openHome)
                        .setAutoCancel(true)
                        .build());
        // Reached only while notifications are on, so the phone never vibrates without a notice.
        if (mainApp.preferences.getBoolean(Constants.KEY_VIBRATE, true)) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from Android 8; older devices take the plain millisecond
            // form, both for 300 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(VIBRATE_MILLIS);
            }
        }
    }
}
