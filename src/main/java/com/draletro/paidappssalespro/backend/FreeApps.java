/*
 * Holds one app listing as public fields and turns it into a String-keyed map through toMap, with
 * every key in lower case. Unlike AppSalesMaster, it holds like and star counts as ints and
 * carries no expiry flag or local row id.
 */
package com.draletro.paidappssalespro.backend;

import java.util.HashMap;
import java.util.Map;

public class FreeApps {


    public int appuid, orderid;
    public String appdomain, appname, appdescription, appiconurl,
            appimage1, appimage2, appimage3, appimage4, appimage5,
            messagetext, ispromocodeapp, apptype, appcategory, apphighlight, apphighlighttext, ispublished,
            objectId, isdeleteit;
    public long createdon, offertill;
    public int applikecount, appstarcount;

    public FreeApps() {

    }

    /**
     * Builds a new HashMap on each call, with numbers stored boxed. objectId goes under the key
     * "objectid", the one key whose case differs from its field name. Null String fields are kept
     * as null values rather than left out.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("appuid", appuid);
        result.put("orderid", orderid);
        result.put("appdomain", appdomain);
        result.put("appname", appname);
        result.put("appdescription", appdescription);
        result.put("appiconurl", appiconurl);
        result.put("appimage1", appimage1);
        result.put("appimage2", appimage2);
        result.put("appimage3", appimage3);
        result.put("appimage4", appimage4);
        result.put("appimage5", appimage5);
        result.put("applikecount", applikecount);
        result.put("appstarcount", appstarcount);
        result.put("messagetext", messagetext);
        result.put("offertill", offertill);
        result.put("createdon", createdon);
        result.put("ispromocodeapp", ispromocodeapp);
        result.put("apptype", apptype);
        result.put("appcategory", appcategory);
        result.put("apphighlight", apphighlight);
        result.put("apphighlighttext", apphighlighttext);
        result.put("ispublished", ispublished);
        result.put("objectid", objectId);
        result.put("isdeleteit", isdeleteit);
        return result;
    }
}
