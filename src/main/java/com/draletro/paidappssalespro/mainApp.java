/*
 * Sets up process-wide state when the application starts. It stores the default shared preferences
 * in a static field, creates the default notification channel and registers PromotedApps as a
 * Parse subclass. It then initializes Parse with an application id and a client key, each built by
 * concatenating three parts.
 */
package com.draletro.paidappssalespro;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draletro.paidappssalespro.backend.PromotedApps;
import com.draletro.paidappssalespro.utilities.Helper;
import com.draletro.paidappssalespro.utilities.Notify;
import com.parse.Parse;
import com.parse.ParseObject;

public class mainApp extends Application {

    public String _keyParseAppId3 = "YOUR_PARSE_APP_ID_PART_3";
    public String _keyParseClientId3 = "YOUR_PARSE_CLIENT_KEY_PART_3";
    /**
     * Static and assigned in onCreate, so isAppUnlocked throws a NullPointerException if it is
     * called before the application is created.
     */
    public static SharedPreferences preferences;

    /**
     * Returns false when isUnlocked has never been stored.
     */
    public static boolean isAppUnlocked() {
        return preferences.getBoolean("isUnlocked", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Create a default notification channel
        Notify.createDefaultChannel(getApplicationContext());

        // Setup Back4App
        // Register your parse model extended subclasses
        ParseObject.registerSubclass(PromotedApps.class);

        // Initialize the Parse SDK with the 'Application ID' and 'Client Key'
        Parse.initialize(
                new Parse.Configuration.Builder(this)
                        .server(System.getProperty("parse.server", "https://parseapi.back4app.com/"))

                        .applicationId(Helper._keyParseAppId1 + Constants._keyParseAppId2 + _keyParseAppId3)
                        .clientKey(Helper._keyParseClientId1 + Constants._keyParseClientId2 + _keyParseClientId3)

                        .build()
        );

    }
}
