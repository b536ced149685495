/*
 * Sends clicks on the train row to FG_OrderDetail.scheduleOnClick. The ButterKnife debouncing base
 * drops repeat clicks that come in quick succession.
 */
package com.tc.tickets.train.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 车次一栏的点击：查看经停信息
 */
class ScheduleOnClickListener extends DebouncingOnClickListener {

    private final FG_OrderDetail mTarget;

    ScheduleOnClickListener(FG_OrderDetail_ViewBinding binding, FG_OrderDetail target) {
        mTarget = target;
    }

    @Override
    public void doClick(View v) {
        mTarget.scheduleOnClick(v);
    }
}
