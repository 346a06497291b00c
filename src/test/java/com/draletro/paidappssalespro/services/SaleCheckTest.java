/*
 * Runs the sale check against a local HTTP server that serves, on each request, the records in a
 * temporary JSON file named by the parse.data property, then inspects the table, the home list,
 * the new-deals notification and the vibration. backend writes that file, check runs the service
 * once, and tearDown clears the property so a later test is served no records. The tests cover the
 * scheduled path from a home start, a second check that updates, flags and adds deals, the
 * notification settings, and an answer that isn't JSON.
 */
package com.draletro.paidappssalespro.services;

import static com.draletro.paidappssalespro.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Vibrator;

import com.draletro.paidappssalespro.Constants;
import com.draletro.paidappssalespro.activities.HomeActivity;
import com.draletro.paidappssalespro.backend.AppSalesMaster;
import com.draletro.paidappssalespro.bdreceivers.ServiceReceiver;
import com.draletro.paidappssalespro.mainApp;
import com.draletro.paidappssalespro.utilities.Notify;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaleCheckTest {

    /**
     * Each backend call writes a new file here; the folder is deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private NotificationManager notifications;

    @Before
    public void setUp() {
        installProviders();
        notifications = app().getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        // Without this, the next test would still be served the last file written.
        System.clearProperty("parse.data");
    }

    /**
     * Builds one PromotedApps record; flags are strings such as "true", and appdomain is sent
     * encrypted, the form the table keeps.
     */
    private static JSONObject deal(String id, String name, int order) throws Exception {
        return new JSONObject().put("objectId", id).put("appname", name).put("orderid", order)
                .put("apptype", "Apps").put("appcategory", "Tools").put("islive", "true")
                .put("appdomain", encrypt("com.example." + id));
    }

    /**
     * The server reads the file afresh on each request, so calling this again changes what the
     * next check sees without restarting anything.
     */
    private void backend(String json) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("parse.data", file.getPath());
    }

    private void backend(JSONObject... deals) throws Exception {
        // Puts the deals under the PromotedApps class name, the class whose records the server
        // returns.
        backend(new JSONObject().put("PromotedApps", new JSONArray(Arrays.asList(deals))).toString());
    }

    private void check() {
        runSaleCheck(new Intent(app(), newSalecheckservice.class));
    }

    private Notification newDeals() {
        // The notification posted under NEW_DEALS_ID, or null when none is showing.
        return shadowOf(notifications).getNotification(Notify.NEW_DEALS_ID);
    }

    @Test
    public void chainFromHomeStartFillsTheListInOrderAndNotifies() throws Exception {
        // The list is expected in descending orderid: Beta (3), Gamma (2), Alpha (1).
        backend(deal("a", "Alpha", 1), deal("b", "Beta", 3), deal("c", "Gamma", 2));
        HomeActivity home = startHome();
        // Starting home leaves one periodic job for SchedulingService; runSchedule then runs it
        // and returns the Intent it started.
        JobInfo job = app().getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(SchedulingService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());

        Intent started = runSchedule();
        assertEquals(newSalecheckservice.class.getName(), started.getComponent().getClassName());
        assertEquals(ServiceReceiver.SERVICEACTION, started.getAction());
        // The rows don't arrive at once, so idleUntil waits for all three before the order is
        // checked.
        assertTrue(idleUntil(() -> rows(home).size() == 3));
        assertEquals(List.of("Beta", "Gamma", "Alpha"), names(home));
        Notification notification = newDeals();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void secondCheckUpdatesHidesAndAddsDeals() throws Exception {
        backend(deal("a", "Alpha", 1), deal("b", "Beta", 2), deal("c", "Gamma", 3));
        check();
        // In the second answer a is renamed and given message text, b is flagged for deletion, c
        // is taken off live and marked a promo-code app, and d is new.
        backend(deal("a", "Alpha 2", 1).put("messagetext", "Free today"), deal("b", "Beta", 2).put("isdeleteit", "true"),
                deal("c", "Gamma", 3).put("islive", "false").put("ispromocodeapp", "true"), deal("d", "Delta", 4));
        // Clearing first means the notification found later was posted by this check, for the new
        // deal d.
        notifications.cancelAll();
        check();

        AppSalesMaster a = AppSalesMaster.getAppByUId("a", app());
        assertEquals("Alpha 2", a.getAppname());
        assertEquals("Free today", a.getAppMessageText());
        assertEquals(encrypt("com.example.a"), a.getAppdomain());
        // The flagged deal stays in the table with its flag set, which is why the count below is
        // still 4.
        assertEquals("true", AppSalesMaster.getAppByUId("b", app()).isAppIsDeleteIt());
        AppSalesMaster c = AppSalesMaster.getAppByUId("c", app());
        // islive "false" from the server is stored as expired "true".
        assertEquals("true", c.isAppIsExpired());
        assertEquals("true", c.isAppIsPromocodeApp());
        assertEquals(4, AppSalesMaster.getTotalCountApps(app()));
        // Home shows Delta (4), Gamma (3) and Alpha 2 (1): the flagged Beta is left out, while the
        // expired Gamma is still listed.
        assertEquals(List.of("Delta", "Gamma", "Alpha 2"), names(startHome()));
        assertNotNull(newDeals());
    }

    @Test
    public void notificationFollowsItsSettingsAndOnlyNewDeals() throws Exception {
        Vibrator vibrator = app().getSystemService(Vibrator.class);
        // With vibration off, the first check notifies but does not vibrate.
        mainApp.preferences.edit().putBoolean(Constants.KEY_VIBRATE, false).commit();
        backend(deal("a", "Alpha", 1));
        check();
        assertNotNull(newDeals());
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        notifications.cancelAll();
        // The same single deal adds no record, so no notification follows.
        check();
        assertNull("nothing was added", newDeals());

        mainApp.preferences.edit().putBoolean(Constants.KEY_VIBRATE, true).commit();
        backend(deal("a", "Alpha", 1), deal("b", "Beta", 2));
        check();
        assertNotNull(newDeals());
        // With vibration on and Beta new, the notification comes with a 300 ms vibration.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        notifications.cancelAll();
        // With notifications off, Gamma is still stored, making 3 rows, but nothing is posted.
        mainApp.preferences.edit().putBoolean(Constants.KEY_NOTIFICATION, false).commit();
        backend(deal("a", "Alpha", 1), deal("b", "Beta", 2), deal("c", "Gamma", 3));
        check();
        assertEquals(3, AppSalesMaster.getTotalCountApps(app()));
        assertNull(newDeals());
    }

    @Test
    public void unreadableBackendLeavesTheTableAsItWas() throws Exception {
        backend(deal("a", "Alpha", 1));
        check();
        // Truncated JSON makes the server answer 400, and the check must leave the stored row
        // untouched.
        backend("{\"PromotedApps\": [ not json");
        check();
        assertEquals(1, AppSalesMaster.getTotalCountApps(app()));
        assertEquals("Alpha", AppSalesMaster.getAppByUId("a", app()).getAppname());
    }
}
