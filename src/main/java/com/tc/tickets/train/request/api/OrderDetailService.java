/*
 * Order detail, cancel and refund calls. Each method builds the fields for one OrderDetailUrl
 * endpoint. It takes memberId from UserManager when a member id is stored there, and from the
 * caller's argument otherwise, then submits through HttpManager. Short overloads forward null for
 * orderSerialId, and the shared putSerialId adds that field only when it has text. getOrderDetail
 * logs its parameters and URL through mLog, and the cancel and refund calls always pass true as
 * the last argument of request.
 */
package com.tc.tickets.train.request.api;

import android.text.TextUtils;

import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.bean.CancelHasPayOrderBodyBean;
import com.tc.tickets.train.request.bean.CancelNoPayOrderBodyBean;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.ReturnTicketCheckRequestBean;
import com.tc.tickets.train.request.bean.ReturnTicketPassengerRequestBean;
import com.tc.tickets.train.request.response.ReturnTicketCheckResult;
import com.tc.tickets.train.request.response.ReturnTicketResult;
import com.tc.tickets.train.request.url.OrderDetailUrl;
import com.tc.tickets.train.task.HttpManager;
import com.tc.tickets.train.utils.log.debug.LogInterface;
import com.tc.tickets.train.utils.log.debug.LogTool;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailService {
    public static final String testOrderId = "";
    /**
     * Shared logger for the request traces in getOrderDetail.
     */
    private static LogInterface mLog = LogTool.getLogType();
    private static String TAG = "OrderDetailService";


    public static void getOrderDetail(int actionId, String remark, String orderId, String payStatus, String memberId) {
        // Forwards with no serial id and isShowLoad true, so the loading dialog is shown.
        getOrderDetail(actionId, remark, orderId, null, payStatus, memberId, true);
    }

    /** 抢票订单同时带上订单流水号；isShowLoad 为 false 时（轮询）不显示加载框 */
    public static void getOrderDetail(int actionId, String remark, String orderId, String orderSerialId, String payStatus, String memberId, boolean isShowLoad) {

        Map<String, String> params = new HashMap<String, String>();
        // This endpoint takes the key "OrderId" with a capital O, while the cancel and refund
        // calls use "orderId".
        params.put("OrderId", orderId);
        putSerialId(params, orderSerialId);
        // The stored member id wins: if UserManager returns "" and memberId is "m1", the map gets
        // "m1"; if UserManager returns "m9", it gets "m9" whatever was passed.
        if(TextUtils.isEmpty(UserManager.getInstance().getMemberId())){
            params.put("memberId", memberId);
        }else{
            params.put("memberId", UserManager.getInstance().getMemberId());
        }


        params.put("payStatus", payStatus);

        l urlRequest = new l(OrderDetailUrl.GET_ORDER_DETAIL);
        i request = j.a(urlRequest, params, OrderDetailBodyBean.class);

        // Parameters are logged before the request is submitted, and the URL object after it.
        mLog.d(TAG, "params = " + params);
        HttpManager.getInstance().request(actionId, remark, request, isShowLoad);
        mLog.d(TAG, "url = " + urlRequest);

    }

    /**
     * Adds orderSerialId only when it is non-null and non-empty, so the key is absent when no
     * serial id is given.
     */
    private static void putSerialId(Map<String, String> params, String orderSerialId) {
        if (!TextUtils.isEmpty(orderSerialId)) {
            params.put("orderSerialId", orderSerialId);
        }
    }


    //2、取消待支付订单
    public static void cancelNoPayOrder(int actionId, String remark, String orderId, String memberId) {
        // Forwards with a null serial id, so orderSerialId is left out of the request.
        cancelNoPayOrder(actionId, remark, orderId, null, memberId);
    }

    public static void cancelNoPayOrder(int actionId, String remark, String orderId, String orderSerialId, String memberId) {
        Map<String, String> params = new HashMap<String, String>();
        putSerialId(params, orderSerialId);

        if(TextUtils.isEmpty(UserManager.getInstance().getMemberId())){
            params.put("memberId", memberId);
        }else{
            params.put("memberId", UserManager.getInstance().getMemberId());
        }

        params.put("orderId", orderId);
        i request = j.a(new l(OrderDetailUrl.CANCEL_NO_PAY_ORDER), params,CancelNoPayOrderBodyBean.class);
        HttpManager.getInstance().request(actionId, remark, request, true);
    }

    //3、取消已支付订单
    public static void cancelHasPayOrder(int actionId, String remark, String orderId, String memberId) {
        // Same forwarding for paid orders: no serial id is sent.
        cancelHasPayOrder(actionId, remark, orderId, null, memberId);
    }

    public static void cancelHasPayOrder(int actionId, String remark, String orderId, String orderSerialId, String memberId) {
        Map<String, String> params = new HashMap<String, String>();
        putSerialId(params, orderSerialId);
        params.put("orderId", orderId);
        if(TextUtils.isEmpty(UserManager.getInstance().getMemberId())){
            params.put("memberId", memberId);
        }else{
            params.put("memberId", UserManager.getInstance().getMemberId());
        }
        i request = j.a(new l(OrderDetailUrl.CANCEL_HAS_PAY_ORDER), params,CancelHasPayOrderBodyBean.class);
        HttpManager.getInstance().request(actionId, remark, request, true);
    }

    //4、退票前校验
    public static void returnTicketCheck(int actionId, String remark, String orderId, List<ReturnTicketPassengerRequestBean> passengerList, String memberId) {
        // The refund check sends a ReturnTicketCheckRequestBean object instead of a map; memberId
        // follows the same stored-id-first rule.
        ReturnTicketCheckRequestBean mReturnTicketCheckRequestBean = new ReturnTicketCheckRequestBean();
        if(TextUtils.isEmpty(UserManager.getInstance().getMemberId())){
            mReturnTicketCheckRequestBean.setMemberId(memberId);
        }else{
            mReturnTicketCheckRequestBean.setMemberId(UserManager.getInstance().getMemberId());
        }
        mReturnTicketCheckRequestBean.setOrderId(orderId);
        mReturnTicketCheckRequestBean.setPassengerList(passengerList);
        i request = j.a(new l(OrderDetailUrl.RETURN_TICKET_CHECK), mReturnTicketCheckRequestBean,ReturnTicketCheckResult.class);
        HttpManager.getInstance().request(actionId, remark, request, true);
    }

    //5、退票
    public static void returnTicket(int actionId, String remark, String orderId, String passengerId, String memberId) {
        // One passengerId is sent per call and no serial id; the reply is read as
        // ReturnTicketResult.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        if(TextUtils.isEmpty(UserManager.getInstance().getMemberId())){
            params.put("memberId", memberId);
        }else{
            params.put("memberId", UserManager.getInstance().getMemberId());
        }
        params.put("passengerId", passengerId);
        i request = j.a(new l(OrderDetailUrl.RETURN_TICKET), params,ReturnTicketResult.class);
        HttpManager.getInstance().request(actionId, remark, request, true);
    }

}
