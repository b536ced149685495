/*
 * Drives the order-filling screen for one train leg: it reads an OrderNeedInfo from the launching
 * intent, requests that train's schedule detail, and lets the user pick a seat, passengers and a
 * contact phone before submitting a booking. Network replies arrive in refreshUI, told apart by
 * the TD_ task constants. The schedule reply fills the departure, arrival and query-key fields and
 * builds the seat dialog, and bookOrder later reads those same fields. A successful booking opens
 * a pay dialog, and pay outcomes come back through a listener registered in initData and
 * unregistered in onDestroy. For a transfer trip, the first leg's reply stores a relation key on
 * the next leg's OrderNeedInfo, which is then opened as a new instance of this screen.
 */
package com.tc.tickets.train.ui.order.fill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.tickets.train.R;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.myenum.EnumLogin;
import com.tc.tickets.train.payapi.IPayListener;
import com.tc.tickets.train.payapi.PayManager;
import com.tc.tickets.train.request.api.OrderService;
import com.tc.tickets.train.request.api.ScheduleService;
import com.tc.tickets.train.request.bean.OrderNeedInfo;
import com.tc.tickets.train.request.bean.PassengerDataBean;
import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.request.bean.TrainSchedule;
import com.tc.tickets.train.request.bean.TransferParams;
import com.tc.tickets.train.request.param.BookOrderBody;
import com.tc.tickets.train.request.response.BookOrderResult;
import com.tc.tickets.train.request.response.TrainScheduleResult;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.ui.base.AC_Auth;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.ui.base.webview.AC_WebViewBase;
import com.tc.tickets.train.ui.dialog.PayDialog;
import com.tc.tickets.train.ui.dialog.TrainStopInfoDialog;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.tc.tickets.train.ui.dialog.seat.ChooseSeatDialog;
import com.tc.tickets.train.ui.order.fill.adapter.PassengerAdapter;
import com.tc.tickets.train.ui.order.passenger.FG_SelectPassenger;
import com.tc.tickets.train.ui.popup.PricePopup;
import com.tc.tickets.train.ui.radar.FG_Radar;
import com.tc.tickets.train.utils.Utils_InputMethod;
import com.tc.tickets.train.utils.Utils_Time;
import com.tc.tickets.train.utils.Utils_Toast;
import com.tc.tickets.train.utils.Utils_Verification;
import com.tc.tickets.train.utils.log.debug.LogInterface;
import com.tc.tickets.train.utils.log.debug.LogTool;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单填写页面
 */

public class FG_FillOrder extends FG_TitleBase implements AC_Auth.ILoginAction {

	private static final String TAG = "fg_fillOrder";

	/**
	 * Task identifiers passed to the service calls and matched again in refreshUI and
	 * showErrMessage to tell which request a reply belongs to.
	 */
	public static final int TD_GET_TRAIN_SCHEDULE_DETAIL = 4368;
	public static final int TD_BOOK_ORDER = 4370;
	public static final int TD_ALI_PAY = 4371;


	private LogInterface mLog = LogTool.getLogType();
	/**
	 * Request code for the passenger picker, checked in onActivityResult.
	 */
	public static final int ADD_PASSENGER_REQUEST_CODE = 4369;

	public static final String KEY_ORDER_NEED_INFO = "order_need_info";
	public static final String KEY_SELECTED = "selected_adult";

	@BindView(R.id.phoneNum_et)
	EditText mPhoneNumTv;
	@BindView(R.id.book_tv)
	TextView mBookTv;
	@BindView(R.id.totalPrice_tv)
	TextView mTotalPriceTv;

	@BindView(R.id.fromCity_tv)
	TextView mFromCityTv;
	@BindView(R.id.toCity_tv)
	TextView mToCityTv;
	@BindView(R.id.fromTime_tv)
	TextView mFromTimeTv;
	@BindView(R.id.fromDay_tv)
	TextView mFromDayTv;
	@BindView(R.id.toTime_tv)
	TextView mToTimeTv;
	@BindView(R.id.toDay_tv)
	TextView mToDayTv;
	@BindView(R.id.trainNo_tv)
	TextView mTrainNoTv;
	@BindView(R.id.usedTime_tv)
	TextView mUsedTimeTv;
	@BindView(R.id.seatType_tv)
	TextView mSeatTypeTv;
	@BindView(R.id.selectedSeat_tv)
	TextView mSelectSeatHintTv;
	@BindView(R.id.radarInstruction_tv)
	TextView mRadarInstructionTv;
	@BindView(R.id.fillOrderNotice_tv)
	TextView mNoticeTv;

