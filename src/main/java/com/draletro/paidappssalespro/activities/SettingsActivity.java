package com.draletro.paidappssalespro.activities;

import android.os.Bundle;

import com.draletro.paidappssalespro.R;

/**
 * Shows the preferences of res/xml/preferences.xml, kept in the default shared preferences that
 * mainApp.preferences reads.
 */
public class SettingsActivity extends AppCompatPreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
