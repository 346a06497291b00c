/*
 * Drives the apps content provider through a ContentResolver, then the AppSalesMaster helpers and
 * two record classes. The provider test covers insert, query, update and delete on the collection
 * URI and on single-row URIs, the two MIME types and the change notifications; a second test
 * covers URIs it rejects. setUp calls installProviders before each test, and the assertions on ids
 * 1 and 2 rely on each test starting from an empty table.
 */
package com.draletro.paidappssalespro.backend;

import static com.draletro.paidappssalespro.AppHost.*;
import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.ContentObserver;
import android.net.Uri;

import com.draletro.paidappssalespro.contentproviders.DBAppsContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Collection URI; a single row is this URI with its numeric id appended, which is the form
     * insert returns.
     */
    private static final Uri ALL = DBAppsContentProvider.CONTENT_URI;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        installProviders();
        resolver = app().getContentResolver();
    }

    /**
     * Inserts a row holding only the app name and returns the provider's URI for it, ALL/1 for the
     * first insert in a test.
     */
    private Uri insert(String name) {
        ContentValues values = new ContentValues();
        values.put(DatabaseManager.appname, name);
        return resolver.insert(ALL, values);
    }

    /**
     * Returns the appname column of the matching rows ordered by _id, so the list follows
     * insertion order; given a row URI, only that row can match. try-with-resources closes the
     * cursor.
     */
    private List<String> names(Uri uri, String selection, String... args) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, new String[]{DatabaseManager.appname}, selection, args, "_id")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    @Test
    public void providerInsertsQueriesUpdatesAndDeletesRowsAndCollection() {
        final List<Uri> heard = new ArrayList<>();
        // Passing true for descendants means notifications on row URIs are heard as well as on
        // ALL; with a null Handler onChange runs on the notifying thread, so heard is complete
        // when its size is checked.
        resolver.registerContentObserver(ALL, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                heard.add(uri);
            }
        });
        Uri a = insert("A");
        Uri b = insert("B");
        insert("C");
        // The first insert gets id 1, so its URI is ALL with the segment "1".
        assertEquals(ALL.buildUpon().appendPath("1").build(), a);
        assertEquals(List.of("A", "B", "C"), names(ALL, null));
        assertEquals(List.of("B"), names(b, null));
        // the row id restricts any selection
        assertEquals(List.of(), names(b, "appname = ?", "A"));

        ContentValues values = new ContentValues();
        values.put(DatabaseManager.appname, "B2");
        // Row b holds "B", which the selection for "A" doesn't match, so no row changes.
        assertEquals(0, resolver.update(b, values, "appname = ?", new String[]{"A"}));
        // an OR in the selection stays within the row id
        assertEquals(1, resolver.update(b, values, "appname = ? OR appname = ?", new String[]{"B", "A"}));
        values.put(DatabaseManager.appname, "X");
        // On the collection URI the selection alone decides: only "C" matches and becomes "X".
        assertEquals(1, resolver.update(ALL, values, "appname = ?", new String[]{"C"}));
        assertEquals(List.of("A", "B2", "X"), names(ALL, null));

        // Row a holds "A", neither "B2" nor "X", so nothing is deleted: the OR can't reach rows
        // outside the id.
        assertEquals(0, resolver.delete(a, "appname = ? OR appname = ?", new String[]{"B2", "X"}));
        assertEquals(1, resolver.delete(a, null, null));
        // Two rows remain, "B2" and "X".
        assertEquals(2, resolver.delete(ALL, null, null));
        assertEquals(List.of(), names(ALL, null));

        assertEquals(DBAppsContentProvider.CONTENT_TYPE, resolver.getType(ALL));
        assertEquals(DBAppsContentProvider.CONTENT_ITEM_TYPE, resolver.getType(b));
        // each call notifies, even one that changed no row
        assertEquals(9, heard.size());
    }

    @Test
    public void providerRejectsUnknownUris() {
        // A non-numeric last segment matches neither URI shape, so getType gives null and the
        // other calls throw.
        Uri unknown = ALL.buildUpon().appendPath("x").build();
        assertNull(resolver.getType(unknown));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, new ContentValues(), null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
        // Insert is accepted only on the collection URI; on a row URI it fails with SQLException
        // rather than IllegalArgumentException.
        assertThrows(SQLException.class, () -> resolver.insert(ContentUris.withAppendedId(ALL, 1), new ContentValues()));
    }

    @Test
    public void appSalesMasterAddsReadsUpdatesAndDeletes() throws Exception {
        AppSalesMaster one = addDeal("o1", "One", "Apps", 1);
        AppSalesMaster two = addDeal("o2", "Two", "Games", 2);
        assertEquals(1, one.getAppid());
        assertEquals(2, two.getAppid());
        assertEquals(2, AppSalesMaster.getTotalCountApps(app()));
        assertEquals(List.of("o1", "o2"), List.of(AppSalesMaster.getAllApps(app()).get(0).getObjectId(),
                AppSalesMaster.getAllApps(app()).get(1).getObjectId()));
        // Ids are passed as strings here; an id with no row, such as "9", gives null instead of
        // throwing.
        assertEquals("Two", AppSalesMaster.getAppById("2", app()).getAppname());
        assertEquals("Games", AppSalesMaster.getAppByUId("o2", app()).getAppType());
        assertNull(AppSalesMaster.getAppById("9", app()));
        assertNull(AppSalesMaster.getAppByUId("none", app()));

        ContentValues values = new ContentValues();
        values.put(DatabaseManager.appname, "One+");
        // updateApp returns the row as read back after the update, so the new name shows in it.
        assertEquals("One+", AppSalesMaster.updateApp(values, "1", app()).getAppname());
        values.put(DatabaseManager.appname, "Two+");
        assertEquals("Two+", AppSalesMaster.updateAppByUid(values, "o2", app()).getAppname());
        // An unknown object id gives null rather than an exception.
        assertNull(AppSalesMaster.updateAppByUid(values, "none", app()));

        // Deleting works by numeric row id or by object id; after both, the table is empty.
        AppSalesMaster.deleteAppById(1, app());
        assertNull(AppSalesMaster.getAppByUId("o1", app()));
        AppSalesMaster.deleteAppByUId("o2", app());
        assertEquals(0, AppSalesMaster.getTotalCountApps(app()));
    }

    @Test
    public void promotedAppsSetsTheObjectsOwnId() {
        PromotedApps deal = new PromotedApps();
        deal.setObjectId("o1");
        assertEquals("o1", deal.getObjectId());
    }

    @Test
    public void freeAppsMapUsesLowerCaseKeys() {
        FreeApps record = new FreeApps();
        record.objectId = "o1";
        // orderid is an int and offertill a long, so the map holds an Integer 3 and a Long 99;
        // assertEquals compares with equals, and a Long would not equal the int 3.
        record.orderid = 3;
        record.offertill = 99L;
        Map<String, Object> map = record.toMap();
        assertEquals("o1", map.get("objectid"));
        assertEquals(3, map.get("orderid"));
        assertEquals(99L, map.get("offertill"));
        // A field left null still has its key, so the map holds the key with a null value.
        assertTrue(map.containsKey("appname"));
        assertNull(map.get("appname"));
        // 24 pins the key count, so a change to the map's keys has to update this number.
        assertEquals(24, map.size());
    }
}
