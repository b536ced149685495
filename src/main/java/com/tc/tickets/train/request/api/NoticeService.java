/*
 * Notice lookups share one private getNotice, which sends a single noteType to
 * NoticeUrl.GET_NOTICE and reads NoticeResult; the public methods only choose the type.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.request.response.NoticeResult;
import com.tc.tickets.train.request.url.NoticeUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

public class NoticeService {

    private static void getNotice(int actionId, String remark, String noteType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("noteType", noteType);
        i request = j.a(new l(NoticeUrl.GET_NOTICE), params, NoticeResult.class);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    public static void getHomeNotice(int actionId, String remark) {
        // Home notices are type "1"; calendar notices use "2" and order notices "3" below.
        getNotice(actionId, remark, "1");
    }

    public static void getCalendarNotice(int actionId, String remark) {
        getNotice(actionId, remark, "2");
    }

    public static void getOrderNotice(int actionId, String remark) {
        getNotice(actionId, remark, "3");
    }

}
