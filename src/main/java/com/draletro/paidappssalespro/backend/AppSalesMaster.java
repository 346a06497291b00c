/*
 * Maps one app-listing record between a plain Java object with public fields and rows of the
 * FreeAppsMain table, reaching the table only through the content resolver at
 * DBAppsContentProvider.CONTENT_URI. Writes go through getContentValues, which turns the object
 * into column/value pairs used by addApp and usable by the update methods. Reads run a query with
 * the full column projection and copy each cursor column back into a fresh object through its
 * setter. Rows are addressed two ways: by the local _id, appended to the content URI or matched in
 * a where clause, and by objectId, which getAppByUId searches and which deleteAppByUId and
 * updateAppByUid first resolve to an _id. Every static method needs a Context only for its content
 * resolver, and closes any cursor it opens before returning.
 */
package com.draletro.paidappssalespro.backend;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.draletro.paidappssalespro.contentproviders.DBAppsContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are created empty and filled field by field, since no constructor sets values. Unset
 * fields keep Java defaults of 0 for numbers and null for Strings, except appIsPromocodeApp, which
 * starts as the text "false".
 */
public class AppSalesMaster {

    /**
     * appid mirrors the _id row key and is never part of the written values, while appuid and
     * appOrderid are separate integer columns written like any other field.
     */
    public int appid, appOrderid = 0, appuid;
    /**
     * Flags such as appIsPublished, appIsDeleteIt and appIsExpired are held as text even though
     * the table declares their columns INTEGER. SQLite keeps text that does not look like a number
     * as text in such columns. Because appIsPromocodeApp starts as "false", an object inserted
     * without setting it writes that value.
     */
    public String appCategory, appIconUrl, appImage1, appImage2, appImage3, appImage4, appImage5, appMessageText,
            appHighlight, appname, appdescription, appdomain, appIsPromocodeApp = "false", appIsPublished, objectId, appIsDeleteIt, appIsExpired,
            appHighlightText, appLikesCount, appStarCount, appType;

    /**
     * Both longs are stored in INTEGER columns and read back with getLong.
     */
    public long appOfferTill, appCreatedOn;

    /**
     * Inserts the object's values, then reads the new row id from the last path segment of the URI
     * that insert returns. It writes that id into appid, so the same instance comes back updated
     * rather than a copy. Because getContentValues leaves appid out, whatever appid held before
     * the call has no effect on the inserted row.
     */
    public static AppSalesMaster addApp(AppSalesMaster objAppSalesMaster, Context context) {
        Uri uri = context.getContentResolver().insert(DBAppsContentProvider.CONTENT_URI, getContentValues(objAppSalesMaster));
        int insertId = (int) ContentUris.parseId(uri);
        objAppSalesMaster.setAppid(insertId);
        return objAppSalesMaster;
    }

