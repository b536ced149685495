/*
 * Requests a client id: the device profile goes into a GetClientIdBody object instead of a map,
 * and the reply is read as ClientId.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.request.bean.ClientId;
import com.tc.tickets.train.request.param.GetClientIdBody;
import com.tc.tickets.train.request.url.ClientIdUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

public class ClientIdService {

	public static void getClientId(int actionId, String remark, String deviceProfile) {
		GetClientIdBody getClientIdBody = new GetClientIdBody();
		getClientIdBody.deviceProfile = deviceProfile;
		i request = j.a(new l(ClientIdUrl.GET_CLIENT_ID), getClientIdBody, ClientId.class);
		// Passes true as the last argument of request, while the configuration reads pass false.
		HttpManager.getInstance().request(actionId, remark, request, true);
	}
}
