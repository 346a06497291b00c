/*
 * Checks several helpers: the day difference from today, decryption of the backend's form, the
 * prompt shown when notifications are off, the rating prompt on one particular start, and the
 * alarms set on a connectivity change. setUp calls installProviders before each test.
 */
package com.draletro.paidappssalespro.utilities;

import static com.draletro.paidappssalespro.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.draletro.paidappssalespro.activities.HomeActivity;
import com.draletro.paidappssalespro.bdreceivers.ServiceReceiver;
import com.draletro.paidappssalespro.mainApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Before
    public void setUp() {
        installProviders();
    }

    /**
     * Returns a time at the given hour and minute, days away from today; seconds and milliseconds
     * stay as they are now.
     */
    private static long at(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void daysDifferenceCountsCalendarDaysFromToday() {
        // 00:00 and 23:59 today both give 0, and 23:59 yesterday gives -1, so whole calendar days
        // are counted, not 24-hour spans.
        assertEquals(0, DateHelper.getDaysDifference(at(0, 0, 0)));
        assertEquals(0, DateHelper.getDaysDifference(at(0, 23, 59)));
        assertEquals(1, DateHelper.getDaysDifference(at(1, 0, 0)));
        assertEquals(-1, DateHelper.getDaysDifference(at(-1, 23, 59)));
        assertEquals(40, DateHelper.getDaysDifference(at(40, 12, 0)));
    }

    @Test
    public void decryptReadsTheBackendFormOnly() throws Exception {
        assertEquals("com.example.app", AESUtils.decrypt(encrypt("com.example.app")));
        assertNull(AESUtils.decrypt(null));
        // Valid Base64 that isn't in the backend's form throws, as does text that isn't Base64 at
        // all.
        assertThrows(Exception.class, () -> AESUtils.decrypt("aGVsbG8="));
        assertThrows(Exception.class, () -> AESUtils.decrypt("not base64 at all!"));
    }

    @Test
    public void startWithNotificationsOffAsksToEnableThemInTheAppSettings() {
        // With notifications enabled, no dialog appears on start.
        startHome();
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        HomeActivity home = startHome();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the system notification settings for this app's package.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(home.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void ratingPromptShowsOnItsStartOnly() {
        // With the count two short of RATING_START, the first start shows nothing, the second
        // shows the prompt, and the third shows nothing again.
        mainApp.preferences.edit().putInt(Helper.KEY_START_COUNT, Helper.RATING_START - 2).commit();
        startHome();
        assertNull(ShadowDialog.getLatestDialog());
        HomeActivity home = startHome();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        // Resetting clears the last dialog, so the null check below reflects the third start only.
        ShadowDialog.reset();
        startHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void networkChangeSetsAnAlarmDueNowBesideTheRepeatingOne() {
        AlarmManager alarms = app().getSystemService(AlarmManager.class);
        // After two broadcasts there are still only two alarms, one due now and one repeating, so
        // a second broadcast replaces them rather than adding more.
        for (int i = 0; i < 2; i++) {
            app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
        }
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        ScheduledAlarm now = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(0, now.getIntervalMs());
        assertTrue(now.getTriggerAtMs() <= SystemClock.elapsedRealtime());
        // The repeating alarm is whichever of the two is not the one due now.
        ScheduledAlarm repeating = scheduled.get(scheduled.get(0) == now ? 1 : 0);
        assertEquals(AlarmHelper.INTERVAL, repeating.getIntervalMs());
        // The 5000 ms tolerance covers the elapsed-realtime clock moving between setting the alarm
        // and this check.
        assertEquals(SystemClock.elapsedRealtime() + AlarmHelper.INTERVAL, repeating.getTriggerAtMs(), 5000);

        // Firing the alarm due now has to end in a started service with SERVICEACTION.
        shadowOf(alarms).fireAlarm(now);
        idle();
        assertEquals(ServiceReceiver.SERVICEACTION, shadowOf(app()).getNextStartedService().getAction());
    }
}