	@BindView(R.id.passengers_rv)
	RecyclerView mPassengerRv;
	@BindView(R.id.radar_ll)
	View mRadarLayout;
	@BindView(R.id.bottom_ll)
	View mBottomView;
	@BindView(R.id.priceArrow_img)
	ImageView mArrowImg;

	/**
	 * Arrow rotations for the price popup: mShowAnim turns 0 to 180 degrees when the popup opens,
	 * and mDismissAnim turns 180 to 360 when it closes. Both keep their end state, so the arrow
	 * stays flipped while the popup is visible.
	 */
	private Animation mShowAnim;
	Animation mDismissAnim;

	/**
	 * 座位
	 */
	TicketState mCheckedSeat;

	/**
	 * 车票状态容器
	 */
	private ChooseSeatDialog mSeatDialog;

	/**
	 * 数据适配器
	 */
	PassengerAdapter mPassengerAdapter;

	/**
	 * 车次序号
	 */
	String MainTrainNo, FromStation, ToStation, mDate;
	/**
	 * Passenger count reported by the adapter's PriceListener. It multiplies the seat price both
	 * in notifyTotalPrice and in the amount handed to the PayDialog.
	 */
	int mPassengerNum;


	/**
	 * 订单信息
	 */
	String mOrderId, mMemberId;

	private PricePopup mPricePop;
	private String mQueryDate;
	OrderNeedInfo mOrderNeedInfo;

	private Dialog mLoadFailDialog;
	private Dialog mCannotBookDialog;
	private Dialog mCannotAddMorePassengerDialog;
	private PayDialog mPayDialog;

	private Dialog mNightWarnDialog;

	/**
	 * Fixed values copied unchanged into every BookOrderBody.
	 */
	private String acceptNoSeat = "1";

	/**
	 * DepartDate, ArrialTime, CloseTime, QueryKey and TrainNo stay empty until the schedule reply
	 * fills them. Until then the book button's time check cannot pass.
	 */
	private String DepartDate = "";
	private String OrderType = "2";
	private String ArrialTime = "";
	private String Source = "0";
	private String CloseTime = "";
	private String SeatClass = "";
	private String QueryKey = "";

	private BookOrderBody.ContactInfoBean ContactInfo = new BookOrderBody.ContactInfoBean();
	/**
	 * 席别Code
	 */
	private String SeatClassCode = "";
	private String TrainNo = "";

	/**
	 * 儿童乘客，按所属成人的证件号分组
	 */
	private Map<String, List<PassengerDataBean>> mChildren
		= new HashMap<>();


