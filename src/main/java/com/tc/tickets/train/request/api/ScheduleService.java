/*
 * Train schedule queries: a route listing by pinyin station names and a single train's detail,
 * both read as TrainScheduleResult.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.request.response.TrainScheduleResult;
import com.tc.tickets.train.request.url.ScheduleUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

public class ScheduleService {

	public static void getTrainSchedule(int actionId, String remark, String startPyName, String endPyName,
			String trainDate) {
		Map<String, String> params = new HashMap<String, String>();
		// Keys here are lower camel case, such as fromPlacepy, while the detail call uses
		// capitalised keys.
		params.put("fromPlacepy", startPyName);
		params.put("toPlacepy", endPyName);
		params.put("queryDate", trainDate);
		i request = j.a(new l(ScheduleUrl.GET_TRAIN_SCHEDULE), params, TrainScheduleResult.class);
		HttpManager.getInstance().request(actionId, remark, request, false);
	}

	public static void getTrainScheduleDetail(int actionId,String remark,  String startCity,  String endCity, String queryDate, String trainNum){
		Map<String, String> params = new HashMap<String, String>();
		params.put("DepartureStation", startCity);
		params.put("DestinationStation", endCity);
		params.put("QueryDate", queryDate);
		params.put("TrainNumber", trainNum);
		// srcTimeRange is always sent, as an empty string.
		params.put("srcTimeRange", "");
		i request = j.a(new l(ScheduleUrl.GET_TRAIN_INFO), params, TrainScheduleResult.class);
		// The detail call passes true as the last argument of request; the listing passes false.
		HttpManager.getInstance().request(actionId, remark, request, true);
	}
}
