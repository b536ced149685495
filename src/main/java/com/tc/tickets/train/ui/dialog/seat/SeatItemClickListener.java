/*
 * Handles taps on the seat rows of the ChooseSeatDialog list by making the tapped seat the
 * adapter's last checked seat.
 */
package com.tc.tickets.train.ui.dialog.seat;

import android.view.View;
import android.view.ViewGroup;

import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.ui.adapter.recyclerview.OnItemClickListener;

/** 点选席别：只有可订的席别能选中 */
final class SeatItemClickListener implements OnItemClickListener<TicketState> {
    private final ChooseSeatDialog mDialog;

    SeatItemClickListener(ChooseSeatDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, TicketState seat, int position) {
        // Only an isCanOrder of "1" can be selected. Any other value, including null, leaves the
        // previous choice as it was.
        if ("1".equals(seat.isCanOrder)) {
            mDialog.mSeatAdapter.setLastCheckedSeat(seat);
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, TicketState seat, int position) {
        return false;
    }
}
