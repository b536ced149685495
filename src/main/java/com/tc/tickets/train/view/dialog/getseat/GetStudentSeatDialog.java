/*
 * Books a student-ticket order in steps. show() sends a create-order request, and the create
 * response triggers one order-detail query. That first detail either hands the order over for
 * payment or sends an occupy-seat request with the joined passenger names. Once occupying is
 * accepted, APPLY_GET_SEAT_SUCCESS is set and a Timer polls the order detail every 2000 ms until a
 * status decides success, payment or failure. mFlag and the stored order ids are shared between
 * refreshUI, the timer and showErrMessage, and reset(), run by the base show(), clears them.
 */
package com.tc.tickets.train.view.dialog.getseat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tc.tickets.train.bean.OrderDetailBodyBean;
import com.tc.tickets.train.bean.PassengerDataBean;
import com.tc.tickets.train.http.request.api.OrderDetailService;
import com.tc.tickets.train.http.request.api.OrderService;
import com.tc.tickets.train.http.request.param.BookOrderBody;
import com.tc.tickets.train.http.request.response.CreateOrderResult;
import com.tc.tickets.train.http.request.response.OccupySeatResult;
import com.tc.tickets.train.task.IController;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 预定学生车次
 */
public class GetStudentSeatDialog extends GetSeatDialog implements IController {

	/**
	 * Task ids sent with each request and matched in refreshUI.
	 */
	private static final int TD_CREATE_ORDER = 16; // 创建订单
	private static final int TD_OCCUPY_SEAT = 17; // 占座
	private static final int TD_ORDER_DETAIL = 18; // 订单详情

	/**
	 * These are bits of mFlag. APPLY_GET_SEAT_SUCCESS splits detail responses into those before
	 * and after occupying, and the other three keep each final callback to one call.
	 */
	private static final int APPLY_GET_SEAT_SUCCESS = 1 << 0; // 申请占座成功
	private static final int GET_SEAT_FAIL = 1 << 2; // 预订失败
	private static final int GET_SEAT_SUCCESS = 1 << 1; // 预订成功
	private static final int PAY_FIRST = 1 << 3; // 预订成功，但要首先付款

