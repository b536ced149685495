/*
 * Broadcast receiver that, for any intent it receives, calls WxPayApi.getInstance with the
 * receiving context and discards the result.
 */
package com.tc.tickets.train.payapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tc.tickets.train.payapi.wx.WxPayApi;

public class PayRegister extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        WxPayApi.getInstance(context);
    }
}
