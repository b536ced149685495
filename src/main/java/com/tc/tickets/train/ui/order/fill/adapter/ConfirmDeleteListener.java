/*
 * Runs when the delete confirmation is accepted. It removes the adult at the stored position from
 * the list that getData returns, then removes every child entry that shares that adult's
 * certificate number, and refreshes the count and the rows.
 */
package com.tc.tickets.train.ui.order.fill.adapter;

import android.content.DialogInterface;

import com.tc.tickets.train.request.bean.PassengerDataBean;

import java.util.Iterator;
import java.util.List;

/** 确认删除成人：连同其名下的儿童一起删除 */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final PassengerAdapter mAdapter;
    private final int mPosition;

    ConfirmDeleteListener(PassengerAdapter adapter, int position) {
        mAdapter = adapter;
        mPosition = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<PassengerDataBean> datas = mAdapter.getData();
        PassengerDataBean adult = datas.remove(mPosition);
        // Removing through the iterator avoids ConcurrentModificationException during the scan.
        // Entries with ltype "2" and a null cno are kept.
        for (Iterator<PassengerDataBean> it = datas.iterator(); it.hasNext(); ) {
            PassengerDataBean p = it.next();
            if ("2".equals(p.getLtype()) && p.getCno() != null && p.getCno().equals(adult.getCno())) {
                it.remove();
            }
        }
        mAdapter.notifyNum();
        mAdapter.notifyDataSetChanged();
    }
}
