/*
 * Shows a pull-to-refresh list of train orders loaded through OrderService.getUnoutOrderList, with
 * a blank page when there is nothing to show. init sets up the adapter, layout manager, listeners
 * and blank-page image and text. onResume scrolls to the top and starts a refresh, and
 * prepareRefresh sends the request tagged TD_UN_TRIP_LIST. refreshUI and showErrMessage both close
 * the refresh header first, then route on the tag: list results fill the adapter or show the blank
 * page, and share results tagged TD_SHARE go to ShareUtil.
 */
package com.tc.tickets.train.ui.order.train;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.api.OrderService;
import com.tc.tickets.train.request.api.ShareService;
import com.tc.tickets.train.request.bean.Order_Train;
import com.tc.tickets.train.request.response.ShareResult;
import com.tc.tickets.train.request.response.TrainOrderResult;
import com.tc.tickets.train.share.ShareUtil;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.ui.adapter.recyclerview.OnItemClickListener;
import com.tc.tickets.train.ui.base.FG_Base;
import com.tc.tickets.train.ui.order.FG_OrderDetail;
import com.tc.tickets.train.ui.order.train.adapter.OrderListAdapter;
import com.tc.tickets.train.view.BlankLayout;
import com.tc.tickets.train.view.refresh.PtrLayout;
import com.qualerel.netframe.entity.JsonResponse;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 待出行列表
 */

public class FG_UnTripList extends FG_Base implements OnItemClickListener<Order_Train>,
        OrderListAdapter.IClickListener, PtrLayout.OnRefreshListener {

    /**
     * Each request carries one of these tags, and its response returns with the same tag, so the
     * two must stay distinct for routing.
     */
    private static final int TD_SHARE = 0x101;
    private static final int TD_UN_TRIP_LIST = 0x10C;

    /**
     * Assigned by FG_UnTripList_ViewBinding; package visibility lets that class set the field
     * directly.
     */
    @BindView(R.id.orderAllList_ptr)
    PtrLayout mPtrLayout;
    @BindView(R.id.blankLayout)
    BlankLayout mBlankLayout;
    @BindView(R.id.order_allList_rv)
    RecyclerView mOrderAllListRv;
    /**
     * Starts empty in init; resetData swaps in the full list from each non-empty response.
     */
    private OrderListAdapter mOrderListAdapter;
    /**
     * Page number sent with every list request; starts at the first page.
     */
    private int mPageNum = 1;

    @Override
    protected int getLayoutId() {
        // Shares its layout with the unpaid-orders list, so the same three ids must exist in it.
        return R.layout.fg_order_list;
    }

    @Override
    protected void init() {
        mOrderListAdapter = new OrderListAdapter(getContext(), R.layout.item_order, new ArrayList<Order_Train>());
        mOrderAllListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderAllListRv.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setClickListener(this);
        mOrderListAdapter.setOnItemClickListener(this);
        // The fragment is the listener for pulls on this RecyclerView, so prepareRefresh and
        // loadMore receive them.
        mPtrLayout.setRefreshListener(this,mOrderAllListRv);
        mBlankLayout.setImage(R.drawable.img_no_order);
        mBlankLayout.setText("没有发现待出行的订单~");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the scroll and refreshing on each resume means the list is reloaded whenever
        // the screen becomes visible again.
        mOrderAllListRv.scrollToPosition(0);
        mPtrLayout.autoRefresh();
        TrackConfig.notGoOrderList(getContext());
    }

    @Override
    public void prepareRefresh(PtrFrameLayout frame) {
        OrderService.getUnoutOrderList(TD_UN_TRIP_LIST, getIdentification(), mPageNum);
    }

    @Override
    public void loadMore(PtrFrameLayout frame) {

    }

    @Override
    public void refreshUI(int tag, JsonResponse response) {
        super.refreshUI(tag, response);
        // Runs before the tag check so the header closes for list and share responses alike.
        mPtrLayout.refreshComplete();

        if (tag == TD_UN_TRIP_LIST) {
            // A null response or any code other than "0000" goes straight to the blank page.
            if (response != null && response.getRspCode().equals("0000")) {
                TrainOrderResult orderResult =  (TrainOrderResult) response.getPreParseResponseBody();
                if (orderResult != null) {
                    List<Order_Train> orderLists =  orderResult.getOrderLists();
                    // With 2 orders, the blank page hides and 2 rows appear; with a null or empty
                    // list only the blank page is shown and the adapter keeps its earlier rows.
                    if (orderLists != null && orderLists.size() != 0) {
                        mBlankLayout.hideErrorPage();
                        mOrderAllListRv.setBackgroundColor(getResources().getColor(R.color.line));
                        mOrderListAdapter.resetData(orderResult.getOrderLists());
                        mOrderListAdapter.notifyDataSetChanged();
                    } else {
                        mBlankLayout.showErrorPage();
                    }
                } else {
                    mBlankLayout.showErrorPage();
                }

            } else {
                mBlankLayout.showErrorPage();
            }

        } else if (tag == TD_SHARE && response != null) {
            // A share response with another code or a null body has no visible effect.
            if (response.getRspCode().equals("0000")) {
                ShareResult shareResult = (ShareResult) response.getPreParseResponseBody();
                if (shareResult != null) {
                    ShareUtil.shareOrderDetail(getContext(), shareResult.getShares());
                }
            }
        }
    }

    /**
     * Any failed request closes the header; only a failed list shows the blank page.
     */
    @Override
    public void showErrMessage(int tag, int errCode, String errMsg) {
        super.showErrMessage(tag, errCode, errMsg);
        mPtrLayout.refreshComplete();
        if (tag == TD_UN_TRIP_LIST) {
            mBlankLayout.showErrorPage();
        }
    }

    @Override
    public void click(Order_Train order) {
       // Matches onItemClick, so both the adapter's click callback and a row tap open the same
       // detail screen.
       FG_OrderDetail.startActivity(getContext(), order.getOrderId(), "0");
    }

    @Override
    public void share(Order_Train order) {
        // The share request carries the order id and UserManager's member id; its answer returns
        // to refreshUI as TD_SHARE.
        ShareService.getListShareMessage(TD_SHARE, getIdentification(), order.getOrderId(), UserManager.getInstance().getMemberId());
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Order_Train order, int position) {
        FG_OrderDetail.startActivity(getContext(), order.getOrderId(), "0");
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Order_Train order, int position) {
        // False leaves the long press unconsumed.
        return false;
    }

    @Override
    public void isConnected(boolean isConnected) {
        // The null check skips the refresh when connectivity changes before binding or after
        // unbind has cleared the fields.
        if (isConnected && mPtrLayout != null) {
            mPtrLayout.autoRefresh();
        }
    }
}
