/*
 * Maps one row of the Parse class "PromotedApps" onto typed accessors for a promoted app listing.
 * Every getter reads one key from the ParseObject's own key-value store, and every setter writes
 * that key with put, so the class keeps no fields of its own. Setters change the object in memory
 * only, and the values reach the server when the object is saved through Parse. Most attributes
 * are kept as strings, including counts and yes/no flags. The uid and order id are ints, and the
 * offer end and creation values are longs.
 */
package com.draletro.paidappssalespro.backend;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * The annotation value must equal the class name stored on the server. Parse also needs the
 * subclass registered before queries return instances of this type.
 */
@ParseClassName("PromotedApps")
public class PromotedApps extends ParseObject {

    public String getAppname() {
        return getString("appname");
    }

    public void setAppname(String value) {
        put("appname",value);
    }

    public String getAppdescription() {
        return getString("appdescription");
    }

    public void setAppdescription(String value) {
        put("appdescription",value);
    }

    public String getApptype() {
        return getString("apptype");
    }

    public void setApptype(String value) {
        put("apptype",value);
    }

    public String getAppdomain() {
        return getString("appdomain");
    }

    public void setAppdomain(String value) {
        put("appdomain",value);
    }

    /**
     * getInt yields 0 when the key is absent, so a record with no uid reads the same as one with
     * uid 0.
     */
    public int getAppuid() {
        return getInt("appuid");
    }

    public void setAppuid(int value) {
        put("appuid",value);
    }

    public String getAppiconurl() {
        return getString("appiconurl");
    }

    public void setAppiconurl(String value) {
        put("appiconurl",value);
    }

    public String getApphighlight() {
        return getString("apphighlight");
    }

    public void setApphighlight(String value) {
        put("apphighlight",value);
    }

    public String getApphighlighttext() {
        return getString("apphighlighttext");
    }

    public void setApphighlighttext(String value) {
        put("apphighlighttext",value);
    }

    public String getAppcategory() {
        return getString("appcategory");
    }

    public void setAppcategory(String value) {
        put("appcategory",value);
    }

    /**
     * The count is stored as text, so callers doing arithmetic must parse it. getString returns
     * null when the key is missing or holds a value that is not a string.
     */
    public String getAppdownloadcount() {
        return getString("appdownloadcount");
    }

    public void setAppdownloadcount(String value) {
        put("appdownloadcount",value);
    }

    public String getApplikecount() {
        return getString("applikecount");
    }

    public void setApplikecount(String value) {
        put("applikecount",value);
    }

    public String getAppstarcount() {
        return getString("appstarcount");
    }

    public void setAppstarcount(String value) {
        put("appstarcount",value);
    }

    public String getAppimage1() {
        return getString("appimage1");
    }

    public void setAppimage1(String value) {
        put("appimage1",value);
    }

    public String getAppimage2() {
        return getString("appimage2");
    }

    public void setAppimage2(String value) {
        put("appimage2",value);
    }

    public String getAppimage3() {
        return getString("appimage3");
    }

    public void setAppimage3(String value) {
        put("appimage3",value);
    }

    public String getAppimage4() {
        return getString("appimage4");
    }

    public void setAppimage4(String value) {
        put("appimage4",value);
    }

    public String getAppimage5() {
        return getString("appimage5");
    }

    public void setAppimage5(String value) {
        put("appimage5",value);
    }

    /**
     * Flags such as this one are strings, so a check must compare text rather than read a boolean.
     * A Boolean stored under this key would come back as null from getString.
     */
    public String getIslive() {
        return getString("islive");
    }

    public void setIslive(String value) {
        put("islive",value);
    }

    public String getIsdeleteit() {
        return getString("isdeleteit");
    }

    public void setIsdeleteit(String value) {
        put("isdeleteit",value);
    }

    public String getIspublished() {
        return getString("ispublished");
    }

    public void setIspublished(String value) {
        put("ispublished",value);
    }

    public String getIspromocodeapp() {
        return getString("ispromocodeapp");
    }

    public void setIspromocodeapp(String value) {
        put("ispromocodeapp",value);
    }

    /**
     * getLong returns 0 when the key is absent, which cannot be told apart from a stored 0.
     */
    public long getOffertill() {
        return getLong("offertill");
    }

    public void setOffertill(long value) {
        put("offertill",value);
    }

    public String getMessagetext() {
        return getString("messagetext");
    }

    public void setMessagetext(String value) {
        put("messagetext",value);
    }

    public int getOrderid() {
        return getInt("orderid");
    }

    public void setOrderid(int value) {
        put("orderid",value);
    }

    public long getCreatedon() {
        return getLong("createdon");
    }

    public void setCreatedon(long value) {
        put("createdon",value);
    }


    /**
     * Sets the object's own id through the ParseObject setter; "objectId" is not a field for put.
     */
    @Override
    public void setObjectId(String value) {
        super.setObjectId(value);
    }
}
