/*
 * Checks a first start through the launcher: that the application class is mainApp, the toolbar
 * and drawer header texts and their shared custom font, and the empty view giving way to the list
 * once a deal row is added. installProviders runs before each test because the home list loads its
 * rows through the content provider.
 */
package com.draletro.paidappssalespro;

import static com.draletro.paidappssalespro.AppHost.*;
import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.draletro.paidappssalespro.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        installProviders();
    }

    @Test
    public void homeOpensWithTitleFontHeaderAndEmptyViewUntilADealExists() throws Exception {
        assertTrue(app() instanceof mainApp);
        HomeActivity home = startHome();

        TextView title = home.findViewById(R.id.toolbar_title);
        assertNotNull(title.getTypeface());
        // A typeface other than the default shows a custom font was applied, and the header title
        // must use the very same instance.
        assertNotSame(Typeface.DEFAULT, title.getTypeface());
        assertSame(title.getTypeface(), ((TextView) home.findViewById(R.id.textTitle)).getTypeface());
        assertEquals(home.getString(R.string.appFmly), text(home.findViewById(R.id.navView), R.id.textTitle));
        assertEquals(home.getString(R.string.app_name), text(home.findViewById(R.id.navView), R.id.textAppName));
        View empty = home.findViewById(R.id.emptyView);
        assertEquals(View.VISIBLE, empty.getVisibility());

        addDeal("a1", "Deal One", "Apps", 1);
        // The list reloads off the main thread after the insert, so the test waits for the empty
        // view to hide.
        assertTrue(idleUntil(() -> empty.getVisibility() == View.GONE));
        assertEquals(1, rows(home).size());
    }
}
