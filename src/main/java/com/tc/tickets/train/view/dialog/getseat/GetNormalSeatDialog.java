/*
 * Books a regular train order by polling. After show(messageKey), a Timer ticks every 2000 ms.
 * Each tick asks for the queued booking result one stage at a time, and once all three stages
 * report success it asks for the order detail instead. refreshUI reads each response, records
 * stage success as bits in mFlag and finishes with one ICallback call. mFlag, mFlowKey and the two
 * order ids are shared between the timer thread and refreshUI. reset(), run by the base show(),
 * clears them before polling starts.
 */
package com.tc.tickets.train.view.dialog.getseat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tc.tickets.train.bean.OrderDetailBodyBean;
import com.tc.tickets.train.http.request.api.OrderDetailService;
import com.tc.tickets.train.http.request.api.OrderService;
import com.tc.tickets.train.http.request.response.BookOrderConsumeResult;
import com.tc.tickets.train.task.IController;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 预定一般车次
 */
public class GetNormalSeatDialog extends GetSeatDialog implements IController {

	/**
	 * Task ids sent with each request and matched in refreshUI to tell the two kinds of response
	 * apart.
	 */
	private static final int GET_BOOK_ORDER_CONSUME_TD = 16; // 获取下单结果
	private static final int ORDER_DETAIL_TD = 17; // 获取订单详情

