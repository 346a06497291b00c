/*
 * Owns the SQLite schema for the app listings: it names the database and the FreeAppsMain table
 * and defines one constant per column, so callers such as AppSalesMaster refer to columns by
 * constant. It creates the table on first open. SQLiteOpenHelper calls onCreate when the database
 * file does not yet exist, and onUpgrade when the stored version is lower than VERSION. An upgrade
 * is handled by dropping the table and creating it again.
 */
package com.draletro.paidappssalespro.backend;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager extends SQLiteOpenHelper {

    public static final String TABLE_FREEAPPS = "FreeAppsMain";
    /**
     * _id is the key column name that Android's CursorAdapter expects; AppSalesMaster maps it to
     * appid.
     */
    public static final String app_id = "_id";
    public static final String appuid = "appuid";
    public static final String appdomain = "appdomain";
    public static final String appname = "appname";
    public static final String appdescription = "appdescription";
    public static final String appIconUrl = "appIconUrl";
    public static final String appImage1 = "appImage1";
    public static final String appImage2 = "appImage2";
    public static final String appImage3 = "appImage3";
    public static final String appImage4 = "appImage4";
    public static final String appImage5 = "appImage5";
    public static final String appLikesCount = "appLikesCount";
    public static final String appStarCount = "appStarCount";
    public static final String appMessageText = "appMessageText";
    public static final String appOfferTill = "appOfferTill";
    public static final String appCreatedOn = "appCreatedOn";
    public static final String appOrderid = "appOrderid";
    public static final String appIsPromocodeApp = "appIsPromocodeApp";
    public static final String appType = "appType";
    public static final String appCategory = "appCategory";
    public static final String appHighlight = "appHighlight";
    public static final String appHighlightText = "appHighlightText";
    public static final String appIsPublished = "appIsPublished";
    // the remote object id is stored in the appIsLive column
    public static final String objectId = "appIsLive";
    public static final String appIsDeleteIt = "appIsDeleteIt";
    public static final String appIsExpired = "appIsExpired";
    public static final String flag_status = "flagstatus";

    /**
     * Lists the columns in the same order as the projections used by AppSalesMaster.
     */
    public static final String[] Cls_FreeApps = new String[]{app_id, appuid, appdomain,
            appname, appdescription, appIconUrl, appImage1, appImage2, appImage3,
            appImage4, appImage5, appLikesCount, appStarCount, appMessageText,
            appOfferTill, appCreatedOn, appOrderid, appIsPromocodeApp, appType,
            appCategory, appHighlight,
            appHighlightText, appIsPublished, objectId, appIsDeleteIt, appIsExpired,};
    private static final String DB_NAME = "FreeAppsDB";
    /**
     * Raising VERSION makes the next open run onUpgrade, which here discards every stored row.
     */
    private static final int VERSION = 2;

    public DatabaseManager(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // _id is declared INTEGER PRIMARY KEY, which makes it an alias for SQLite's rowid, so an
        // insert that leaves it out gets a new rowid. This is how addApp obtains an id without
        // supplying one. Flag columns declared INTEGER receive text from AppSalesMaster, which
        // SQLite keeps as text when it does not look numeric.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_FREEAPPS + "("
                + app_id + " INTEGER PRIMARY KEY,"
                + appCategory + " TEXT,"
                + appCreatedOn + " INTEGER,"
                + appdescription + " TEXT,"
                + appdomain + " TEXT,"
                + appHighlight + " TEXT,"
                + appHighlightText + " TEXT,"
                + appIconUrl + " TEXT,"
                + appImage1 + " TEXT,"
                + appImage2 + " TEXT,"
                + appImage3 + " TEXT,"
                + appImage4 + " TEXT,"
                + appImage5 + " TEXT,"
                + appIsDeleteIt + " INTEGER,"
                + appIsExpired + " INTEGER,"
                + objectId + " TEXT,"
                + appIsPromocodeApp + " TEXT,"
                + appIsPublished + " INTEGER,"
                + appLikesCount + " TEXT,"
                + appMessageText + " TEXT,"
                + appname + " TEXT,"
                + appOfferTill + " INTEGER,"
                + appOrderid + " INTEGER,"
                + appStarCount + " TEXT,"
                + appType + " TEXT,"
                + appuid + " INTEGER,"
                + flag_status + " INTEGER"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The drop comes first so that the CREATE TABLE in onCreate does not fail on an existing
        // table; old rows are not carried over.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_FREEAPPS);
        onCreate(sqLiteDatabase);
    }

}