    /**
     * The row form of every field except appid, under the DatabaseManager column names.
     */
    public static ContentValues getContentValues(AppSalesMaster objAppSalesMaster) {

        ContentValues values = new ContentValues();

        values.put(DatabaseManager.appCategory, objAppSalesMaster.getAppCategory());
        values.put(DatabaseManager.appCreatedOn, objAppSalesMaster.getAppCreatedOn());
        values.put(DatabaseManager.appdescription, objAppSalesMaster.getAppdescription());
        values.put(DatabaseManager.appdomain, objAppSalesMaster.getAppdomain());
        values.put(DatabaseManager.appHighlight, objAppSalesMaster.getAppHighlight());
        values.put(DatabaseManager.appHighlightText, objAppSalesMaster.getAppHighlightText());
        values.put(DatabaseManager.appIconUrl, objAppSalesMaster.getAppIconUrl());
        values.put(DatabaseManager.appImage1, objAppSalesMaster.getAppImage1());
        values.put(DatabaseManager.appImage2, objAppSalesMaster.getAppImage2());
        values.put(DatabaseManager.appImage3, objAppSalesMaster.getAppImage3());
        values.put(DatabaseManager.appImage4, objAppSalesMaster.getAppImage4());
        values.put(DatabaseManager.appImage5, objAppSalesMaster.getAppImage5());
        // The is* getters return Strings, so these flags are written as text, not as 0 or 1.
        values.put(DatabaseManager.appIsDeleteIt, objAppSalesMaster.isAppIsDeleteIt());
        values.put(DatabaseManager.appIsExpired, objAppSalesMaster.isAppIsExpired());
        values.put(DatabaseManager.objectId, objAppSalesMaster.getObjectId());
        values.put(DatabaseManager.appIsPromocodeApp, objAppSalesMaster.isAppIsPromocodeApp());
        values.put(DatabaseManager.appIsPublished, objAppSalesMaster.isAppIsPublished());
        values.put(DatabaseManager.appMessageText, objAppSalesMaster.getAppMessageText());
        values.put(DatabaseManager.appname, objAppSalesMaster.getAppname());
        // appOrderid is always written, as 0 when never set.
        values.put(DatabaseManager.appOrderid, objAppSalesMaster.getAppOrderid());
        values.put(DatabaseManager.appOfferTill, objAppSalesMaster.getAppOfferTill());
        values.put(DatabaseManager.appLikesCount, objAppSalesMaster.getAppLikesCount());
        values.put(DatabaseManager.appStarCount, objAppSalesMaster.getAppStarCount());
        values.put(DatabaseManager.appType, objAppSalesMaster.getAppType());
        values.put(DatabaseManager.appuid, objAppSalesMaster.getAppuid());
        return values;
    }

    /**
     * Deletes rows whose _id equals currId. The id is concatenated into the where clause rather
     * than bound as an argument, which works without quoting because it is an int, e.g. "_id=7"
     * for 7.
     */
    public static void deleteAppById(int currId, Context context) {
        context.getContentResolver().delete(DBAppsContentProvider.CONTENT_URI, DatabaseManager.app_id + "=" + currId, null);
    }

    /**
     * Despite the parameter name, orderId is matched against the objectId column through
     * getAppByUId, and the row found supplies the _id to delete. When no row matches, no delete is
     * issued. If several rows share the same objectId, only the first row returned is deleted.
     */
    public static void deleteAppByUId(String orderId, Context context) {
        AppSalesMaster currApp = getAppByUId(orderId, context);
        if (currApp != null) {
            context.getContentResolver().delete(DBAppsContentProvider.CONTENT_URI, DatabaseManager.app_id + "=" + currApp.getAppid(), null);
        }
    }

