/*
 * Shows one passenger's ticket from an order. startActivity puts the order and the passenger into
 * a Bundle as Serializable extras and opens the shared container activity with this fragment's
 * class name. onViewCreated reads both back from the activity's intent, not from the fragment
 * arguments. It fills the train widget from the order and writes a three-line passenger text: name
 * and type, seat type and seat, and price.
 */
package com.tc.tickets.train.ui.order.detail.flaunt;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.OrderDetailPassengerBean;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.view.order.OrderTrainInfoOldWidget;

/**
 * 晒票：订单中一位乘客的车票（车次、出发到达、席位和票价）
 */
public class FG_FlauntTicket extends FG_TitleBase {

    private static final String KEY_ORDER = "flaunt_order";
    private static final String KEY_PASSENGER = "flaunt_passenger";

    public static void startActivity(Context context, OrderDetailBodyBean order, OrderDetailPassengerBean passenger) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ORDER, order);
        bundle.putSerializable(KEY_PASSENGER, passenger);
        context.startActivity(AC_ContainFGBase.createIntent(context, FG_FlauntTicket.class.getName(), "我的车票", bundle));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_flaunt_ticket;
    }

    @Override
    protected void init() {
        setTitle(getActivity().getTitle());
        setTitleBarColor(0xFF2284FF);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The extras come from the hosting activity's intent, so this screen only works when it is
        // opened through startActivity.
        Bundle bundle = getActivity().getIntent().getExtras();
        ((OrderTrainInfoOldWidget) view.findViewById(R.id.flauntTrainWidget)).setTextContent((OrderDetailBodyBean) bundle.getSerializable(KEY_ORDER));
        OrderDetailPassengerBean p = (OrderDetailPassengerBean) bundle.getSerializable(KEY_PASSENGER);
        // The car number, followed by the seat number if there is one. For example, car 05 and
        // seat 12A give 0512A. With no car number, the seat number is dropped too.
        String seat = TextUtils.isEmpty(p.getCarNo()) ? "" : p.getCarNo() + (TextUtils.isEmpty(p.getSeatNo()) ? "" : p.getSeatNo());
        ((TextView) view.findViewById(R.id.flauntPassengerTv)).setText(p.getPassengerName() + "  " + p.getPassengerTypeDesc()
                + "\n" + p.getSeatType() + "  " + seat + "\n￥" + p.getTicketPrice());
    }
}
