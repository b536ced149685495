/*
 * Sends the frequent-train requests. Both public methods post only memberId to a CollectUrl
 * endpoint and name the class the reply is parsed into; actionId, remark and showLoading go to
 * HttpManager unchanged.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.request.response.ClearCollectTrainResult;
import com.tc.tickets.train.request.response.CollectTrainListResult;
import com.tc.tickets.train.request.url.CollectUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

public class CollectService {

	private static void request(int actionId, String remark, CollectUrl url, String memberId, Class<?> result, boolean showLoading) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", memberId);
		// The params map, an l built from url, and the result class go to j.a, and the request it
		// returns is handed to HttpManager.
		i request = j.a(new l(url), params, result);
		HttpManager.getInstance().request(actionId, remark, request, showLoading);
	}

	public static void getCollectTrainList(int actionId, String remark, String memberId, boolean showLoading) {
		request(actionId, remark, CollectUrl.GET_COLLECT_TRAIN_LIST, memberId, CollectTrainListResult.class, showLoading);
	}

	public static void clearCollectTrainList(int actionId, String remark, String memberId, boolean showLoading) {
		request(actionId, remark, CollectUrl.CLEAR_COLLECT_TRAIN_LIST, memberId, ClearCollectTrainResult.class, showLoading);
	}

}
