/*
 * Seat choice for one leg of a transfer trip. The OrderNeedInfo given to startActivity names the
 * leg by transferLine, train number and departure time. onViewCreated queries whole transfer plans
 * for the trip's cities and date, refreshUI finds that leg in the plans and lists its seats, and
 * tapping an orderable seat stores it in the order request and opens order filling.
 */
package com.tc.tickets.train.ui.radar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.netframe.entity.JsonResponse;
import com.tc.tickets.train.R;
import com.tc.tickets.train.request.api.TransformTicketService;
import com.tc.tickets.train.request.bean.OrderNeedInfo;
import com.tc.tickets.train.request.bean.OrderRequest;
import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.request.bean.TransformTrainFullInfoBean;
import com.tc.tickets.train.request.bean.TransformTrainSingleInfoBean;
import com.tc.tickets.train.request.response.TransformTicketResult;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.ui.adapter.ViewHolder;
import com.tc.tickets.train.ui.adapter.recyclerview.CommonAdapter;
import com.tc.tickets.train.ui.adapter.recyclerview.OnItemClickListener;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.ui.order.fill.FG_FillOrder;
import com.tc.tickets.train.utils.Utils_Time;
import com.tc.tickets.train.utils.Utils_Toast;

import java.util.ArrayList;

/**
 * 中转联程选座：要买的那一程的坐席、票价和余票，取自全程（orderRequest 的 fromCity 到 toCity）的中转方案；
 * 点选有票的坐席后填写该程订单
 */
public class FG_TransformChooseSeat extends FG_TitleBase implements OnItemClickListener<TicketState> {

	private static final int TD_TRANSFORM = 4700;
	/**
	 * init reads this key back from the hosting activity's intent extras.
	 */
	private static final String KEY_ORDER_NEED_INFO = "transform_order_need_info";

	private OrderNeedInfo mInfo;
	private TextView mEmptyTv;
	private CommonAdapter<TicketState> mAdapter;

	public static void startActivity(Activity activity, OrderNeedInfo orderNeedInfo) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_ORDER_NEED_INFO, orderNeedInfo);
		activity.startActivity(AC_ContainFGBase.createIntent(activity, FG_TransformChooseSeat.class.getName(), "选择坐席", bundle));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fg_transform_choose_seat;
	}

	@Override
	protected void init() {
		setTitle(getActivity().getTitle());
		setTitleBarColor(0xFF2284FF);
		mInfo = (OrderNeedInfo) getActivity().getIntent().getExtras().getSerializable(KEY_ORDER_NEED_INFO);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		OrderRequest request = mInfo.orderRequest;
		((TextView) view.findViewById(R.id.transformTrain_tv)).setText("第" + mInfo.transferLine + "程  " + request.trainNo + "  "
			+ request.fromStation + " → " + request.toStation + "\n" + request.fromTime + " - " + request.toTime);
		mEmptyTv = view.findViewById(R.id.transformEmpty_tv);
		mAdapter = new CommonAdapter<TicketState>(getContext(), R.layout.item_seat_type, new ArrayList<TicketState>()) {
			@Override
			public void convert(ViewHolder holder, TicketState seat) {
				((TextView) holder.getView(R.id.seatType_tv)).setText(seat.seatCn);
				((TextView) holder.getView(R.id.seatPrice_tv)).setText("¥" + seat.seatPrice);
				((TextView) holder.getView(R.id.seatSurplus_tv)).setText(seat.seatNum > 0 ? seat.seatNum + "张" : "无票");
			}
		};
		mAdapter.setOnItemClickListener(this);
		RecyclerView rv = view.findViewById(R.id.transformSeats_rv);
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		rv.setAdapter(mAdapter);
		// The first ten characters of fromTime serve as the query date, so fromTime must begin
		// with a full date.
		String date = request.fromTime.substring(0, 10);
		TransformTicketService.getTransformTicket(TD_TRANSFORM, getIdentification(), request.fromCity, request.toCity, date);
		// Both requests share one task id, so refreshUI handles them the same way. Each response
		// replaces the list only if it contains the leg, and when both do, the response handled
		// last wins.
		if (mInfo.transferLine == 2) {
			// 第二程也可能属于前一天出发的行程
			TransformTicketService.getTransformTicket(TD_TRANSFORM, getIdentification(), request.fromCity, request.toCity,
				Utils_Time.getFormatDate(Utils_Time.getDate(Utils_Time.getDate(date), -1), 0));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tracking fires on every resume, including the return from order filling.
		TrackConfig.transformDetail(getContext());
	}

	/** 在方案中找到这一程（第几程、车次和出发时间都相同），显示它的坐席 */
	@Override
	public void refreshUI(int taskId, JsonResponse jsonResponse) {
		TransformTicketResult result = "0000".equals(jsonResponse.getRspCode())
			? (TransformTicketResult) jsonResponse.getPreParseResponseBody() : null;
		OrderRequest request = mInfo.orderRequest;
		// A failed or empty response loops over nothing, so the list keeps whatever an earlier
		// response showed.
		for (TransformTrainFullInfoBean plan : result == null || result.getTransferList() == null
			? new ArrayList<TransformTrainFullInfoBean>() : result.getTransferList()) {
			for (TransformTrainSingleInfoBean leg : plan.getTransferTrainList()) {
				// A leg matches only when its line number, train number and departure time all
				// equal the request's. If several plans contain it, the last plan found sets the
				// seats.
				if (leg.getLineNumber() == mInfo.transferLine && request.trainNo.equals(leg.getTrainNumber())
					&& request.fromTime.equals(leg.getDepartureTime())) {
					mAdapter.resetData(leg.getSeatInfos());
					mAdapter.notifyDataSetChanged();
				}
			}
		}
		// Recomputed after every response, so it always reflects the current list.
		mEmptyTv.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(ViewGroup parent, View view, TicketState seat, int position) {
		// Only seats whose isCanOrder equals "1" can be ordered; the seat count shown is not
		// checked here.
		if (!"1".equals(seat.isCanOrder)) {
			Utils_Toast.show("该坐席已无票");
			return;
		}
		// The chosen seat is written into the same OrderNeedInfo this screen received, and that
		// object is then passed on.
		mInfo.orderRequest.ticket = seat;
		FG_FillOrder.startActivity(getContext(), mInfo);
	}

	@Override
	public boolean onItemLongClick(ViewGroup parent, View view, TicketState seat, int position) {
		return false;
	}
}
