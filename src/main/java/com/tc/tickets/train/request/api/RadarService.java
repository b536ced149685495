/*
 * Two ticket queries that send the same four fields (departure station, destination station, train
 * number and query date) and read the same RangeTicketsResult; they differ only in the RadarUrl
 * endpoint.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.request.response.RangeTicketsResult;
import com.tc.tickets.train.request.url.RadarUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

public class RadarService {

	public static void getRangeTickets(int actionId, String remark, String start, String end, String trainId, String date) {
		l urlRequest = new l(RadarUrl.GET_RANGE_TICKET);
		Map<String, String> params = new HashMap<String, String>();
		params.put("DepartureStation", start);
		params.put("DestinationStation", end);
		params.put("TrainNumber", trainId);
		// date goes out unchanged as QueryDate; no format is checked here.
		params.put("QueryDate", date);
		i request = j.a(urlRequest, params, RangeTicketsResult.class);
		HttpManager.getInstance().request(actionId, remark, request, false);
	}

	/**
	 * Same fields as getRangeTickets, sent to GET_REPLACEMENT_TICKET; a change to one request's
	 * fields may need repeating in the other.
	 */
	public static void getReplacementTicket(int actionId, String remark, String start, String end, String trainId, String date) {
		l urlRequest = new l(RadarUrl.GET_REPLACEMENT_TICKET);
		Map<String, String> params = new HashMap<String, String>();
		params.put("DepartureStation", start);
		params.put("DestinationStation", end);
		params.put("TrainNumber", trainId);
		params.put("QueryDate", date);
		i request = j.a(urlRequest, params, RangeTicketsResult.class);
		HttpManager.getInstance().request(actionId, remark, request, false);
	}

}