	private List<PassengerDataBean> mPassengers;
	private String mOrderId;
	private String mOrderSerialId;
	private int mFlag = 0;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is a stage number: 1 from reset(), 2 after create-order, 3 before the
			// occupy request and 4 after it succeeds. The constants in the first two cases only
			// supply the values 1 and 2.
			switch (msg.what) {
			case APPLY_GET_SEAT_SUCCESS:
				mStatusTv.setText("正在创单...");
				break;
			case GET_SEAT_SUCCESS:
				mStatusTv.setText("创单成功，正在核验...");
				break;
			case 3:
				mStatusTv.setText("申请占座中...");
				break;
			case 4:
				mStatusTv.setText("申请占座成功，占座中...");
				break;
			}

		}
	};

	private Timer mTimer;

	public GetStudentSeatDialog(Context context, ICallback cb) {
		super(context, cb);
	}

	@Override
	protected void init() {
	}

	@Override
	protected void onDismiss() {
		super.onDismiss();
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	@Override
	public void refreshUI(int taskId, JsonResponse jsonResponse) {
		switch (taskId) {
		// 创建订单
		case TD_CREATE_ORDER:
			if (jsonResponse.getRspCode().equals("0000")) {
				CreateOrderResult result = (CreateOrderResult) jsonResponse
						.getPreParseResponseBody();
				if (result != null) {
					// A non-null body moves to the check stage and asks for the detail once, with
					// the ids from this response. The timer is not polling yet.
					mHandler.sendEmptyMessage(GET_SEAT_SUCCESS);
					OrderDetailService.getOrderDetail(TD_ORDER_DETAIL,
							getIdentification(), result.orderId,
							result.orderSerialId, false);
				}
			} else {
				dismiss();
				mCallback.onFail(jsonResponse.getRspDesc());
			}
			break;
		// 占座
		case TD_OCCUPY_SEAT: {
			if (jsonResponse.getRspCode().equals("0000")) {
				OccupySeatResult occupy = (OccupySeatResult) jsonResponse
						.getPreParseResponseBody();
				if (occupy != null) {
					// Setting this bit before the timer starts makes every polled detail take the
					// decision branch.
					mFlag |= APPLY_GET_SEAT_SUCCESS;
					mHandler.sendEmptyMessage(4);
					// Any earlier timer is cancelled so that only one polling loop runs. The first
					// poll comes after 500 ms and then every 2000 ms.
					if (mTimer != null) {
						mTimer.cancel();
					}
					mTimer = new Timer();
					mTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							OrderDetailService.getOrderDetail(TD_ORDER_DETAIL,
									getIdentification(), mOrderId,
									mOrderSerialId, false);
						}
					}, 500, 2000);
				}
			} else {
				dismiss();
				mCallback.onFail(jsonResponse.getRspDesc());
			}
		}
			break;
		// 订单详情
		case TD_ORDER_DETAIL:
			if (jsonResponse.getRspCode().equals("0000")) {
				OrderDetailBodyBean body = (OrderDetailBodyBean) jsonResponse
						.getPreParseResponseBody();
				// The stored ids feed the occupy request and the later polling, so each detail
				// response refreshes them.
				mOrderId = body.getOrderSerialNo();
				mOrderSerialId = body.getSerialId();
				// Before occupying succeeds, this is the single detail response requested after
				// create-order; after that, it is one of the timer's polls.
				if ((mFlag & APPLY_GET_SEAT_SUCCESS) != 0) {
					if (("1").equals("" + body.getStatus())) { // 成功
						// Status 1 with IsGrabOrder "0" and PlaceStatus "2" is success. Otherwise
						// a place-order type of "1" or "2" means pay first, and any other status-1
						// response keeps polling.
						if ("0".equals(body.IsGrabOrder)&& "2".equals(body.PlaceStatus))
						{
							synchronized (GetStudentSeatDialog.this) {
								if ((mFlag & GET_SEAT_SUCCESS) == 0) {
									mFlag |= GET_SEAT_SUCCESS;
									dismiss();
									mCallback.onSuccess(body);
								}
							}
						} else 
						if ("2".equals(body.getPlaceOrderType()) || "1".equals(body.getPlaceOrderType())) {
							synchronized (GetStudentSeatDialog.this) {
								if ((mFlag & PAY_FIRST) == 0) {
									mFlag |= PAY_FIRST;
									dismiss();
									mCallback.onPay(body);
								}
							}
						}
					} else if (("8").equals("" + body.getStatus())
							|| ("11").equals("" + body.getStatus())) {// 失败
						// Statuses 8 and 11 end the booking as failed, reported once.
						synchronized (GetStudentSeatDialog.this) {
							if ((mFlag & GET_SEAT_FAIL) == 0) {
								mFlag |= GET_SEAT_FAIL;
								dismiss();
								mCallback.onFail("预订失败");
							}
						}
					}
				} else {
					// On the first detail, a pay-first order skips occupying entirely and is
					// reported without a flag guard.
					if ("2".equals(body.getPlaceOrderType()) || "1".equals(body.getPlaceOrderType())) {
						dismiss();
						mCallback.onPay(body);
					} else {
						// Joins last names with a full-width comma; for example, passengers A and
						// B give "A，B". The list from show() must be non-null, and an empty list
						// sends an empty string.
						StringBuilder passengersBuilder = new StringBuilder();
						for (int i = 0; i < mPassengers.size(); i++) {
							String name = mPassengers.get(i).getLname();
							if (i > 0)
								passengersBuilder.append("，");
							passengersBuilder.append(name);
						}
						mHandler.sendEmptyMessage(3);
						OrderService.occupySeat(TD_OCCUPY_SEAT,
								getIdentification(), mOrderSerialId,
								passengersBuilder.toString());
					}
				}
			}
			break;
		}
	}

	@Override
	public void showErrMessage(int taskId, int errCode, String msg) {
		// A failed poll is asked again on the next tick; any other failed request ends the booking.
		if (taskId != TD_ORDER_DETAIL || (mFlag & APPLY_GET_SEAT_SUCCESS) == 0) {
			dismiss();
			mCallback.onFail(msg);
		}
	}

	@Override
	protected void reset() {
		// Clears all bits and ids and posts the stage 1 text, so a reused dialog starts again from
		// create-order.
		mFlag = 0;
		mOrderId = "";
		mOrderSerialId = "";
		mHandler.sendEmptyMessage(1);
	}

	public void show(BookOrderBody createOrderBody,
			List<PassengerDataBean> passengers) {
		super.show();
		// Stored before the request so that the first detail response can read it.
		mPassengers = passengers;
		OrderService.createOrder(TD_CREATE_ORDER, getIdentification(),
				createOrderBody);
		// Stops any polling left from an earlier show.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
	}
}
