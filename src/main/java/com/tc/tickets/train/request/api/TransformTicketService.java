/*
 * Builds a transfer query from departure station, arrival station and date, and sends it to
 * TransformTicketUrl.GET_TRANSFORM_TICKET_INFO through HttpManager with
 * TransformTicketResult.class as the result type.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.request.response.TransformTicketResult;
import com.tc.tickets.train.request.url.TransformTicketUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

/**
 * 中转信息接口
 */
public class TransformTicketService {

    public static void getTransformTicket(int requestId, String tag, String departStation, String arriveStation, String queryDate) {
        Map<String, String> map = new HashMap<>();
        // Keys are capitalized, unlike the lower-case keys in ShareService; HashMap accepts null
        // values, so all three are put as given.
        map.put("DepartStation", departStation);
        map.put("ArriveStation", arriveStation);
        map.put("QueryDate", queryDate);
        i request = j.a(new l(TransformTicketUrl.GET_TRANSFORM_TICKET_INFO), map, TransformTicketResult.class);
        HttpManager.getInstance().request(requestId, tag, request, false);
    }
}
