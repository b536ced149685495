/*
 * Holds one passenger row's data and its refund TextView. On click it passes both to the adapter's
 * mPassengerStateInterface.
 */
package com.tc.tickets.train.ui.order;

import android.view.View;
import android.widget.TextView;

import com.tc.tickets.train.request.bean.OrderDetailPassengerBean;

/**
 * 乘客行的“退票”：交给界面处理这位乘客的退票
 */
class RefundClickListener implements View.OnClickListener {

    private final OrderDetailPassengerAdapter mAdapter;
    private final OrderDetailPassengerBean mPassenger;
    /**
     * Passed along so the handler receives this row's own refund view.
     */
    private final TextView mRefundTv;

    RefundClickListener(OrderDetailPassengerAdapter adapter, OrderDetailPassengerBean passenger, TextView refundTv) {
        mAdapter = adapter;
        mPassenger = passenger;
        mRefundTv = refundTv;
    }

    @Override
    public void onClick(View v) {
        // If no interface is set on the adapter, the click does nothing.
        if (mAdapter.mPassengerStateInterface != null) {
            mAdapter.mPassengerStateInterface.passengerRefundTicket(mPassenger, mRefundTv);
        }
    }
}
