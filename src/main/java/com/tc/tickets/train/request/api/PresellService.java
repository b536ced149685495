/*
 * Fetches the presale days as a PresellResult; no parameters are sent, so null is passed where a
 * map would go, with false as the last argument of request.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.request.response.PresellResult;
import com.tc.tickets.train.request.url.PresellUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

public class PresellService {

	public static void getPresellDays(int actionId, String remark) {
		i request = j.a(new l(PresellUrl.GET_DAYS), null, PresellResult.class);
		HttpManager.getInstance().request(actionId, remark, request, false);
	}

}
