package com.draletro.paidappssalespro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draletro.paidappssalespro.activities.HomeActivity;
import com.draletro.paidappssalespro.backend.AppSalesMaster;
import com.draletro.paidappssalespro.contentproviders.DBAppsContentProvider;
import com.draletro.paidappssalespro.services.newSalecheckservice;
import com.draletro.paidappssalespro.utilities.AESUtils;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The host's part that Robolectric leaves out, as the system would do it: the manifest's content
 * providers, the launcher start, the app's schedule, and the work on other threads.
 */
public final class AppHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void installProviders() {
        Robolectric.setupContentProvider(DBAppsContentProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper, giving other threads time, until done holds or 50 rounds pass. */
    public static boolean idleUntil(BooleanSupplier done) {
        return idle(50, done);
    }

    public static void idle() {
        idle(10, () -> false);
    }

    private static boolean idle(int rounds, BooleanSupplier done) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** Starts HomeActivity from the launcher intent and lets its list load. */
    public static HomeActivity startHome() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        View empty = home.findViewById(R.id.emptyView);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE || home.getListView().getAdapter().getCount() > 0);
        return home;
    }

    /**
     * Runs the due job, fires the alarm that it sets and runs the sale check that the receiver
     * starts. Returns the started service's intent.
     */
    public static Intent runSchedule() throws Exception {
        JobInfo job = app().getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class))
                .create().get().onStartJob(null);
        AlarmManager alarms = app().getSystemService(AlarmManager.class);
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        idle();
        Intent started = shadowOf(app()).getNextStartedService();
        runSaleCheck(started);
        return started;
    }

    /** Runs the sale check service as the system would, until it stops itself. */
    public static void runSaleCheck(Intent intent) {
        ServiceController<newSalecheckservice> service =
                Robolectric.buildService(newSalecheckservice.class, intent).create().startCommand(0, 1);
        idleUntil(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    /** Every row of the home list, bound by its adapter. */
    public static List<View> rows(HomeActivity home) {
        ListView list = home.getListView();
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static List<String> names(HomeActivity home) {
        List<String> names = new ArrayList<>();
        for (View row : rows(home)) {
            names.add(text(row, R.id.txtListItemTitle));
        }
        return names;
    }

    /** The backend's encrypted form of plain, under AESUtils' own key. */
    public static String encrypt(String plain) throws Exception {
        Field key = AESUtils.class.getDeclaredField("KEY");
        key.setAccessible(true);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec((byte[]) key.get(null), "AES"));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static AppSalesMaster addDeal(String objectId, String name, String type, int order) throws Exception {
        return AppSalesMaster.addApp(deal(objectId, name, type, order), app());
    }

    /** A deal row as a sale check writes it, not yet added. */
    public static AppSalesMaster deal(String objectId, String name, String type, int order) throws Exception {
        AppSalesMaster deal = new AppSalesMaster();
        deal.setObjectId(objectId);
        deal.setAppname(name);
        deal.setAppType(type);
        deal.setAppOrderid(order);
        deal.setAppCategory("Tools");
        deal.setAppdomain(encrypt("com.example." + objectId));
        deal.setAppMessageText("");
        deal.setAppHighlight("");
        deal.setAppHighlightText("");
        deal.setAppIsExpired("false");
        deal.setAppIsDeleteIt("false");
        return deal;
    }
}
