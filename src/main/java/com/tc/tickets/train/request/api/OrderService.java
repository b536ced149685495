/*
 * Order list and booking calls. The three list methods differ only in the orderType they pass to
 * getOrderListByType: "0" for getAllOrderList, "1" for getUnpayOrderList and "2" for
 * getUnoutOrderList.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.param.BookOrderBody;
import com.tc.tickets.train.request.response.BookOrderResult;
import com.tc.tickets.train.request.response.TrainOrderResult;
import com.tc.tickets.train.request.url.OrderUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

public class OrderService {

	public static void getAllOrderList(int actionId, String remark,int pageNumber) {
		getOrderListByType(actionId, remark, "0",pageNumber);
	}

	public static void getUnpayOrderList(int actionId, String remark,int pageNumber) {
		getOrderListByType(actionId, remark, "1",pageNumber);
	}

	public static void getUnoutOrderList(int actionId, String remark,int pageNumber) {
		getOrderListByType(actionId, remark, "2",pageNumber);
	}

	public static void getOrderListByType(int actionId, String remark, String orderType, int pageNumber) {
		Map<String, String> params = new HashMap<String, String>();
		// memberId always comes from UserManager here; no caller value is accepted.
		params.put("memberId", UserManager.getInstance().getMemberId());
		params.put("orderType", orderType);
		// The page number is sent under the lowercase key "pagenumber" as decimal text, so 3
		// becomes "3".
		params.put("pagenumber", String.valueOf(pageNumber));
		i request = j.a(new l(OrderUrl.GET_ORDER_LIST), params, TrainOrderResult.class);
		HttpManager.getInstance().request(actionId, remark, request, false);
	}

	public static void bookOrder(int actionId, String remark, BookOrderBody bookOrderBody) {
		// Booking sends the BookOrderBody object itself and passes true to request, while the list
		// queries pass false.
		i request = j.a(new l(OrderUrl.BOOK_ORDER), bookOrderBody, BookOrderResult.class);
		HttpManager.getInstance().request(actionId, remark, request, true);
	}
}
