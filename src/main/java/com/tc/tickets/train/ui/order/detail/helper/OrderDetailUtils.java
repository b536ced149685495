/*
 * Static helpers for the grab-ticket order detail screen: one builds an activity entrance image,
 * and two are null-safe checks on the order.
 */
package com.tc.tickets.train.ui.order.detail.helper;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;

/**
 * 抢票订单详情的工具方法
 */
public class OrderDetailUtils {

    /** 订单状态：抢票中 */
    public static final int STATUS_ROBBING = 2;

    /** 活动入口图片：靠右居中，先隐藏，有活动时显示 */
    public static SimpleDraweeView getActivityEntranceImg(Context context) {
        // 64 dp converted to pixels. For example, a density of 2.0 gives 128. The cast drops any
        // fraction.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        // These are RelativeLayout params, so the rules below only apply inside a RelativeLayout
        // parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        SimpleDraweeView img = new SimpleDraweeView(context);
        img.setLayoutParams(params);
        img.setVisibility(View.GONE);
        return img;
    }

    /** 抢票中的订单需要轮询详情 */
    public static boolean shouldStartSchedule(OrderDetailBodyBean bean) {
        return bean != null && bean.getStatus() == STATUS_ROBBING;
    }

    /** 多个乘客的抢票订单 */
    public static boolean isMoreRobTicket(OrderDetailBodyBean bean) {
        // Returns false for a null order or a null passenger list, and needs at least two
        // passengers to return true.
        return bean != null && bean.getPassengers() != null && bean.getPassengers().size() > 1;
    }
}