	/**
	 * Packs the OrderNeedInfo under KEY_ORDER_NEED_INFO, where initData reads it back, and opens
	 * this fragment inside the generic container activity. The next leg of a transfer trip is
	 * opened the same way.
	 */
	public static void startActivity(Context context, OrderNeedInfo orderNeedInfo) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_ORDER_NEED_INFO, orderNeedInfo);
		context.startActivity(AC_ContainFGBase.createIntent(context,
			FG_FillOrder.class.getName(), "订单填写", bundle));
	}

	private IPayListener mPayListener = new IPayListener() {
		@Override
		public void onPaySuccess() {
			showPayResult(true);
		}

		@Override
		public void onPayError(String desc, int errorCode) {
			showPayResult(false);
		}

		@Override
		public void onNotPay(int payType) {
			showPayResult(false);
		}

		@Override
		public void onPayCancel() {
			showPayResult(false);
		}
	};

	/**
	 * Shows the follow-up prompt after any pay outcome. Only success is passed through, and only
	 * to the tracking calls. A transfer leg that still has a next leg offers to open that leg and
	 * close this page. The last transfer leg only tracks the answer. A normal order asks whether
	 * payment is done, and "已完成" closes the page.
	 */
	void showPayResult(final boolean success) {
		if (mOrderNeedInfo.transferLine != 0) {
			if (mOrderNeedInfo.nextOrderNeedInfo != null) {
				// 提交第一程
				new WarnDialog.Builder(getContext())
					.setNoTitle(true)
					.setMessage("为保证您的出行，请在支付完一程后立即购买另外一程~")
					.setNo("暂不需要", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							TrackConfig.flipDiapayselftips(getContext(), success);
						}
					})
					.setYesButtonColor(R.color.black)
					.setYes("立即前往", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							TrackConfig.flipDiapaybuytips(getContext());
							// Starts a fresh fill-order screen for the next leg. Its OrderNeedInfo
							// already holds the relation key stored when this leg's booking
							// succeeded, so that booking carries the link to this one.
							FG_FillOrder.startActivity(getContext(), mOrderNeedInfo.nextOrderNeedInfo);
							onBackAction();
						}
					}).show();
			} else {
				new WarnDialog.Builder(getContext())
					.setNoTitle(true)
					.setMessage("为保证您的出行，请在支付完一程后立即购买另外一程~")
					.setNo("暂未支付", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							TrackConfig.flipDiapayselftips(getContext(), success);
						}
					})
					.setYesButtonColor(R.color.black)
					.setYes("已完成", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							TrackConfig.flipDiapayselftips(getContext(), success);
						}
					}).show();
			}

		} else {
			// 普通订单
			new WarnDialog.Builder(getContext())
				.setNoTitle(true)
				.setMessage("您是否已完成支付？")
				.setNo("暂未支付", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (success) {
							TrackConfig.diapaypaytips(getContext(), true);
						} else {
							TrackConfig.diapaypaytips(getContext(), false);
						}
					}
				}).setYes("已完成", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					TrackConfig.diapaypaygo(getContext());
					onBackAction();
				}
			}).show();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fg_fill_order;
	}

	@Override
	protected void init() {
		setTitle(getActivity().getTitle());
		setTitleBarColor(0xFF2284FF);

		initData();
		initPassengerList();
		initDialog();
	}

	private void initData() {
		((AC_ContainFGBase) getActivity()).setLoginAction(this);
		// Paired with the unRegister in onDestroy. Without it, pay results would never reach
		// showPayResult.
		PayManager.getInstance().register(mPayListener);
		mOrderNeedInfo = (OrderNeedInfo) getActivity().getIntent().getExtras().getSerializable(KEY_ORDER_NEED_INFO);
		MainTrainNo = mOrderNeedInfo.orderRequest.trainNo;
		FromStation = mOrderNeedInfo.orderRequest.fromStation;
		ToStation = mOrderNeedInfo.orderRequest.toStation;
		// Keeps only the part of fromTime before the first space, the day part, which the schedule
		// request needs.
		mDate = mOrderNeedInfo.orderRequest.fromTime.split(" ")[0];
		mCheckedSeat = mOrderNeedInfo.orderRequest.ticket;
		if (!TextUtils.isEmpty(mOrderNeedInfo.notice)) {
			mNoticeTv.setVisibility(View.VISIBLE);
			mNoticeTv.setText(mOrderNeedInfo.notice);
		}
		if (mOrderNeedInfo.showRadar) {
			mRadarLayout.setVisibility(View.VISIBLE);
			// Colours the "10%" (3 characters) and "翻倍" (2 characters) parts of the radar text
			// red. The span lengths match those substrings.
			String content = mRadarInstructionTv.getText().toString();
			int indexOf1 = content.indexOf("10%");
			int indexOf2 = content.indexOf("翻倍");
			SpannableString sp = new SpannableString(content);
			sp.setSpan(new ForegroundColorSpan(0xFFFF0000), indexOf1, indexOf1 + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new ForegroundColorSpan(0xFFFF0000), indexOf2, indexOf2 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mRadarInstructionTv.setText(sp);
		}
		// A seat already chosen on the previous screen is shown straight away. Otherwise the hint
		// stays as the layout defines it until the seat dialog reports a choice.
		if (mCheckedSeat != null && !TextUtils.isEmpty(mCheckedSeat.seatCn)) {
			mSelectSeatHintTv.setText("已选坐席");
			mSelectSeatHintTv.setTextColor(0xFF666666);
			mSeatTypeTv.setText(mCheckedSeat.seatCn);
		}

		if (mOrderNeedInfo.transferLine == 1) {
			mBookTv.setText("提交第一程");
		} else if (mOrderNeedInfo.transferLine == 2) {
			mBookTv.setText("提交第二程");
		}

		mPhoneNumTv.setText(UserManager.getInstance().getMobile());
		// Asynchronous. Its reply lands in refreshUI under TD_GET_TRAIN_SCHEDULE_DETAIL, or in
		// showErrMessage on failure.
		ScheduleService.getTrainScheduleDetail(TD_GET_TRAIN_SCHEDULE_DETAIL, getIdentification(), FromStation, ToStation, mDate, MainTrainNo);

		mShowAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mShowAnim.setInterpolator(new LinearInterpolator());
		mShowAnim.setDuration(200);
		mShowAnim.setFillAfter(true);
		mDismissAnim = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mDismissAnim.setInterpolator(new LinearInterpolator());
		mDismissAnim.setDuration(200);
		mDismissAnim.setFillAfter(true);
	}


	private void initPassengerList() {
		// A null passenger list from the caller becomes an empty list, so the adapter and the
		// later getData() calls never see null. The listener keeps mPassengerNum in step with the
		// list and refreshes the total.
		mPassengerAdapter = new PassengerAdapter(getContext(), R.layout.item_passenger, mOrderNeedInfo.passengerDataBeanList == null ? new ArrayList<PassengerDataBean>() : mOrderNeedInfo.passengerDataBeanList, new PassengerAdapter.PriceListener() {
			@Override
			public void getPassengerNum(int passengerNum) {
				mPassengerNum = passengerNum;
				notifyTotalPrice();
			}
		});
		mPassengerRv.setLayoutManager(new LinearLayoutManager(getContext()));
		mPassengerRv.setItemAnimator(new DefaultItemAnimator());
		mPassengerRv.setAdapter(mPassengerAdapter);
	}

	private void initDialog() {
		// Not cancelable, so the user must either retry the same schedule request or leave the
		// page. The page cannot stay open with no schedule data.
		mLoadFailDialog = new WarnDialog.Builder(getContext()).setMessage("获取详情信息失败，请重新获取").setNo("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onBackAction();
				dialog.dismiss();
			}
		}).setYes("重新获取", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ScheduleService.getTrainScheduleDetail(TD_GET_TRAIN_SCHEDULE_DETAIL, getIdentification(), FromStation, ToStation, mDate, MainTrainNo);
				dialog.dismiss();
			}
		}).create();
		mLoadFailDialog.setCancelable(false);
		mCannotBookDialog = new WarnDialog.Builder(getContext()).setMessage("该车票已经超过线上抢票时间（需要提前30分钟）").create();
		// Shown when the picker returns more than five passengers in total. "重新添加" opens the
		// picker again through choosePassengers.
		mCannotAddMorePassengerDialog = new WarnDialog.Builder(getContext()).setMessage("最多只能添加五位乘客").setNo("取消").setYes("重新添加", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				choosePassengers();
			}
		}).create();

		mPricePop = new PricePopup(getContext());
		// Turns the arrow back whenever the popup closes, however it was dismissed.
		mPricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mArrowImg.clearAnimation();
				mArrowImg.startAnimation(mDismissAnim);
			}
		});

		mNightWarnDialog = new WarnDialog.Builder(getContext()).setMessage("夜间23：00-次日6：00为12306系统升级时间，暂不支持网络购票").setYes("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mOrderNeedInfo != null) {
			switch (mOrderNeedInfo.radarType) {
				case 1:
					TrackConfig.prepareReplacementOrder(getContext());
					break;
				case 2:
					TrackConfig.prepareRangeOrder(getContext());
					break;
				case 3:
					TrackConfig.prepareTransformOrder(getContext());
					break;
				default:
					TrackConfig.prepareGeneralOrder(getContext());
					break;
			}
		} else {
			TrackConfig.prepareGeneralOrder(getContext());
		}
	}

	/**
	 * Total = passenger count × seat price, with the price string parsed as a float. For example,
	 * 3 passengers at "45.5" shows "136.5". With no seat chosen it shows "0.0".
	 */
	void notifyTotalPrice() {
		if (mCheckedSeat != null) {
			mTotalPriceTv.setText(mPassengerNum * Float.parseFloat(mCheckedSeat.seatPrice) + "");
		} else {
			mTotalPriceTv.setText("0.0");
		}
	}


	/**
	 * Before opening the picker, passengers with type "2" are set aside in mChildren, grouped by
	 * certificate number. Only the other passengers are sent as the current selection.
	 * onActivityResult puts each group back after the returned passenger with the same number.
	 * Without a login to the ticket account, the container's login screen opens instead, and
	 * nextAction calls this method again afterwards.
	 */
	void choosePassengers() {
		if (UserManager.getInstance().is12306Login()) {
			mChildren.clear();
			Bundle bundle = new Bundle();
			ArrayList<PassengerDataBean> selectedDatas = new ArrayList<>();
			for (PassengerDataBean data : mPassengerAdapter.getData()) {
				if ("2".equals(data.getLtype())) {
					if (!mChildren.containsKey(data.getCno())) {
						ArrayList<PassengerDataBean> childList = new ArrayList<>();
						mChildren.put(data.getCno(), childList);
					}
					mChildren.get(data.getCno()).add(data);
				} else {
					selectedDatas.add(data);
				}
			}
			bundle.putParcelableArrayList(KEY_SELECTED, selectedDatas);
			FG_SelectPassenger.startActivityForResult(this, ADD_PASSENGER_REQUEST_CODE, bundle);
		} else {
			// 如果未登录12306用户
			((AC_ContainFGBase) getActivity()).showLogin12306();
		}
	}

	/**
	 * Checks in order: a seat is chosen, at least one passenger is listed, and the phone passes
	 * isPhoneNo. Only the first failing check is reported. The request also uses the schedule
	 * fields set in refreshUI and the account credentials held by UserManager.
	 */
	private void bookOrder() {
		String phoneNumStr = mPhoneNumTv.getText().toString();
		if (mCheckedSeat == null) {
			Utils_Toast.show("请选择坐席");
		} else if (mPassengerAdapter.getData().size() == 0) {
			Utils_Toast.show("请选择乘客");
		} else if (!Utils_Verification.isPhoneNo(phoneNumStr)) {
			Utils_Toast.show("请输入正确的手机号");
		} else {
			ContactInfo.setPhone(phoneNumStr);
			SeatClass = mCheckedSeat.seatCn;
			SeatClassCode = mCheckedSeat.seatType;
			List<BookOrderBody.PassengersBean> passengers = new ArrayList<>();
			TransferParams transferParams = new TransferParams();
			//判断是否为转乘订单
			if (mOrderNeedInfo.nextOrderNeedInfo != null) {
				transferParams.q = mOrderNeedInfo.nextOrderNeedInfo.orderRequest;
				transferParams.n = mOrderNeedInfo.nextOrderNeedInfo.notice;
				transferParams.k = mOrderNeedInfo.nextOrderNeedInfo.relationKey;
				transferParams.p = new HashMap<>();
			}
			for (int i = 0; i < mPassengerAdapter.getData().size(); i++) {
				PassengerDataBean data = mPassengerAdapter.getData().get(i);
				if (mOrderNeedInfo.nextOrderNeedInfo != null) {
					StringBuilder testSb = new StringBuilder();
					testSb.append("getLname = " + data.getLname());
					testSb.append("\t getCno() = " + data.getCno());
					mLog.i(TAG, "testSb = " + testSb.toString());
					// Counts passengers per "name#certificate" key for the next leg. For example,
					// two listed entries with the same name and number give a count of 2 under one
					// key.
					String key = data.getLname() + "#" + data.getCno();
					if (!TextUtils.isEmpty(key)) {
						int count = transferParams.p.get(key) == null ? 0 : transferParams.p.get(key);
						transferParams.p.put(key, ++count);
					}
				}
				BookOrderBody.PassengersBean passenger = new BookOrderBody.PassengersBean();
				passenger.setBirthday(data.getBirthday());
				passenger.setIdCardNo(data.getCno());
				passenger.setIdCardType(data.getCtype());
				passenger.setPassengerName(data.getLname());
				passenger.setPassengerType(data.getLtype());
				passengers.add(passenger);
			}
			// 构建BookOrderBody
			BookOrderBody bookOrderBody = new BookOrderBody();
			bookOrderBody.setMainSeatClass(mCheckedSeat.seatCn);
			bookOrderBody.setAcceptNoSeat(acceptNoSeat);
			bookOrderBody.setArrialTime(ArrialTime);
			bookOrderBody.setCloseTime(CloseTime);
			bookOrderBody.setContactInfo(ContactInfo);
			bookOrderBody.setDepartDate(DepartDate);
			bookOrderBody.setFromStation(FromStation);
			bookOrderBody.setMemberId(UserManager.getInstance().getMemberId());
			// The open date is the moment of submission, formatted with the full date-time
			// pattern.
			bookOrderBody.setOpenDate(Utils_Time.YYYY_MM_DD_HH_mm_ss.format(new Date()));
			bookOrderBody.setOrderType(OrderType);
			bookOrderBody.setPassengers(passengers);
			bookOrderBody.setQueryKey(QueryKey);
			bookOrderBody.setSeatClass(SeatClass);
			bookOrderBody.setSeatClassCode(SeatClassCode);
			bookOrderBody.setSource(Source);
			bookOrderBody.setTicketPrice(mCheckedSeat.seatPrice);
			bookOrderBody.setToStation(ToStation);
			bookOrderBody.setUserAccount(UserManager.getInstance().get12306Account().getUserName());
			bookOrderBody.setUserPassword(UserManager.getInstance().get12306Account().getPassword());
			bookOrderBody.setMainTrainNo(MainTrainNo);
			bookOrderBody.setTrainNo(TrainNo);
			bookOrderBody.setRadarType(mOrderNeedInfo.radarType);
			bookOrderBody.setTransferLine(mOrderNeedInfo.transferLine);
			bookOrderBody.setRelationKey(mOrderNeedInfo.relationKey);
			// The reply arrives in refreshUI under TD_BOOK_ORDER. showErrMessage does nothing
			// extra for this task, so transport errors are left to the base class.
			bookOrderBody.setTransferParams(mOrderNeedInfo.nextOrderNeedInfo != null ? transferParams.toString() : "");

			OrderService.bookOrder(TD_BOOK_ORDER, getIdentification(), bookOrderBody);
		}
	}

	@Override
	public void refreshUI(int taskDefine, JsonResponse jsonResponse) {
		super.refreshUI(taskDefine, jsonResponse);
		switch (taskDefine) {
			case TD_GET_TRAIN_SCHEDULE_DETAIL:
				// Any response code other than "0000", an empty body or an empty train list shows
				// the retry dialog. Only the first train in the list is used.
				if (jsonResponse.getRspCode().equals("0000")) {
					TrainScheduleResult response = (TrainScheduleResult) jsonResponse.getPreParseResponseBody();
					if (response == null || response.trains == null || response.trains.size() == 0) {
						mLoadFailDialog.show();
						return;
					}
					TrainSchedule train = response.trains.get(0);
					DepartDate = train.fromTime;
					ArrialTime = train.toTime;
					TrainNo = train.trainNum;
					QueryKey = response.tQueryKey;
					mFromCityTv.setText(train.fromCity);
					mToCityTv.setText(train.toCity);
					// A date that cannot be parsed or split stops this block early. The fields
					// after the failing step, such as CloseTime and mQueryDate, stay unset, but
					// the train number, duration and seat dialog below are still filled.
					try {
						String[] fsplit = train.fromTime.split(" ");
						String[] tsplit = train.toTime.split(" ");
						mFromTimeTv.setText(fsplit[1]);
						mToTimeTv.setText(tsplit[1]);
						Date d1 = Utils_Time.YYYY_MM_DD_HH_mm.parse(train.fromTime);
						mQueryDate = fsplit[0];
						mFromDayTv.setText(Utils_Time.MM_DD_cn.format(d1));
						// 线上抢票截止：发车前30分钟
						CloseTime = Utils_Time.YYYY_MM_DD_HH_mm.format(new Date(d1.getTime() - 30 * 60 * 1000));
						Date d2 = Utils_Time.YYYY_MM_DD_HH_mm.parse(train.toTime);
						mToDayTv.setText(Utils_Time.MM_DD_cn.format(d2));
					} catch (Exception e) {
						e.printStackTrace();
					}

					mTrainNoTv.setText(train.trainNum);
					mUsedTimeTv.setText(train.usedTime);

					// The seat dialog only exists after a good schedule reply, so the change-seat
					// button does nothing before then. A pick updates the seat label and the
					// total.
					mSeatDialog = new ChooseSeatDialog(getContext(), train.ticketState, mCheckedSeat, new ChooseSeatDialog.OnCheckedSeatListener() {
						@Override
						public void onCheckedSeat(TicketState data) {
							mCheckedSeat = data;
							mSeatTypeTv.setText(data.seatCn);
							mSelectSeatHintTv.setText("已选坐席");
							mSelectSeatHintTv.setTextColor(0xFF666666);
							notifyTotalPrice();
						}
					});

				} else {
					mLoadFailDialog.show();
				}
				break;
			case TD_BOOK_ORDER:
				if (jsonResponse.getRspCode().equals("0000")) {
					BookOrderResult bookOrderResult = (BookOrderResult) jsonResponse.getPreParseResponseBody();
					// Message code "1000" stores the order ids and opens payment. Codes "2020" and
					// "2019" show the server's own message and leave the page on confirmation. Any
					// other code only shows a toast.
					if (bookOrderResult != null && "1000".equals(bookOrderResult.getMsgCode())) {
						mOrderId = bookOrderResult.getOrderId();
						mMemberId = bookOrderResult.getMemberId();
						if (!TextUtils.isEmpty(bookOrderResult.getRelationKey()) && mOrderNeedInfo != null && mOrderNeedInfo.nextOrderNeedInfo != null) {
							//保存RelationKey
							mOrderNeedInfo.nextOrderNeedInfo.relationKey = bookOrderResult.getRelationKey();
						}
						showPayDialog(bookOrderResult);
					} else if (bookOrderResult != null && ("2020".equals(bookOrderResult.getMsgCode()) || "2019".equals(bookOrderResult.getMsgCode()))) {
						new WarnDialog.Builder(getContext()).setMessage(bookOrderResult.getMsgInfo()).setYes("知道了", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onBackAction();
							}
						}).show();
					} else {
						Utils_Toast.show("下单失败，请稍后再试！");
					}
				} else {
					Utils_Toast.show(jsonResponse.getRspDesc());
				}
				break;
		}
	}

	@Override
	public void showErrMessage(int taskDefine, int errCode, String errMsg) {
		super.showErrMessage(taskDefine, errCode, errMsg);
		switch (taskDefine) {
			case TD_GET_TRAIN_SCHEDULE_DETAIL:
				// Only schedule failures get the retry dialog here. Booking failures fall through
				// to the base class alone.
				mLoadFailDialog.show();
				break;
		}
	}

	private void showPayDialog(BookOrderResult bookOrderResult) {
		// A dialog for the same order id is reused and shown again. A new order id, or the first
		// booking, builds a new PayDialog with the amount worked out as in notifyTotalPrice.
		if (mPayDialog == null || !bookOrderResult.getOrderId().equals(mPayDialog.getOrderId())) {
			mPayDialog = new PayDialog(getActivity(), bookOrderResult.getMemberId(),
				bookOrderResult.getOrderId(),
				bookOrderResult.getOrderNumber(),
				mPassengerNum * Float.parseFloat(mCheckedSeat.seatPrice) + "");
		} else {
			mPayDialog.show();
		}
	}

	@OnClick({R.id.stopInfo_img, R.id.changeSeat_tv, R.id.addPassenger_tv, R.id.radar_ll,
		R.id.bookNotice_tv, R.id.totalPrice_ll, R.id.book_tv})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.stopInfo_img:
				// mQueryDate is set only by a parsed schedule reply, so the stop-info button is
				// ignored before that.
				if (mQueryDate == null) {
					break;
				}
				TrainStopInfoDialog trainStopInfoDialog = new TrainStopInfoDialog(getContext(),
					"file:///android_asset/html/stopinfo.html?" +
						"from=" + mFromCityTv.getText().toString() +
						"&to=" + mToCityTv.getText().toString() +
						"&Num=" + mTrainNoTv.getText().toString()
						+ "&queryDate=" + mQueryDate.replace("-", ""));
				trainStopInfoDialog.show();
				break;
			case R.id.changeSeat_tv:
				// While Utils_Time.isNight() is true, the night warning replaces the change-seat,
				// add-passenger and book actions.
				if (Utils_Time.isNight()) {
					if (mNightWarnDialog != null) {
						mNightWarnDialog.show();
					}
				} else {
					if (mSeatDialog != null) {
						mSeatDialog.show();
					}
				}
				break;
			case R.id.addPassenger_tv:
				if (Utils_Time.isNight()) {
					if (mNightWarnDialog != null) {
						mNightWarnDialog.show();
					}
				} else {
					choosePassengers();
				}
				break;
			case R.id.radar_ll:
				// Passes the origin cities from the request and the stations, times and train
				// number shown on screen, so the radar page matches what the user sees.
				FG_Radar.startActivity(getContext(),
					mOrderNeedInfo.orderRequest.fromCity,
					mOrderNeedInfo.orderRequest.toCity,
					mFromCityTv.getText().toString(),
					mToCityTv.getText().toString(),
					mTrainNoTv.getText().toString(),
					mFromDayTv.getText().toString() + " " + mFromTimeTv.getText().toString(),
					mToDayTv.getText().toString() + " " + mToTimeTv.getText().toString());
				break;
			case R.id.bookNotice_tv:
				TrackConfig.yudingTip(getContext());
				AC_WebViewBase.startActivity(getContext(),
					"预订须知", "file:///android_asset/html/grabnotice.html");
				break;
			case R.id.totalPrice_ll:
				if (mCheckedSeat == null) {
					Utils_Toast.show("请选择坐席");
					break;
				}
				// The popup shows unit price × ticket count, using the adapter's item count. The
				// keyboard is hidden first, before the popup is anchored to the bottom bar.
				mPricePop.setPrice("¥ " + mCheckedSeat.seatPrice + "", " X " + mPassengerAdapter.getItemCount() + "张");
				Utils_InputMethod.hideInputMethod(getContext(), mPhoneNumTv);
				mPricePop.show(mBottomView);
				mArrowImg.clearAnimation();
				mArrowImg.startAnimation(mShowAnim);
				break;
			case R.id.book_tv:
				if (Utils_Time.isNight()) {
					if (mNightWarnDialog != null) {
						mNightWarnDialog.show();
					}
				} else {
					//判断是否可以提交
					Date d = null;
					try {
						d = Utils_Time.YYYY_MM_DD_HH_mm.parse(DepartDate);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (d != null) {
						Date now = new Date();
						if (d.getTime() - now.getTime() >= 30 * 60 * 1000) {
							bookOrder();
						} else {
							mCannotBookDialog.show();
						}
					} else {
						mCannotBookDialog.show();
					}
				}
				break;
		}
	}

	@Override
	public void nextAction(int requestCode, Map<String, String> paramsMap) {
		if (requestCode == EnumLogin.LOGIN_12306.action()) {
			//获取到12306手机号
			if (TextUtils.isEmpty((mPhoneNumTv.getText().toString()))) {
				mPhoneNumTv.setText(TextUtils.isEmpty(UserManager.getInstance().get12306Mobile()) ? "" :
					UserManager.getInstance().get12306Mobile());
				if (!TextUtils.isEmpty(mPhoneNumTv.getText().toString())) {
					mPhoneNumTv.setSelection(mPhoneNumTv.getText().length());
				}
			}
			choosePassengers();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == ADD_PASSENGER_REQUEST_CODE) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					if (extras.containsKey(FG_SelectPassenger.KEY_RESULT)) {
						ArrayList<PassengerDataBean> resultList = extras.getParcelableArrayList(FG_SelectPassenger.KEY_RESULT);
						// The ticket account's mobile is filled in only when the field is empty
						// and at least one passenger came back, so a number the user typed is
						// never overwritten.
						if (resultList.size() > 0 && TextUtils.isEmpty(mPhoneNumTv.getText().toString())) {
							//如果是未填写的手机号码则使用12306的手机号码填入
							if (!TextUtils.isEmpty(UserManager.getInstance().get12306Mobile())) {
								mPhoneNumTv.setText(UserManager.getInstance().get12306Mobile());
								mPhoneNumTv.setSelection(mPhoneNumTv.getText().length());
							}
						}
						ArrayList<PassengerDataBean> newList = new ArrayList<>();
						// Rebuilds the list with each returned passenger followed by the children
						// set aside under its certificate number. For example, if adult A kept
						// child C, a result of [A, B] becomes [A, C, B]. Children whose adult was
						// dropped are discarded, because the map is cleared next.
						for (PassengerDataBean passenger : resultList) {
							newList.add(passenger);
							if (mChildren.containsKey(passenger.getCno())) {
								newList.addAll(mChildren.get(passenger.getCno()));
							}
						}
						mChildren.clear();

						// The five-passenger limit counts the children put back as well. Over the
						// limit, the adapter keeps its previous list.
						if (newList.size() > 5) {
							mCannotAddMorePassengerDialog.show();
						} else {
							mPassengerAdapter.resetData(newList);
							mPassengerAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		PayManager.getInstance().unRegister(mPayListener);
		super.onDestroy();
	}
}
