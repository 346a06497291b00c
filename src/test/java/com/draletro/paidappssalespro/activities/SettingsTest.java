/*
 * Checks that settings opened from the home screen's navigation drawer show three switches,
 * notification and vibrate on and dark theme off. It then checks that clicking the dark-theme row
 * stores true in the shared preferences, and that a home screen started afterwards resolves a dark
 * theme and colours its list dividers for it.
 */
package com.draletro.paidappssalespro.activities;

import static com.draletro.paidappssalespro.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.util.TypedValue;
import android.view.View;

import com.draletro.paidappssalespro.Constants;
import com.draletro.paidappssalespro.R;
import com.draletro.paidappssalespro.mainApp;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Resolves the appcompat isLightTheme attribute against the activity's theme; resolveAttribute
     * puts the boolean in value.data, nonzero meaning light, so a dark theme gives false.
     */
    private static boolean isLight(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void settingsFromTheDrawerTurnOnTheDarkThemeForTheNextHome() throws Exception {
        installProviders();
        addDeal("a", "Alpha", "Apps", 1);
        HomeActivity home = startHome();
        assertTrue(isLight(home));
        ((NavigationView) home.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.menuSettings, 0);
        // The drawer action only records an Intent on the home's shadow; building SettingsActivity
        // from that Intent and calling setup is what creates, starts and resumes it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        PreferenceScreen screen = settings.getPreferenceScreen();
        assertEquals(3, screen.getPreferenceCount());
        assertTrue(((SwitchPreference) screen.findPreference(Constants.KEY_NOTIFICATION)).isChecked());
        assertTrue(((SwitchPreference) screen.findPreference(Constants.KEY_VIBRATE)).isChecked());
        SwitchPreference dark = (SwitchPreference) screen.findPreference(Constants.KEY_DARK_THEME);
        assertFalse(dark.isChecked());
        // Position 2 has to be the dark-theme switch, since the next assertion expects its key to
        // be true; onItemClick toggles it as a tap would and saves the new value.
        screen.onItemClick(settings.getListView(), null, 2, 2);
        assertTrue(mainApp.preferences.getBoolean(Constants.KEY_DARK_THEME, false));

        // A new home is needed because the theme is applied when an activity is created; the first
        // home keeps its light theme.
        home = startHome();
        assertFalse(isLight(home));
        View divider = rows(home).get(0).findViewById(R.id.vListItemDividerTop);
        assertEquals(0xFF504C4C, ((ColorDrawable) divider.getBackground()).getColor());
    }
}
