/*
 * Lists the passengers of a grab-ticket order, using the item_order_detail row layout and the
 * parent adapter's row logic. updateOrderDetailState has an empty body, so a new order state
 * leaves the rows unchanged.
 */
package com.tc.tickets.train.ui.order.detail;

import android.content.Context;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.OrderDetailPassengerBean;
import com.tc.tickets.train.ui.order.OrderDetailPassengerAdapter;

import java.util.List;

/**
 * 抢票订单详情的乘客列表，行与订单详情相同
 */
public class OrderDetailGeneralPassengerAdapter extends OrderDetailPassengerAdapter {

    public OrderDetailGeneralPassengerAdapter(Context context, List<OrderDetailPassengerBean> passengers) {
        super(context, R.layout.item_order_detail, passengers);
    }

    /** 当前显示的订单：行只由乘客自己的状态决定，订单状态不改变它们 */
    public void updateOrderDetailState(OrderDetailBodyBean bean) {
    }
}
