/*
 * Starts an Alipay or WeChat payment: each method sends the caller's AliBody or WxBody object to
 * its PayUrl endpoint, reads AliResult or WxPayResult, and passes true as the last argument of
 * request.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.request.param.AliBody;
import com.tc.tickets.train.request.param.WxBody;
import com.tc.tickets.train.request.response.AliResult;
import com.tc.tickets.train.request.response.WxPayResult;
import com.tc.tickets.train.request.url.PayUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

public class PayService {

	public static void aliPay(int actionId, String remark, AliBody aliBody) {
		i request = j.a(new l(PayUrl.ALI_PAY), aliBody, AliResult.class);
		HttpManager.getInstance().request(actionId, remark, request, true);
	}

	public static void wxPay(int actionId, String remark, WxBody wxBody) {
		i request = j.a(new l(PayUrl.WX_PAY), wxBody, WxPayResult.class);
		HttpManager.getInstance().request(actionId, remark, request, true);
	}

}