	/**
	 * These are bits of mFlag. The first three mark the booking stages, and the first two also
	 * serve as handler message codes 1 and 2. The last three let each final callback fire at most
	 * once.
	 */
	private static final byte CREATE_ORDER_SUCCESS = 1 << 0; // 创建订单成功
	private static final byte IDENTITY_VERIFY_SUCCESS = 1 << 1; // 身份验证成功
	private static final byte BOOK_ORDER_SUCCESS = 1 << 2; // 下单成功
	private static final byte GET_SEAT_SUCCESS = 1 << 3; // 预订成功
	private static final byte GET_SEAT_FAIL = 1 << 4; // 预订失败
	private static final byte PAY_FIRST = 1 << 5; // 预订成功，但要首先付款

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// msg.what is the stage chosen by the timer: 1, 2 or the literal 3. The text is set
			// through this Handler because the timer task runs on the Timer's own thread, while
			// the Handler delivers to the thread that created it.
			switch (msg.what) {
			case CREATE_ORDER_SUCCESS:
				mStatusTv.setText("订单等待处理...");
				break;
			case IDENTITY_VERIFY_SUCCESS:
				mStatusTv.setText("订单核验中...");
				break;
			case 3:
				mStatusTv.setText("订单处理中...");
				break;
			}
		}
	};

	private String mOrderId;
	private String mOrderSerialId;
	/**
	 * Stage sent with each result query: "1", "2" or "3". A successful response sets the bit for
	 * whichever stage is current.
	 */
	private String mFlowKey = "1";
	private String mMessageKey;
	private byte mFlag = 0;
	private Timer mTimer;

	public GetNormalSeatDialog(Context context, ICallback cb) {
		super(context, cb);
	}

	@Override
	protected void init() {
	}

	@Override
	protected void onDismiss() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	@Override
	public void refreshUI(int taskId, JsonResponse jsonResponse) {
		switch (taskId) {
		/******************** 获取下单结果 ********************/
		case GET_BOOK_ORDER_CONSUME_TD:
			if (jsonResponse.getRspCode().equals("0000")) {
				BookOrderConsumeResult bookOrderResult = (BookOrderConsumeResult) jsonResponse
						.getPreParseResponseBody();
				// Ids are kept from the first successful response that carries them, and are later
				// used for the order-detail query.
				if (TextUtils.isEmpty(mOrderId)) {
					mOrderId = bookOrderResult.orderId;
				}
				if (TextUtils.isEmpty(mOrderSerialId)) {
					mOrderSerialId = bookOrderResult.orderSerialId;
				}
				// Example: with mFlowKey "2", a successful response sets IDENTITY_VERIFY_SUCCESS
				// (2), so the next tick moves to stage "3". A response that is neither successful
				// nor a finished queue consumption changes nothing, and the next tick asks again.
				if (bookOrderResult.isSuccessed) {
					if ("1".equals(mFlowKey)) {
						mFlag |= CREATE_ORDER_SUCCESS;
					} else if ("2".equals(mFlowKey)) {
						mFlag |= IDENTITY_VERIFY_SUCCESS;
					} else if ("3".equals(mFlowKey)) {
						mFlag |= BOOK_ORDER_SUCCESS;
					}
				} else {
					if (bookOrderResult.isQueueConsumption) {
						dismiss();
						mCallback.onFail(bookOrderResult.MsgDesc);
					}
				}
			}
			break;
		/******************** 获取订单详情 ********************/
		case ORDER_DETAIL_TD:
			if ("0000".equals(jsonResponse.getRspCode())) {
				OrderDetailBodyBean book = (OrderDetailBodyBean) jsonResponse
						.getPreParseResponseBody();
				// Status is turned into a string and compared as text. Statuses other than 1, 8
				// and 11 leave the timer polling.
				if ("1".equals("" + book.getStatus())) {
					synchronized (GetNormalSeatDialog.this) {
						// The flag check under the lock lets success or pay be reported at most
						// once, even if several detail responses arrive.
						if ("0".equals(book.IsGrabOrder)&& "2".equals(book.PlaceStatus))
						{
							dismiss();
							if ((mFlag & GET_SEAT_SUCCESS) == 0) {
								mFlag |= GET_SEAT_SUCCESS;
								mCallback.onSuccess(book);
							}
						}else if ("2".equals( book.getPlaceOrderType()) || "1".equals(book.getPlaceOrderType())) {
							dismiss();
							if((mFlag&PAY_FIRST)==0){
								mFlag|=PAY_FIRST;
								mCallback.onPay(book);
							}
						}
					}
				} else if (("8").equals("" + book.getStatus())
						|| ("11").equals("" + book.getStatus())) {// 失败
					// Statuses 8 and 11 end the booking as failed.
					dismiss();
					synchronized (GetNormalSeatDialog.this) {
						if ((mFlag & GET_SEAT_FAIL) == 0) {
							mFlag |= GET_SEAT_FAIL;
							mCallback.onFail("预订失败");
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void showErrMessage(int taskId, int errCode, String msg) {

	}

	@Override
	protected void reset() {
		// Returns the state to stage 1 with no bits set, so a reused dialog starts its flow again.
		mStatusTv.setText("订单等待处理...");
		mOrderId = "";
		mOrderSerialId = "";
		mFlowKey = "1";
		mFlag = 0;
	}

	public void show(String messageKey) {
		super.show();
		mMessageKey = messageKey;
		// Cancels a timer left from an earlier show so that only one polling loop runs.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		// The first tick comes after 500 ms and then every 2000 ms, until dismiss() cancels the
		// timer through onDismiss().
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if ((mFlag & CREATE_ORDER_SUCCESS) != 0
						&& (mFlag & IDENTITY_VERIFY_SUCCESS) != 0
						&& (mFlag & BOOK_ORDER_SUCCESS) != 0) {
					OrderDetailService.getOrderDetail(ORDER_DETAIL_TD,
							getIdentification(), mOrderId, mOrderSerialId,
							false);
				} else {
					// Trace: no bits gives stage "1"; bit 1 alone gives stage "2"; bits 1 and 2
					// give stage "3". The query that follows carries that stage.
					if ((mFlag & CREATE_ORDER_SUCCESS) != 0) {
						if ((mFlag & IDENTITY_VERIFY_SUCCESS) != 0) {
							mFlowKey = "3";
							mHandler.sendEmptyMessage(3);
						} else {
							mFlowKey = "2";
							mHandler.sendEmptyMessage(IDENTITY_VERIFY_SUCCESS);
						}
					} else {
						mHandler.sendEmptyMessage(CREATE_ORDER_SUCCESS);
					}
					OrderService.getBookOrderConsumeResult(
							GET_BOOK_ORDER_CONSUME_TD, getIdentification(),
							mFlowKey, mMessageKey);
				}
			}
		}, 500, 2000);
	}

}
