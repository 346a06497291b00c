package com.draletro.paidappssalespro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.draletro.paidappssalespro.backend.AppSalesMaster;
import com.draletro.paidappssalespro.backend.PromotedApps;
import com.draletro.paidappssalespro.utilities.Notify;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.List;

/**
 * The sale check that ServiceReceiver starts: copies the backend's PromotedApps into the
 * FreeAppsMain table, then stops itself.
 */
public class newSalecheckservice extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A service started with startForegroundService must call startForeground promptly.
        startForeground(Notify.SALE_CHECK_ID, Notify.saleCheck(this));
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkSales();
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Adds the deals whose objectId the table lacks and updates the known ones; a backend error
     * leaves the table as it was. Posts the new deals notification when at least one was added.
     */
    void checkSales() {
        List<PromotedApps> deals;
        try {
            deals = ParseQuery.getQuery(PromotedApps.class).find();
        } catch (ParseException e) {
            Log.e("newSalecheckservice", "sale check failed", e);
            return;
        }
        int added = 0;
        for (PromotedApps deal : deals) {
            AppSalesMaster app = toApp(deal);
            // updateAppByUid returns null when no row holds the objectId
            if (AppSalesMaster.updateAppByUid(AppSalesMaster.getContentValues(app), deal.getObjectId(), this) == null) {
                AppSalesMaster.addApp(app, this);
                added++;
            }
        }
        if (added > 0) {
            Notify.newDeals(this, added);
        }
    }

    /**
     * The row form of a deal. The text columns that the home list reads are never null.
     */
    static AppSalesMaster toApp(PromotedApps deal) {
        AppSalesMaster app = new AppSalesMaster();
        app.setObjectId(deal.getObjectId());
        app.setAppuid(deal.getAppuid());
        app.setAppOrderid(deal.getOrderid());
        app.setAppname(deal.getAppname());
        app.setAppdescription(deal.getAppdescription());
        app.setAppType(deal.getApptype());
        app.setAppCategory(deal.getAppcategory());
        app.setAppdomain(deal.getAppdomain());
        app.setAppIconUrl(deal.getAppiconurl());
        app.setAppImage1(deal.getAppimage1());
        app.setAppImage2(deal.getAppimage2());
        app.setAppImage3(deal.getAppimage3());
        app.setAppImage4(deal.getAppimage4());
        app.setAppImage5(deal.getAppimage5());
        app.setAppLikesCount(deal.getApplikecount());
        app.setAppStarCount(deal.getAppstarcount());
        app.setAppHighlight(orDefault(deal.getApphighlight(), ""));
        app.setAppHighlightText(orDefault(deal.getApphighlighttext(), ""));
        app.setAppMessageText(orDefault(deal.getMessagetext(), ""));
        app.setAppIsPromocodeApp(orDefault(deal.getIspromocodeapp(), "false"));
        app.setAppIsDeleteIt(orDefault(deal.getIsdeleteit(), "false"));
        app.setAppIsPublished(deal.getIspublished());
        app.setAppIsExpired("false".equalsIgnoreCase(deal.getIslive()) ? "true" : "false");
        app.setAppOfferTill(deal.getOffertill());
        app.setAppCreatedOn(deal.getCreatedon());
        return app;
    }

    private static String orDefault(String value, String fallback) {
        return value != null ? value : fallback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
