/*
 * Every broadcast received, whatever its action or extras, triggers AlarmHelper.AlarmFix and then
 * AlarmHelper.AlarmDefault, in that order, with the receiving context.
 */
package com.draletro.paidappssalespro.bdreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draletro.paidappssalespro.utilities.AlarmHelper;

public class NetworkUpdatesReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmHelper.AlarmFix(context);
        AlarmHelper.AlarmDefault(context);

    }
}
