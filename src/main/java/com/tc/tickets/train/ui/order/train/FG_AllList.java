/*
 * Shows every train order in a pull-to-refresh list. Each resume scrolls to the top and starts a
 * refresh, whose prepareRefresh requests page mPageNum. refreshUI sorts responses by request id.
 * For the list it posts a DotEvent with the unpaid and untravelled counts, then either replaces
 * the adapter's rows or shows the blank page. A share tap from the adapter sends a request under
 * TD_SHARE, and its result is handed to ShareUtil. Failures end the refresh, and only a failed
 * list request shows the blank page.
 */
package com.tc.tickets.train.ui.order.train;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.event.DotEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 列车(Order Train)全部订单
 */
public class FG_AllList extends FG_Base implements OnItemClickListener<Order_Train>, OrderListAdapter.IClickListener,
        PtrLayout.OnRefreshListener {
    /**
     * Distinct request ids let refreshUI and showErrMessage tell a list response from a share
     * response.
     */
    private static final int TD_ALL_ORDER_LIST = 0x010A;
    private static final int TD_SHARE = 0x0101;

    @BindView(R.id.orderAllList_ptr)
    PtrLayout mPtrLayout;
    @BindView(R.id.blankLayout)
    BlankLayout mBlankLayout;
    @BindView(R.id.order_allList_rv)
    RecyclerView mOrderAllListRv;
    private OrderListAdapter mOrderListAdapter;
    /**
     * Nothing in this class changes mPageNum and loadMore is empty, so every refresh asks for page
     * 1.
     */
    private int mPageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_order_list;
    }

    @Override
    protected void init() {
        // The adapter starts empty, and refreshUI replaces its whole list with each successful
        // result.
        mOrderListAdapter = new OrderListAdapter(getContext(), R.layout.item_order, new ArrayList<Order_Train>());
        mOrderAllListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderAllListRv.setAdapter(mOrderListAdapter);

        // Two routes lead to the order detail: the adapter's own click callback and the generic
        // item click.
        mOrderListAdapter.setClickListener(this);
        mOrderListAdapter.setOnItemClickListener(this);

        mPtrLayout.setRefreshListener(this, mOrderAllListRv);

        /*空订单界面*/
        mBlankLayout.setImage(R.drawable.img_no_order);
        mBlankLayout.setText("没有发现任何订单~");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling to the top first means the reloaded list is seen from its first order.
        mOrderAllListRv.scrollToPosition(0);
        mPtrLayout.autoRefresh();

        /*埋点*/
        TrackConfig.allOrderList(getContext());
    }

    @Override
    public void prepareRefresh(PtrFrameLayout frame) {
        OrderService.getAllOrderList(TD_ALL_ORDER_LIST, getIdentification(), mPageNum);
    }

    @Override
    public void loadMore(PtrFrameLayout frame) {
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void refreshUI(int id, JsonResponse response) {
        super.refreshUI(id, response);
        // The refresh indicator is stopped for every response, share responses included.
        mPtrLayout.refreshComplete();
        if (id == TD_ALL_ORDER_LIST) {
            // Only a non-null response with code "0000" counts as success. Anything else shows the
            // blank page.
            if (response != null && response.getRspCode().equals("0000")) {
                TrainOrderResult result = (TrainOrderResult) response.getPreParseResponseBody();
                if (result != null) {

                    /*发送Event*/
                    DotEvent dotEvent = new DotEvent(result.getNopayCount(), result.getNoTravelCount());
                    // The counts are posted before the emptiness check, so the tab dots update
                    // even when no orders are listed. FG_OrderListTab.notifyDot subscribes to this
                    // event.
                    EventBus.getDefault().post(dotEvent);

                    if ((result.getOrderLists() != null) && (result.getOrderLists().size() != 0)) {
                        mBlankLayout.hideErrorPage();
                        mOrderListAdapter.resetData(result.getOrderLists());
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
        } else if (id == TD_SHARE) {
            // A failed share response is dropped without any message here.
            if (response != null && response.getRspCode().equals("0000")) {
                ShareResult result = (ShareResult) response.getPreParseResponseBody();
                if (result != null) {
                    ShareUtil.shareOrderDetail(getContext(), result.getShares());
                }
            }
        }
    }

    @Override
    public void showErrMessage(int code, int errNo, String msg) {
        super.showErrMessage(code, errNo, msg);
        // The refresh is stopped on any failed request, so the indicator never stays spinning.
        mPtrLayout.refreshComplete();
        // Only a failed list covers the list; a failed share leaves it showing.
        if (code == TD_ALL_ORDER_LIST) {
            mBlankLayout.showErrorPage();
        }
    }

    /**
     * 跳转到订单详情界面
     *
     * @param item 点击item后的对象
     */
    @Override
    public void click(Order_Train item) {
        // The detail screen is opened with the order id and the fixed value "0", the same as
        // onItemClick.
        FG_OrderDetail.startActivity(getContext(), item.getOrderId(), "0");
    }

    @Override
    public void share(Order_Train item) {
        ShareService.getListShareMessage(TD_SHARE, getIdentification(), item.getOrderId(), UserManager.getInstance().getMemberId());
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Order_Train order, int position) {
        FG_OrderDetail.startActivity(getContext(), order.getOrderId(), "0");
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Order_Train order, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public void isConnected(boolean isConnected) {
        if (isConnected) {
            // The null check covers a connectivity callback that arrives while the views are not
            // bound.
            if (mPtrLayout != null) {
                mPtrLayout.autoRefresh();
            }
        }
    }

}
