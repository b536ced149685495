/*
 * Bundles an order-detail OrderPresenter with the OrderDetailBodyBean it shows, as final public
 * fields, so status-area and button-listener code gets both through one object.
 */
package com.tc.tickets.train.bean;

import android.content.Context;

import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.ui.order.detail.helper.OrderPresenter;

/**
 * 订单详情的界面和数据，交给状态区和按钮监听（它们不需要 Context）
 */
public class OrderDetailFactoryBean {
    public final OrderPresenter presenter;
    public final OrderDetailBodyBean bean;

    public OrderDetailFactoryBean(OrderPresenter presenter, OrderDetailBodyBean bean, Context context) {
        this.presenter = presenter;
        this.bean = bean;
    }
}
