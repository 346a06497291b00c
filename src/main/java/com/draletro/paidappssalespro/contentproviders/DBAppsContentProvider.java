/*
 * Serves one SQLite table, FreeAppsMain, to content resolvers under a single authority and the
 * "freeapps" path. A static UriMatcher sorts each incoming URI into either the whole table or a
 * single row whose numeric id is the last path segment. Query, update and delete narrow the
 * single-row case with an _id condition. The DatabaseManager built in onCreate supplies the
 * readable and writable databases for every operation. Writes notify observers of the URI, and
 * query registers its cursor on that URI, so cursors from query learn of later changes.
 */
package com.draletro.paidappssalespro.contentproviders;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.draletro.paidappssalespro.backend.DatabaseManager;

public class DBAppsContentProvider extends ContentProvider {
    /**
     * Created in onCreate. The platform calls onCreate before the other provider methods, so they
     * use this without a null check.
     */
    private DatabaseManager db;
    private static final UriMatcher URIMatcher = new UriMatcher(UriMatcher.NO_MATCH);


    private static final String _AUTHORITY = "com.draletro.paidappssalespro.contentproviders.DBAppsContentProvider";

    private static final String RECORDS_BASE_PATH = "freeapps";

    public static final Uri CONTENT_URI = Uri.parse("content://" + _AUTHORITY + "/" + RECORDS_BASE_PATH);

    public static final int RECORDS = 500;

    public static final int RECORDID = 550;

    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/nu-freeapps";

    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/nu-freeapp";

    static {
        URIMatcher.addURI(_AUTHORITY, RECORDS_BASE_PATH, RECORDS);
        // The # wildcard matches only digits, so .../freeapps/12 yields RECORDID while
        // .../freeapps/abc yields NO_MATCH.
        URIMatcher.addURI(_AUTHORITY, RECORDS_BASE_PATH + "/#", RECORDID);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase sqlDB = db.getWritableDatabase();
        int delCount = 0;
        switch (URIMatcher.match(uri)) {
            case RECORDS:
                delCount = sqlDB.delete("FreeAppsMain", selection, selectionArgs);
                break;
            case RECORDID:
                String recId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    delCount = sqlDB.delete("FreeAppsMain", "_id=" + recId, null);
                } else {
                    // The caller's selection is wrapped in parentheses before the id is ANDed on,
                    // so a selection containing OR cannot widen the delete past this row. For
                    // .../freeapps/7 and "a=? OR b=?" the clause becomes "(a=? OR b=?) and _id=7".
                    delCount = sqlDB.delete("FreeAppsMain", "(" + selection + ") and _id=" + recId, selectionArgs);
                }
                break;

            default:
                throw new IllegalArgumentException("Error: Invalid URI from DBAppsContentProvider" + uri);
        }
        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return delCount;

    }


    @Override
    public String getType(Uri uri) {
        switch (URIMatcher.match(uri)) {
            case RECORDS:
                return CONTENT_TYPE;
            case RECORDID:
                return CONTENT_ITEM_TYPE;
            default:
                return null;
        }
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = URIMatcher.match(uri);  // get the status code
        SQLiteDatabase sqlDB = db.getWritableDatabase();
        long id = 0;
        // Only the table URI inserts. A row URI falls through the empty default, leaves id at 0
        // and ends in the SQLException below.
        switch (uriType) {
            case RECORDS:

                id = sqlDB.insert("FreeAppsMain", null, values);

                break;
            default:
        }

        //Check for success insert of new record
        if (id > 0) {
            // SQLiteDatabase.insert returns -1 on failure, so only a real row id gets here. Id 42
            // gives .../freeapps/42, which itself matches RECORDID.
            Uri newUri = ContentUris.withAppendedId(uri, id);
            getContext().getContentResolver().notifyChange(uri, null);
            return newUri;
        }
        //it is not expected code to come here normally
        throw new SQLException("Error on inserting row " + uri);
    }


    @Override
    public boolean onCreate() {
        db = new DatabaseManager(getContext());
        // Returning true tells the platform the provider loaded.
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        //Check if it is valid URI
        switch (URIMatcher.match(uri)) {
            case RECORDS:
                queryBuilder.setTables("FreeAppsMain");
                break;
            case RECORDID:
                queryBuilder.setTables("FreeAppsMain");
                // SQLiteQueryBuilder ANDs this id condition with the caller's selection, so both
                // must hold.
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Error on unknown uri");

        }

        SQLiteDatabase sqlDB = db.getReadableDatabase();

        Cursor cursor = queryBuilder.query(sqlDB, projection, selection,
                selectionArgs, null, null, sortOrder);

        //add notification to the cursor
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;

    }


    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        int uriType = URIMatcher.match(uri);

        SQLiteDatabase sqlDB = db.getWritableDatabase();

        int rowsUpdated = 0;
        switch (uriType) {
            case RECORDS:
                rowsUpdated = sqlDB.update("FreeAppsMain", values, selection, selectionArgs);
                break;
            case RECORDID:
                String id = uri.getLastPathSegment();
                // Here the id comes first and the caller's selection follows in parentheses, which
                // narrows to the row the same way delete does.
                StringBuilder modSelection = new StringBuilder("_id=" + id);

                if (!TextUtils.isEmpty(selection)) {
                    modSelection.append(" AND (" + selection + ")");
                }

                rowsUpdated = sqlDB.update("FreeAppsMain", values, modSelection.toString(), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Error for unknown uri");
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

}
