/*
 * Sends share-content requests. Every public method ends in the private getShareMessage, which
 * puts shareType, orderId and memberId into a map and passes it, with ShareUrl.GET_SHARE_MESSAGE
 * and ShareResult.class, to j.a. It then hands the result to HttpManager under the caller's
 * requestId and tag. The list variant sends shareType "1" and both detail variants send "2".
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.response.ShareResult;
import com.tc.tickets.train.request.url.ShareUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享获取接口
 */
public class ShareService {

    /**
     * 获取分享内容
     */
    public static void getShareMessage(int requestId, String tag, String shareType, String orderId, String memberId) {
        // Starts from an empty map, so only the three standard keys are sent.
        getShareMessage(requestId, tag, shareType, orderId, memberId, new HashMap<String, String>());
    }

    /**
     * Writes into the caller's map, so keys placed there beforehand are sent too, and a preset
     * shareType, orderId or memberId key is overwritten.
     */
    private static void getShareMessage(int requestId, String tag, String shareType, String orderId, String memberId, Map<String, String> map) {
        map.put("shareType", shareType);
        map.put("orderId", orderId);
        map.put("memberId", memberId);
        i request = j.a(new l(ShareUrl.GET_SHARE_MESSAGE), map, ShareResult.class);
        HttpManager.getInstance().request(requestId, tag, request, false);
    }

    public static void getListShareMessage(int requestId, String tag, String orderId, String memberId) {
        getShareMessage(requestId, tag, "1", orderId, memberId);
    }

    public static void getDetailShareMessage(int requestId, String tag, String orderId, String memberId) {
        getShareMessage(requestId, tag, "2", orderId, memberId);
    }

    /** 抢票订单详情：带上订单流水号和分享入口，会员为当前登录用户 */
    public static void getDetailShareMessage(int requestId, String tag, String orderId, String orderSerialId, String shareSource) {
        Map<String, String> map = new HashMap<>();
        map.put("orderSerialId", orderSerialId);
        map.put("shareSource", shareSource);
        // The member id comes from the logged-in user, not a parameter. For example, orderSerialId
        // "S1" and shareSource "x" give a map with those two keys plus shareType "2", orderId and
        // that member id.
        getShareMessage(requestId, tag, "2", orderId, UserManager.getInstance().getMemberId(), map);
    }
}