    /**
     * Returns every row as a list of new objects, in the order the cursor yields them, since no
     * selection or sort order is passed. A null cursor or an empty result gives an empty list,
     * never null. The Range lint warning is suppressed because getColumnIndex can return -1; each
     * column read below is named in the projection.
     */
    @SuppressLint("Range")
    public static List<AppSalesMaster> getAllApps(Context context) {

        List<AppSalesMaster> objFreeAppsList = new ArrayList<>();

        // The same 26 columns, in the same order, appear in the projection of each query method in
        // this file. A new column has to be added to all four lists, to getContentValues and to
        // the table definition before it can make a round trip.
        String[] projection = {
                DatabaseManager.app_id,
                DatabaseManager.appuid,
                DatabaseManager.appdomain,
                DatabaseManager.appname,
                DatabaseManager.appdescription,
                DatabaseManager.appIconUrl,
                DatabaseManager.appImage1,
                DatabaseManager.appImage2,
                DatabaseManager.appImage3,
                DatabaseManager.appImage4,
                DatabaseManager.appImage5,
                DatabaseManager.appLikesCount,
                DatabaseManager.appStarCount,
                DatabaseManager.appMessageText,
                DatabaseManager.appOfferTill,
                DatabaseManager.appCreatedOn,
                DatabaseManager.appOrderid,
                DatabaseManager.appIsPromocodeApp,
                DatabaseManager.appType,
                DatabaseManager.appCategory,
                DatabaseManager.appHighlight,
                DatabaseManager.appHighlightText,
                DatabaseManager.appIsPublished,
                DatabaseManager.objectId,
                DatabaseManager.appIsDeleteIt,
                DatabaseManager.appIsExpired,
        };

        Cursor cursor = context.getContentResolver().query(DBAppsContentProvider.CONTENT_URI, projection, null, null, null);

        // moveToFirst is false on an empty cursor, so the do/while body runs only when at least
        // one row exists, and moveToNext ends the loop after the last row.
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {
                    // A fresh object per row is needed; reusing one instance would make every list
                    // entry the same object holding the last row.
                    AppSalesMaster objCurrFreeApps = new AppSalesMaster();

                    objCurrFreeApps.setAppCategory(cursor.getString(cursor.getColumnIndex(DatabaseManager.appCategory)));
                    objCurrFreeApps.setAppCreatedOn(cursor.getLong(cursor.getColumnIndex(DatabaseManager.appCreatedOn)));
                    objCurrFreeApps.setAppdescription(cursor.getString(cursor.getColumnIndex(DatabaseManager.appdescription)));
                    objCurrFreeApps.setAppdomain(cursor.getString(cursor.getColumnIndex(DatabaseManager.appdomain)));
                    objCurrFreeApps.setAppHighlight(cursor.getString(cursor.getColumnIndex(DatabaseManager.appHighlight)));
                    objCurrFreeApps.setAppHighlightText(cursor.getString(cursor.getColumnIndex(DatabaseManager.appHighlightText)));
                    objCurrFreeApps.setAppIconUrl(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIconUrl)));
                    objCurrFreeApps.setAppImage1(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage1)));
                    objCurrFreeApps.setAppImage2(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage2)));
                    objCurrFreeApps.setAppImage3(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage3)));
                    objCurrFreeApps.setAppImage4(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage4)));
                    objCurrFreeApps.setAppImage5(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage5)));
                    objCurrFreeApps.setAppIsDeleteIt(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsDeleteIt)));
                    objCurrFreeApps.setAppIsExpired(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsExpired)));
                    objCurrFreeApps.setObjectId(cursor.getString(cursor.getColumnIndex(DatabaseManager.objectId)));
                    objCurrFreeApps.setAppIsPromocodeApp(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsPromocodeApp)));
                    objCurrFreeApps.setAppIsPublished(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsPublished)));
                    objCurrFreeApps.setAppMessageText(cursor.getString(cursor.getColumnIndex(DatabaseManager.appMessageText)));
                    objCurrFreeApps.setAppname(cursor.getString(cursor.getColumnIndex(DatabaseManager.appname)));
                    objCurrFreeApps.setAppOrderid(cursor.getInt(cursor.getColumnIndex(DatabaseManager.appOrderid)));
                    objCurrFreeApps.setAppOfferTill(cursor.getLong(cursor.getColumnIndex(DatabaseManager.appOfferTill)));
                    objCurrFreeApps.setAppLikesCount(cursor.getString(cursor.getColumnIndex(DatabaseManager.appLikesCount)));
                    objCurrFreeApps.setAppStarCount(cursor.getString(cursor.getColumnIndex(DatabaseManager.appStarCount)));
                    objCurrFreeApps.setAppType(cursor.getString(cursor.getColumnIndex(DatabaseManager.appType)));
                    objCurrFreeApps.setAppuid(cursor.getInt(cursor.getColumnIndex(DatabaseManager.appuid)));
                    // appid is filled from _id, the one column that getContentValues never writes.
                    objCurrFreeApps.setAppid(cursor.getInt(cursor.getColumnIndex(DatabaseManager.app_id)));
                    objFreeAppsList.add(objCurrFreeApps);

                } while (cursor.moveToNext());
            }
        // Closing happens after all rows are copied; the returned objects hold plain values and no
        // reference to the cursor.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return objFreeAppsList;
    }

    /**
     * Looks up one row by appending id as the last path segment of the content URI, so id is the
     * local _id in text form, not the objectId. Returns null when the cursor is null or empty.
     * When several rows come back, only the first is read.
     */
    @SuppressLint("Range")
    public static AppSalesMaster getAppById(String id, Context context) {

        AppSalesMaster objCurrFreeApps = null;

        String[] projection = {
                DatabaseManager.app_id,
                DatabaseManager.appuid,
                DatabaseManager.appdomain,
                DatabaseManager.appname,
                DatabaseManager.appdescription,
                DatabaseManager.appIconUrl,
                DatabaseManager.appImage1,
                DatabaseManager.appImage2,
                DatabaseManager.appImage3,
                DatabaseManager.appImage4,
                DatabaseManager.appImage5,
                DatabaseManager.appLikesCount,
                DatabaseManager.appStarCount,
                DatabaseManager.appMessageText,
                DatabaseManager.appOfferTill,
                DatabaseManager.appCreatedOn,
                DatabaseManager.appOrderid,
                DatabaseManager.appIsPromocodeApp,
                DatabaseManager.appType,
                DatabaseManager.appCategory,
                DatabaseManager.appHighlight,
                DatabaseManager.appHighlightText,
                DatabaseManager.appIsPublished,
                DatabaseManager.objectId,
                DatabaseManager.appIsDeleteIt,
                DatabaseManager.appIsExpired,
        };

        // Builds, for example, CONTENT_URI followed by "/7" for id "7". No selection is passed, so
        // any filtering comes from how the provider reads that segment.
        Uri uri = Uri.parse(DBAppsContentProvider.CONTENT_URI + "/" + id);
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        // The getCount check guards the reads below: on an empty cursor there is no current row,
        // and the column getters would throw.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            objCurrFreeApps = new AppSalesMaster();
            objCurrFreeApps.setAppCategory(cursor.getString(cursor.getColumnIndex(DatabaseManager.appCategory)));
            objCurrFreeApps.setAppCreatedOn(cursor.getLong(cursor.getColumnIndex(DatabaseManager.appCreatedOn)));
            objCurrFreeApps.setAppdescription(cursor.getString(cursor.getColumnIndex(DatabaseManager.appdescription)));
            objCurrFreeApps.setAppdomain(cursor.getString(cursor.getColumnIndex(DatabaseManager.appdomain)));
            objCurrFreeApps.setAppHighlight(cursor.getString(cursor.getColumnIndex(DatabaseManager.appHighlight)));
            objCurrFreeApps.setAppHighlightText(cursor.getString(cursor.getColumnIndex(DatabaseManager.appHighlightText)));
            objCurrFreeApps.setAppIconUrl(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIconUrl)));
            objCurrFreeApps.setAppImage1(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage1)));
            objCurrFreeApps.setAppImage2(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage2)));
            objCurrFreeApps.setAppImage3(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage3)));
            objCurrFreeApps.setAppImage4(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage4)));
            objCurrFreeApps.setAppImage5(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage5)));
            objCurrFreeApps.setAppIsDeleteIt(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsDeleteIt)));
            objCurrFreeApps.setAppIsExpired(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsExpired)));
            objCurrFreeApps.setObjectId(cursor.getString(cursor.getColumnIndex(DatabaseManager.objectId)));
            objCurrFreeApps.setAppIsPromocodeApp(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsPromocodeApp)));
            objCurrFreeApps.setAppIsPublished(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsPublished)));
            objCurrFreeApps.setAppMessageText(cursor.getString(cursor.getColumnIndex(DatabaseManager.appMessageText)));
            objCurrFreeApps.setAppname(cursor.getString(cursor.getColumnIndex(DatabaseManager.appname)));
            objCurrFreeApps.setAppOrderid(cursor.getInt(cursor.getColumnIndex(DatabaseManager.appOrderid)));
            objCurrFreeApps.setAppOfferTill(cursor.getLong(cursor.getColumnIndex(DatabaseManager.appOfferTill)));
            objCurrFreeApps.setAppLikesCount(cursor.getString(cursor.getColumnIndex(DatabaseManager.appLikesCount)));
            objCurrFreeApps.setAppStarCount(cursor.getString(cursor.getColumnIndex(DatabaseManager.appStarCount)));
            objCurrFreeApps.setAppType(cursor.getString(cursor.getColumnIndex(DatabaseManager.appType)));
            objCurrFreeApps.setAppuid(cursor.getInt(cursor.getColumnIndex(DatabaseManager.appuid)));
            objCurrFreeApps.setAppid(cursor.getInt(cursor.getColumnIndex(DatabaseManager.app_id)));
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return objCurrFreeApps;
    }

    /**
     * Finds a row by its objectId, held in the appIsLive column, using a bound ? argument so the
     * value needs no quoting. Only the first matching row is read. It returns null when nothing
     * matches or the cursor is null.
     */
    @SuppressLint("Range")
    public static AppSalesMaster getAppByUId(String orderId, Context context) {

        AppSalesMaster objCurrFreeApps = null;

        String[] projection = {
                DatabaseManager.app_id,
                DatabaseManager.appuid,
                DatabaseManager.appdomain,
                DatabaseManager.appname,
                DatabaseManager.appdescription,
                DatabaseManager.appIconUrl,
                DatabaseManager.appImage1,
                DatabaseManager.appImage2,
                DatabaseManager.appImage3,
                DatabaseManager.appImage4,
                DatabaseManager.appImage5,
                DatabaseManager.appLikesCount,
                DatabaseManager.appStarCount,
                DatabaseManager.appMessageText,
                DatabaseManager.appOfferTill,
                DatabaseManager.appCreatedOn,
                DatabaseManager.appOrderid,
                DatabaseManager.appIsPromocodeApp,
                DatabaseManager.appType,
                DatabaseManager.appCategory,
                DatabaseManager.appHighlight,
                DatabaseManager.appHighlightText,
                DatabaseManager.appIsPublished,
                DatabaseManager.objectId,
                DatabaseManager.appIsDeleteIt,
                DatabaseManager.appIsExpired,
        };
        String selection = DatabaseManager.objectId + " =?";
        // Concatenating with "" turns a null orderId into the text "null", which is then matched
        // literally instead of being passed as a null argument.
        String[] selectionArgs = {orderId + ""};
        Uri uri = DBAppsContentProvider.CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            objCurrFreeApps = new AppSalesMaster();
            objCurrFreeApps.setAppCategory(cursor.getString(cursor.getColumnIndex(DatabaseManager.appCategory)));
            objCurrFreeApps.setAppCreatedOn(cursor.getLong(cursor.getColumnIndex(DatabaseManager.appCreatedOn)));
            objCurrFreeApps.setAppdescription(cursor.getString(cursor.getColumnIndex(DatabaseManager.appdescription)));
            objCurrFreeApps.setAppdomain(cursor.getString(cursor.getColumnIndex(DatabaseManager.appdomain)));
            objCurrFreeApps.setAppHighlight(cursor.getString(cursor.getColumnIndex(DatabaseManager.appHighlight)));
            objCurrFreeApps.setAppHighlightText(cursor.getString(cursor.getColumnIndex(DatabaseManager.appHighlightText)));
            objCurrFreeApps.setAppIconUrl(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIconUrl)));
            objCurrFreeApps.setAppImage1(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage1)));
            objCurrFreeApps.setAppImage2(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage2)));
            objCurrFreeApps.setAppImage3(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage3)));
            objCurrFreeApps.setAppImage4(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage4)));
            objCurrFreeApps.setAppImage5(cursor.getString(cursor.getColumnIndex(DatabaseManager.appImage5)));
            objCurrFreeApps.setAppIsDeleteIt(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsDeleteIt)));
            objCurrFreeApps.setAppIsExpired(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsExpired)));
            objCurrFreeApps.setObjectId(cursor.getString(cursor.getColumnIndex(DatabaseManager.objectId)));
            objCurrFreeApps.setAppIsPromocodeApp(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsPromocodeApp)));
            objCurrFreeApps.setAppIsPublished(cursor.getString(cursor.getColumnIndex(DatabaseManager.appIsPublished)));
            objCurrFreeApps.setAppMessageText(cursor.getString(cursor.getColumnIndex(DatabaseManager.appMessageText)));
            objCurrFreeApps.setAppname(cursor.getString(cursor.getColumnIndex(DatabaseManager.appname)));
            objCurrFreeApps.setAppOrderid(cursor.getInt(cursor.getColumnIndex(DatabaseManager.appOrderid)));
            objCurrFreeApps.setAppOfferTill(cursor.getLong(cursor.getColumnIndex(DatabaseManager.appOfferTill)));
            objCurrFreeApps.setAppLikesCount(cursor.getString(cursor.getColumnIndex(DatabaseManager.appLikesCount)));
            objCurrFreeApps.setAppStarCount(cursor.getString(cursor.getColumnIndex(DatabaseManager.appStarCount)));
            objCurrFreeApps.setAppType(cursor.getString(cursor.getColumnIndex(DatabaseManager.appType)));
            objCurrFreeApps.setAppuid(cursor.getInt(cursor.getColumnIndex(DatabaseManager.appuid)));
            objCurrFreeApps.setAppid(cursor.getInt(cursor.getColumnIndex(DatabaseManager.app_id)));
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return objCurrFreeApps;
    }

    /**
     * Counts rows by running the same unfiltered query as getAllApps and taking getCount. The
     * result therefore equals the size of that method's list for the same data. It returns 0 when
     * the cursor is null.
     */
    public static int getTotalCountApps(Context context) {
        int totalRows = 0;
        String[] projection = new String[]{
                DatabaseManager.app_id,
                DatabaseManager.appuid,
                DatabaseManager.appdomain,
                DatabaseManager.appname,
                DatabaseManager.appdescription,
                DatabaseManager.appIconUrl,
                DatabaseManager.appImage1,
                DatabaseManager.appImage2,
                DatabaseManager.appImage3,
                DatabaseManager.appImage4,
                DatabaseManager.appImage5,
                DatabaseManager.appLikesCount,
                DatabaseManager.appStarCount,
                DatabaseManager.appMessageText,
                DatabaseManager.appOfferTill,
                DatabaseManager.appCreatedOn,
                DatabaseManager.appOrderid,
                DatabaseManager.appIsPromocodeApp,
                DatabaseManager.appType,
                DatabaseManager.appCategory,
                DatabaseManager.appHighlight,
                DatabaseManager.appHighlightText,
                DatabaseManager.appIsPublished,
                DatabaseManager.objectId,
                DatabaseManager.appIsDeleteIt,
                DatabaseManager.appIsExpired,
        };
        Uri uri = DBAppsContentProvider.CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            totalRows = cursor.getCount();
            cursor.close();
        }
        return totalRows;
    }

    /**
     * Treats uid as the row's _id: it is appended to the URI as in getAppById, and contentValues
     * are applied with no extra selection. The row is then re-read with getAppById, so the caller
     * gets what is stored after the update. The result is null when no row with that id exists.
     */
    public static AppSalesMaster updateApp(ContentValues contentValues, String uid, Context context) {

        Uri uri = Uri.parse(DBAppsContentProvider.CONTENT_URI + "/" + uid);
        context.getContentResolver().update(uri, contentValues, null, null);

        return getAppById(uid, context);
    }

    /**
     * Resolves currUid, an objectId, to the row's _id first and updates through the id URI;
     * nothing is updated when no row matches. The result is fetched again by currUid. So if
     * contentValues replaced the objectId column, say from "a1" to "b2", the lookup for "a1"
     * returns null, or another row still holding "a1".
     */
    public static AppSalesMaster updateAppByUid(ContentValues contentValues, String currUid, Context context) {
        AppSalesMaster objCurrApp = getAppByUId(currUid, context);
        if (objCurrApp != null) {
            Uri uri = Uri.parse(DBAppsContentProvider.CONTENT_URI + "/" + objCurrApp.getAppid());
            context.getContentResolver().update(uri, contentValues, null, null);
        }
        return getAppByUId(currUid, context);
    }

    /**
     * objectId is the search key for getAppByUId and for the two methods built on it. In the table
     * it lives in the appIsLive column.
     */
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getAppuid() {
        return appuid;
    }

    public void setAppuid(int appuid) {
        this.appuid = appuid;
    }

    public int getAppOrderid() {
        return appOrderid;
    }

    public void setAppOrderid(int appOrderid) {
        this.appOrderid = appOrderid;
    }

    public String getAppdomain() {
        return appdomain;
    }

    public void setAppdomain(String appdomain) {
        this.appdomain = appdomain;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppdescription() {
        return appdescription;
    }

    public void setAppdescription(String appdescription) {
        this.appdescription = appdescription;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public String getAppImage1() {
        return appImage1;
    }

    public void setAppImage1(String appImage1) {
        this.appImage1 = appImage1;
    }

    public String getAppImage2() {
        return appImage2;
    }

    public void setAppImage2(String appImage2) {
        this.appImage2 = appImage2;
    }

    public String getAppImage3() {
        return appImage3;
    }

    public void setAppImage3(String appImage3) {
        this.appImage3 = appImage3;
    }

    public String getAppImage4() {
        return appImage4;
    }

    public void setAppImage4(String appImage4) {
        this.appImage4 = appImage4;
    }

    public String getAppImage5() {
        return appImage5;
    }

    public void setAppImage5(String appImage5) {
        this.appImage5 = appImage5;
    }


    /**
     * appid is set by addApp and by the read methods from _id. Changing it by hand does not move
     * or rename the row, because getContentValues omits it.
     */
    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    /**
     * Star and like counts are Strings here and sit in TEXT columns, while FreeApps holds them as
     * ints.
     */
    public String getAppStarCount() {
        return appStarCount;
    }

    public void setAppStarCount(String appStarCount) {
        this.appStarCount = appStarCount;
    }

    public String getAppHighlightText() {
        return appHighlightText;
    }

    public void setAppHighlightText(String appHighlightText) {
        this.appHighlightText = appHighlightText;
    }

    public long getAppCreatedOn() {
        return appCreatedOn;
    }

    public void setAppCreatedOn(long appCreatedOn) {
        this.appCreatedOn = appCreatedOn;
    }

    public String getAppLikesCount() {
        return appLikesCount;
    }

    public void setAppLikesCount(String appLikesCount) {
        this.appLikesCount = appLikesCount;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppCategory() {
        return appCategory;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    /**
     * appOfferTill goes to an INTEGER column and is read back with getLong, so it keeps the full
     * long range.
     */
    public long getAppOfferTill() {
        return appOfferTill;
    }

    public void setAppOfferTill(long appOfferTill) {
        this.appOfferTill = appOfferTill;
    }

    public String getAppMessageText() {
        return appMessageText;
    }

    public void setAppMessageText(String appMessageText) {
        this.appMessageText = appMessageText;
    }

    /**
     * Returns the stored text of the flag, not a boolean, despite the is prefix; testing it needs
     * a string comparison.
     */
    public String isAppIsDeleteIt() {
        return appIsDeleteIt;
    }

    public void setAppIsDeleteIt(String appIsDeleteIt) {
        this.appIsDeleteIt = appIsDeleteIt;
    }

    public String isAppIsExpired() {
        return appIsExpired;
    }

    public void setAppIsExpired(String appIsExpired) {
        this.appIsExpired = appIsExpired;
    }

    public String getAppHighlight() {
        return appHighlight;
    }

    public void setAppHighlight(String appHighlight) {
        this.appHighlight = appHighlight;
    }

    /**
     * Gives "false" for a new object until it is set or read from a row. A row whose column is SQL
     * NULL sets it to null, because getString returns null for NULL.
     */
    public String isAppIsPromocodeApp() {
        return appIsPromocodeApp;
    }

    public void setAppIsPromocodeApp(String appIsPromocodeApp) {
        this.appIsPromocodeApp = appIsPromocodeApp;
    }

    public String isAppIsPublished() {
        return appIsPublished;
    }

    public void setAppIsPublished(String appIsPublished) {
        this.appIsPublished = appIsPublished;
    }
}
