/*
 * Hosts the "my orders" screen: a title, an FG_OrderListTab placed in the tab container, and a
 * notice banner. init requests the notice, and refreshUI shows the banner with the notice text or
 * hides it. The result is kept in mNotice so that tapping the banner opens its URL in a web view
 * titled "公告". startActivity opens this fragment inside the container activity by passing its
 * class name.
 */
package com.tc.tickets.train.ui.order.train;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.api.NoticeService;
import com.tc.tickets.train.request.response.NoticeResult;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.ui.base.webview.AC_WebViewBase;
import com.qualerel.netframe.entity.JsonResponse;

/**
 * Tips:
 * 全部的订单列表
 */
public class FG_OrderList extends FG_TitleBase {

    @BindView(R.id.orderList_notice_rl)
    View mNoticeRl;
    @BindView(R.id.orderList_notice_tv)
    TextView mNoticeTv;

    /**
     * Null until a successful notice response arrives, which is why onClick checks it before use.
     */
    private NoticeResult mNotice;

    /*接口常量*/
    public static final int TD_ORDER_LIST_NOTICE = 0x11121;

    public static void startActivity(Context context) {
        Intent intent = AC_ContainFGBase.createIntent(context, FG_OrderList.class.getName());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_all_order;
    }

    @Override
    protected void init() {
        setTitle("我的订单");
        // replace keeps at most one tab fragment in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.orderList_tab_fl, new FG_OrderListTab()).commit();
        NoticeService.getOrderNotice(TD_ORDER_LIST_NOTICE, getIdentification());
    }

    @Override
    public void refreshUI(int id, JsonResponse response) {
        super.refreshUI(id, response);
        switch (id) {
            case TD_ORDER_LIST_NOTICE:
                // On a failed or non-"0000" response the banner keeps whatever visibility the
                // layout gave it.
                if (null != response && "0000".equals(response.getRspCode())) {
                    mNotice = (NoticeResult) response.getPreParseResponseBody();
                    if (mNotice != null && !TextUtils.isEmpty(mNotice.getContent())) {
                        mNoticeRl.setVisibility(View.VISIBLE);
                        mNoticeTv.setText(mNotice.getContent());
                    } else {
                        mNoticeRl.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick(R.id.orderList_notice_rl)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderList_notice_rl:
                // A tap does nothing while no notice has arrived or its URL is empty.
                if (mNotice != null && !TextUtils.isEmpty(mNotice.getUrl())) {
                    AC_WebViewBase.startActivity(getContext(), "公告", mNotice.getUrl());
                }
                break;
            default:
                break;
        }
    }
}
