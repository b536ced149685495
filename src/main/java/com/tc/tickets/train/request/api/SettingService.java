/*
 * Saves user feedback: the text and the stored memberId go to SettingUrl.SAVE_FEEDBACK, the reply
 * is read as FeedbackResult, and true is passed as the last argument of request.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.response.FeedbackResult;
import com.tc.tickets.train.request.url.SettingUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

public class SettingService {

    public static void saveFeedback(int actionId, String remark, String content) {
        l urlRequest = new l(SettingUrl.SAVE_FEEDBACK);
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        // memberId is not an argument; it is read from UserManager at call time.
        params.put("memberId", UserManager.getInstance().getMemberId());
        i request = j.a(urlRequest, params, FeedbackResult.class);
        HttpManager.getInstance().request(actionId, remark, request, true);
    }

}
