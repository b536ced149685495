/*
 * Passenger list and add-passenger calls for the 12306 account stored in UserManager. Both short
 * add overloads forward to the ten-argument addNewPassenger. It always sends CertNo, PassengeType,
 * PassengerName, UserName and CertType, and adds ParentName, CountryCode, OperationTypeId and
 * BornDate only when they have text. Every call passes true as the last argument of request.
 */
package com.tc.tickets.train.request.api;

import android.text.TextUtils;

import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.bean.AddPassengerBean;
import com.tc.tickets.train.request.response.PassengerInfoResult;
import com.tc.tickets.train.request.url.PassengerUrl;
import com.tc.tickets.train.task.HttpManager;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

public class PassengerService {

	public static void getAllPassengerList(int actionId, String remark) {
		// Type "1" is the only list type requested here.
		getPassengerListByType(actionId, remark, "1");
	}

	/**
	 * 添加新乘客
	 * @param actionId 请求的唯一标识
	 * @param remark  备注
	 * @param idNo 证件号
	 * @param passengerType  乘客类型
	 * @param name 姓名
	 * @param cardType  证件类型
	 */
	public static void addNewPassenger(int actionId, String remark, String idNo, String passengerType, String name, String cardType) {	
		// Sends no parent name, country code, operation type or birth date, so those keys are left
		// out.
		addNewPassenger(actionId, remark, idNo, null, passengerType, name, null, null, cardType, null);
	}

	public static void addNewPassenger(int actionId, String remark, String idNo, String passengerType, String name, String cardType,String parentName,String bornDate) {	
		// parentName is the seventh parameter here but the fourth of the full overload; keep that
		// mapping when editing either signature.
		addNewPassenger(actionId, remark, idNo, parentName,  passengerType, name, null, null, cardType,bornDate);
	}

	private static void getPassengerListByType(int actionId, String remark, String type) {
		Map<String, String> params = new HashMap<String, String>();
		// OtherAccounts carries the stored 12306 user name, the same value addNewPassenger sends
		// as UserName.
		params.put("OtherAccounts", UserManager.getInstance().get12306UserName());
		params.put("Type", type);
		i request = j.a(new l(PassengerUrl.GET_PASSENGER_LIST), params, PassengerInfoResult.class);
		HttpManager.getInstance().request(actionId, remark, request, true);
	}

	public static void addNewPassenger(int actionId, String remark, String idNo, String parentName, String passengerType, String name,
			 String countryCode, String operationTypeId, String cardType,String bornDate) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("CertNo", idNo);
		if (!TextUtils.isEmpty(parentName)) {
			params.put("ParentName", parentName);
		}
		// The key is spelled "PassengeType", and it is sent exactly as written here.
		params.put("PassengeType", passengerType);
		params.put("PassengerName", name);
		if (!TextUtils.isEmpty(countryCode)) {
			params.put("CountryCode", countryCode);
		}
		if (!TextUtils.isEmpty(operationTypeId)) {
			params.put("OperationTypeId", operationTypeId);
		}
		params.put("UserName", UserManager.getInstance().get12306UserName());
		params.put("CertType", cardType);
		if (!TextUtils.isEmpty(bornDate)) {
			params.put("BornDate", bornDate);
		}
		i request = j.a(new l(PassengerUrl.ADD_NEW_PASSENGER), params,
				AddPassengerBean.class);
		HttpManager.getInstance().request(actionId, remark, request, true);
	}

}
