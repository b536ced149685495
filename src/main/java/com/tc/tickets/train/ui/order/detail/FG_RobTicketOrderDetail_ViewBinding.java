/*
 * Binds the rob-ticket order detail fragment's views to its fields by resource id and clears them
 * on unbind, on top of the bindings set up by FG_TitleBase_ViewBinding. The constructor calls
 * super first so the base bindings exist, and unbind clears the base bindings before these fields.
 */
package com.tc.tickets.train.ui.order.detail;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.base.FG_TitleBase_ViewBinding;
import com.tc.tickets.train.view.order.OrderTopStateWidget;
import com.tc.tickets.train.view.order.OrderTrainInfoOldWidget;

public class FG_RobTicketOrderDetail_ViewBinding<T extends FG_RobTicketOrderDetail> extends FG_TitleBase_ViewBinding<T> {
    public FG_RobTicketOrderDetail_ViewBinding(T target, View view) {
        super(target, view);
        // Every lookup is required: a missing id or a wrong view type makes findRequiredViewAsType
        // throw, with the field named in the message. Ids don't match field names; for example
        // trainWidget comes from alterOrderDetailTrainWidget.
        target.alter_order_rl = Utils.findRequiredViewAsType(view,R.id.alter_order_rl,"field 'alter_order_rl'", RelativeLayout.class);
        target.trainWidget = Utils.findRequiredViewAsType(view, R.id.alterOrderDetailTrainWidget, "field 'trainWidget'", OrderTrainInfoOldWidget.class);
        target.passengerRecyclerView = Utils.findRequiredViewAsType(view, R.id.orderInfoRecyclerView, "field 'passengerRecyclerView'", RecyclerView.class);
        target.couponsCardView = Utils.findRequiredViewAsType(view, R.id.orderInfoCouponsCardView, "field 'couponsCardView'", CardView.class);
        target.phoneNumTv = Utils.findRequiredViewAsType(view, R.id.orderInfoPhoneNumTv, "field 'phoneNumTv'", TextView.class);
        target.couponsTv = Utils.findRequiredViewAsType(view, R.id.orderInfoCouponsTv, "field 'couponsTv'", TextView.class);
        target.topStateWidget = Utils.findRequiredViewAsType(view, R.id.alterDetailTopStateWidget, "field 'topStateWidget'", OrderTopStateWidget.class);
        target.bottomBtn = Utils.findRequiredViewAsType(view, R.id.orderDetailBottomBtn, "field 'bottomBtn'", Button.class);
        target.createTimeTv = Utils.findRequiredViewAsType(view, R.id.orderInfoCreateTimeTv, "field 'createTimeTv'", TextView.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the clears below don't depend
        // on this.target afterwards.
        T target = this.target;
        super.unbind();
        // Nulling each field drops the fragment's references to the bound views after unbind.
        target.alter_order_rl = null;
        target.trainWidget = null;
        target.passengerRecyclerView = null;
        target.couponsCardView = null;
        target.phoneNumTv = null;
        target.couponsTv = null;
        target.topStateWidget = null;
        target.bottomBtn = null;
        target.createTimeTv = null;
    }
}
