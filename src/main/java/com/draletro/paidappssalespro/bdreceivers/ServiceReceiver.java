/*
 * Relays each received broadcast to newSalecheckservice by copying its action and any extras into
 * an explicit service intent.
 */
package com.draletro.paidappssalespro.bdreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.draletro.paidappssalespro.services.newSalecheckservice;

public class ServiceReceiver extends BroadcastReceiver {
    //forwards the received action and extras to the sale check service
    public static final String SERVICEACTION = "com.draletro.paidappssalespro.bdreceivers.ServiceReceiver.SERVICEACTION";
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, newSalecheckservice.class);
        service.setAction(intent.getAction());
        Bundle extras = intent.getExtras();
        // Extras are copied only when present, so a bare broadcast still starts the service with
        // its action alone.
        if (extras != null) {service.putExtras(extras);}
        // From API 26 (Android 8.0), a service started this way must call startForeground soon
        // after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }

    }
}
