/*
 * Tests the home list against deal rows written straight to the table, with no backend: each row's
 * texts, offer end, highlight tag and claim or edit button, icon loading, what taps start, the
 * drawer and filter dialog that narrow the list, search, and the options menu. Each test builds
 * rows with AppHost.deal, sets the fields it checks, adds them and only then starts home, so the
 * list loads with them in place. Rows are read back through the adapter, and idleUntil waits
 * because loading runs off the main thread.
 */
package com.draletro.paidappssalespro.activities;

import static com.draletro.paidappssalespro.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.draletro.paidappssalespro.R;
import com.draletro.paidappssalespro.backend.AppSalesMaster;
import com.draletro.paidappssalespro.dataadapters.FreeAppsAdapter;
import com.draletro.paidappssalespro.mainApp;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        installProviders();
    }

    /**
     * The current moment moved by whole days: 1 ends tomorrow, 0 today and -1 yesterday, which the
     * rows show as "(1 day)", "(Last day)" and "(Expired)".
     */
    private static long inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTimeInMillis();
    }

    /**
     * Looks rows up by title, so checks do not depend on the list's order.
     */
    private static View row(HomeActivity home, String name) {
        for (View row : rows(home)) {
            if (text(row, R.id.txtListItemTitle).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static int tag(View row) {
        // The like icon's source resource stands in as the row's highlight tag, e.g. nu_new for
        // the "new" highlight.
        return shadowOf(((ImageView) row.findViewById(R.id.imgListItemLike)).getDrawable()).getCreatedFromResId();
    }

    private static Intent nextStarted(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    private static Menu toolbarMenu(HomeActivity home) {
        return ((Toolbar) home.findViewById(R.id.toolbarHome)).getMenu();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static AppSalesMaster add(AppSalesMaster deal) {
        return AppSalesMaster.addApp(deal, app());
    }

    @Test
    public void rowsShowNameTextsOfferHighlightAndClaim() throws Exception {
        // The message text takes the category line's place, and the highlight and its text show in
        // capitals joined by " - ".
        AppSalesMaster message = deal("m", "Message", "Apps", 1);
        message.setAppMessageText("Free today");
        message.setAppOfferTill(inDays(1));
        message.setAppHighlight("new");
        message.setAppHighlightText("today");
        add(message);
        // With no message text the category shows; with no highlight text the highlight line is
        // hidden.
        AppSalesMaster category = deal("c", "Category", "Apps", 2);
        category.setAppOfferTill(inDays(0));
        category.setAppHighlight("hot");
        add(category);
        AppSalesMaster expired = deal("e", "Expired", "Apps", 3);
        expired.setAppOfferTill(inDays(-1));
        expired.setAppHighlight("info");
        expired.setAppHighlightText("read me");
        add(expired);
        AppSalesMaster promo = deal("p", "Promo", "Apps", 4);
        promo.setAppIsPromocodeApp("true");
        promo.setAppOfferTill(inDays(5));
        add(promo);
        AppSalesMaster claimed = deal("x", "Claimed", "Apps", 5);
        claimed.setAppIsPromocodeApp("true");
        claimed.setAppIsExpired("true");
        add(claimed);
        addDeal("z", "Plain", "Apps", 6);
        HomeActivity home = startHome();

        View row = row(home, "Message");
        assertEquals("Free today", text(row, R.id.txtListItemCategory));
        // The offer line is "Valid till: " with a two-digit day, a dash and the month, then the
        // days left.
        assertTrue(text(row, R.id.txtListItemOfferTill).matches("Valid till: \\d\\d-\\S+ \\(1 day\\)"));
        assertEquals("NEW - TODAY", text(row, R.id.txtListHighlightText));
        assertEquals(R.mipmap.nu_new, tag(row));
        assertEquals(View.GONE, visibility(row, R.id.flyExpired));
        assertEquals(View.VISIBLE, visibility(row, R.id.llyListEdit));
        assertEquals(View.GONE, visibility(row, R.id.llyListClaim));
        // Checks the colour of the divider above the row.
        assertEquals(0xFFE4E6E3, ((ColorDrawable) row.findViewById(R.id.vListItemDividerTop).getBackground()).getColor());

        row = row(home, "Category");
        assertEquals("Tools", text(row, R.id.txtListItemCategory));
        assertTrue(text(row, R.id.txtListItemOfferTill).endsWith(" (Last day)"));
        assertEquals(View.GONE, visibility(row, R.id.txtListHighlightText));
        assertEquals(R.mipmap.nu_like, tag(row));

        row = row(home, "Expired");
        assertTrue(text(row, R.id.txtListItemOfferTill).endsWith(" (Expired)"));
        assertEquals(View.VISIBLE, visibility(row, R.id.flyExpired));
        assertEquals(R.mipmap.nu_circle, tag(row));

        row = row(home, "Promo");
        assertEquals(View.VISIBLE, visibility(row, R.id.llyListClaim));
        assertEquals(View.GONE, visibility(row, R.id.llyListEdit));
        assertEquals("Claim", text(row, R.id.txtListClaimButton));
        // A promo code deal shows no offer end even though it has one, and the claim button
        // replaces edit.
        assertEquals("", text(row, R.id.txtListItemOfferTill));

        row = row(home, "Claimed");
        // A promo deal marked expired reads "All Claimed" and shows the expired overlay.
        assertEquals("All Claimed", text(row, R.id.txtListClaimButton));
        assertEquals(View.VISIBLE, visibility(row, R.id.flyExpired));

        // a row view bound again to a deal with no end shows no offer
        FreeAppsAdapter adapter = (FreeAppsAdapter) home.getListView().getAdapter();
        row = row(home, "Message");
        // The cursor's first row is Plain, the highest order id, which has no offer end; rebinding
        // the Message row's view to it checks that stale offer text is cleared.
        adapter.getCursor().moveToFirst();
        adapter.bindView(row, home, adapter.getCursor());
        assertEquals("Plain", text(row, R.id.txtListItemTitle));
        assertEquals("", text(row, R.id.txtListItemOfferTill));
    }

    @Test
    public void rowIconLoadsFromTheDecryptedAddress() throws Exception {
        // A bundled PNG is served from a local server on a free port (0), so the icon load makes a
        // real HTTP request without any outside network.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/nu_hot.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        try {
            AppSalesMaster deal = deal("i", "Icon", "Apps", 1);
            // The address is stored encrypted as the backend keeps it, so the icon appears only if
            // the adapter decrypts it first.
            deal.setAppIconUrl(encrypt("http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png"));
            add(deal);
            ImageView icon = row(startHome(), "Icon").findViewById(R.id.imgListItemIcon);
            // The image arrives on Picasso's own threads, hence the wait.
            assertTrue(idleUntil(() -> icon.getDrawable() != null));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void rowEditAndClaimOpenTheStorePageAndDeleteDropsTheDeal() throws Exception {
        addDeal("a", "Alpha", "Apps", 1);
        addDeal("b", "Beta", "Apps", 2);
        AppSalesMaster promo = deal("p", "Promo", "Apps", 3);
        promo.setAppIsPromocodeApp("true");
        add(promo);
        HomeActivity home = startHome();

        // Tapping the row, edit or claim opens the market page of the decrypted appdomain,
        // com.example. followed by the objectId, as AppHost.deal encrypts it.
        row(home, "Alpha").findViewById(R.id.rlyListMain).performClick();
        Intent store = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.a", store.getDataString());
        row(home, "Beta").findViewById(R.id.llyListEdit).performClick();
        assertEquals("market://details?id=com.example.b", nextStarted(home).getDataString());
        row(home, "Promo").findViewById(R.id.llyListClaim).performClick();
        assertEquals("market://details?id=com.example.p", nextStarted(home).getDataString());

        // Delete removes the row from the table as well as the list, so the lookup by objectId
        // then finds nothing.
        row(home, "Alpha").findViewById(R.id.llyListDelete).performClick();
        assertTrue(idleUntil(() -> names(home).equals(List.of("Promo", "Beta"))));
        assertNull(AppSalesMaster.getAppByUId("a", app()));
    }

    @Test
    public void drawerFiltersDealsOpensOwnStorePageAndClosesOnBack() throws Exception {
        AppSalesMaster info = deal("i", "Info", "Apps", 1);
        info.setAppHighlight(app().getString(R.string.appHighlightTxtInfo));
        add(info);
        AppSalesMaster apk = deal("k", "Apk", "Apps", 2);
        apk.setAppHighlight(app().getString(R.string.appHighlightTxtApk));
        add(apk);
        AppSalesMaster drop = deal("d", "Drop", "Apps", 3);
        drop.setAppHighlight(app().getString(R.string.appHighlightTxtPriceDrops));
        add(drop);
        AppSalesMaster promo = deal("p", "Promo", "Apps", 4);
        promo.setAppIsPromocodeApp("true");
        add(promo);
        addDeal("g", "Plain", "Apps", 5);
        AppSalesMaster deleted = deal("x", "Deleted", "Apps", 6);
        deleted.setAppIsDeleteIt("true");
        add(deleted);
        HomeActivity home = startHome();
        // Rows come highest order id first, and the row marked for deletion is left out.
        assertEquals(List.of("Plain", "Promo", "Drop", "Apk", "Info"), names(home));

        Menu drawerMenu = ((NavigationView) home.findViewById(R.id.navView)).getMenu();
        // Each drawer item pairs with the names it should leave; Information, APK and Offers each
        // keep the deal with the matching highlight, and Home shows every deal again.
        int[] items = {R.id.menuInformation, R.id.menuAPK, R.id.menuOffers, R.id.menuGifcard, R.id.menuHome};
        String[] shown = {"[Info]", "[Apk]", "[Drop]", "[Plain, Apk, Info]", "[Plain, Promo, Drop, Apk, Info]"};
        for (int i = 0; i < items.length; i++) {
            drawerMenu.performIdentifierAction(items[i], 0);
            // Copied into a local so the lambda captures an effectively final value.
            String expected = shown[i];
            assertTrue(expected, idleUntil(() -> names(home).toString().equals(expected)));
        }

        // The drawer header opens this app's own store page.
        home.findViewById(R.id.drawerHeader).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted(home).getDataString());

        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // Opened without animation, so the drawer is fully open after one idle.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        // The first back press closes the open drawer instead of leaving the screen.
        home.onBackPressed();
        // the closing slide moves on each draw, which Robolectric's window never does by itself
        assertTrue(idleUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        }));
        assertFalse(home.isFinishing());
        // With the drawer closed, back finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void searchListsDealsWhoseNameHoldsTheText() throws Exception {
        addDeal("a", "Alpha", "Apps", 1);
        addDeal("b", "Beta", "Apps", 2);
        AppSalesMaster deleted = deal("x", "Alphabet", "Apps", 3);
        deleted.setAppIsDeleteIt("true");
        add(deleted);
        HomeActivity home = startHome();
        // The search field is the toolbar item's action view; setQuery with false does not submit,
        // so the list narrows on the text change alone.
        SearchView search = (SearchView) toolbarMenu(home).findItem(R.id.action_search).getActionView();
        search.setQuery("lph", false);
        // "lph" matches Alpha and Alphabet, but Alphabet is marked for deletion, so only Alpha is
        // listed.
        assertTrue(idleUntil(() -> names(home).equals(List.of("Alpha"))));
    }

    @Test
    public void filterDialogSavesCheckedTypesOrTheFirstWhenNoneIsChecked() throws Exception {
        addDeal("a", "App", "Apps", 1);
        addDeal("g", "Game", "Games", 2);
        addDeal("i", "Icons", "Icon Packs", 3);
        HomeActivity home = startHome();
        String[] types = home.getResources().getStringArray(R.array.appTypes);

        // Every type starts checked, so the dialog first opens with all items ticked.
        toolbarMenu(home).performIdentifierAction(R.id.action_filter, 0);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(types.length, list.getCount());
        for (int i = 0; i < types.length; i++) {
            assertTrue(list.isItemChecked(i));
        }
        // Clicking items 1 and 3 unchecks them; the saved value joins the still-checked types,
        // each followed by "~", and the list keeps the App and Icons deals.
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 3, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(types[0] + "~" + types[2] + "~", mainApp.preferences.getString(HomeActivity.KEY_FILTER_TYPES, null));
        assertTrue(idleUntil(() -> names(home).equals(List.of("Icons", "App"))));

        toolbarMenu(home).performIdentifierAction(R.id.action_filter, 0);
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        list = dialog.getListView();
        // The dialog reopens with the saved choice, so item 1 stays unchecked.
        assertFalse(list.isItemChecked(1));
        // Unchecking 0 and 2 leaves nothing checked; the first type is then saved alone, without
        // "~", and only the App deal stays.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(types[0], mainApp.preferences.getString(HomeActivity.KEY_FILTER_TYPES, null));
        assertTrue(idleUntil(() -> names(home).equals(List.of("App"))));
    }

    @Test
    public void optionsMenuOpensFeedbackPrivacyAndAbout() {
        HomeActivity home = startHome();
        toolbarMenu(home).performIdentifierAction(R.id.action_feedback, 0);
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted(home).getDataString());
        toolbarMenu(home).performIdentifierAction(R.id.action_privacy, 0);
        assertEquals(home.getString(R.string.privacy_policy), dialogMessage());
        toolbarMenu(home).performIdentifierAction(R.id.action_about, 0);
        // The about text is the app name, a newline and the build's versionName, here 1.0.
        assertEquals(home.getString(R.string.app_name) + "\nVersion 1.0", dialogMessage());
    }
}
