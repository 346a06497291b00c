/*
 * Static helpers that the activities call for store links, dialogs and the start-count rating
 * prompt. Store pages open through a market link first and fall back to the web page;
 * openPlaystore and the rating dialog's Rate button both reuse that path. RatingInit keeps its
 * count in mainApp.preferences, so that static field must be set before the first call. Each
 * dialog is built on the given Activity and shown at once, so callers pass an activity that is
 * still on screen.
 */
package com.draletro.paidappssalespro.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.draletro.paidappssalespro.R;
import com.draletro.paidappssalespro.mainApp;

public class Helper {

    //Following keys are used to initialize Parse Client
    public static String _keyParseAppId1 = "YOUR_PARSE_APP_ID_PART_1";
    public static String _keyParseClientId1 = "YOUR_PARSE_CLIENT_KEY_PART_1";

    /**
     * Preference key counting the app's starts, and the start on which the rating prompt shows.
     */
    public static final String KEY_START_COUNT = "startCount";
    public static final int RATING_START = 5;

    /**
     * Opens the store page of packageName, on the web when no app takes the market link.
     */
    public static void openPlaystoreAppPage(String packageName, Activity activity) {
        // ActivityNotFoundException comes when no installed app handles the market: scheme; the
        // https page then opens in whatever app takes web links.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openPlaystore(Activity activity) {
        // The app's own package name, so this opens this app's store page, as the feedback item
        // and the Rate button need.
        openPlaystoreAppPage(activity.getPackageName(), activity);
    }

    public static void showPrivacyPolicy(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy Policy")
                .setMessage(R.string.privacy_policy)
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
    }

    public static void showAboutDialog(Activity activity) {
        String version;
        try {
            // The version comes from the package's own info; if the lookup fails the version is
            // empty and the message ends in "Version " with nothing after it.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        // App name, a newline, then the version, e.g. the name followed by "\nVersion 1.0".
        new AlertDialog.Builder(activity)
                .setTitle("About")
                .setMessage(activity.getString(R.string.app_name) + "\nVersion " + version)
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
    }

    public static boolean PushNotificationPossible(Context context) {
        // Reports only whether this app may post notifications at all, as the user set it.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Counts the app's starts and asks to rate the app on the RATING_START-th one.
     */
    public static void RatingInit(final Activity activity) {
        // The count is read and raised before the check, so every call counts a start; apply
        // updates the in-memory value at once and writes to disk later.
        int starts = mainApp.preferences.getInt(KEY_START_COUNT, 0) + 1;
        mainApp.preferences.edit().putInt(KEY_START_COUNT, starts).apply();
        // With RATING_START 5, starts 1 to 4 only count and the 5th shows the dialog; from the 6th
        // on the count keeps rising and never equals 5 again, so the prompt shows once unless the
        // preference is cleared.
        if (starts != RATING_START) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate " + activity.getString(R.string.app_name))
                .setMessage("If you like this app, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlaystore(activity);
                    }
                })
                .setNegativeButton("Later", null)
                .create().show();
    }

    /**
     * Starts the launcher activity again in a new task and finishes the current one.
     */
    public static void restartFirstActivity(Activity activity) {
        // The package must declare a launcher activity, or this intent is null.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // NEW_TASK with CLEAR_TASK drops every activity of the current task, so the launcher
        // activity starts alone in a fresh one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
