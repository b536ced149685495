/*
 * Show hook for CalendarDialog: each time the dialog appears, it reports the calendar page to
 * TrackConfig using the context given at construction.
 */
package com.tc.tickets.train.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.tc.tickets.train.track.config.TrackConfig;

/**
 * CalendarDialog显示时记录日历页面
 */
class CalendarShowListener implements DialogInterface.OnShowListener {

    private final Context mContext;

    CalendarShowListener(Context context) {
        mContext = context;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        TrackConfig.calendar(mContext);
    }
}
