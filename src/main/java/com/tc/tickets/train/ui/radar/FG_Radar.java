/*
 * Radar screen for one train between two stations. It shows two lists returned by RadarService for
 * the same train and date: range tickets and replacement tickets. startActivity packs the search
 * into arguments under KEYS, onViewCreated builds both lists and sends both requests, and
 * refreshUI routes each response to its list by task id. Tapping a row builds an OrderNeedInfo for
 * that row's stations and opens order filling.
 */
package com.tc.tickets.train.ui.radar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.netframe.entity.JsonResponse;
import com.tc.tickets.train.R;
import com.tc.tickets.train.request.api.RadarService;
import com.tc.tickets.train.request.bean.OrderNeedInfo;
import com.tc.tickets.train.request.bean.OrderRequest;
import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.request.bean.TrainSchedule;
import com.tc.tickets.train.request.response.RangeTicketsResult;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.ui.adapter.ViewHolder;
import com.tc.tickets.train.ui.adapter.recyclerview.CommonAdapter;
import com.tc.tickets.train.ui.adapter.recyclerview.OnItemClickListener;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.ui.order.fill.FG_FillOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 抢票雷达：同一车次的区间票（买更长的区间）和补票（买较短的区间，车上补票），点选后填写订单
 */
public class FG_Radar extends FG_TitleBase {

	/**
	 * refreshUI tells the two responses apart only by these task ids, so they must differ.
	 */
	private static final int TD_RANGE = 4600;
	private static final int TD_REPLACEMENT = 4601;
	/** 与 FG_FillOrder 中 radarType 的取值一致 */
	private static final int TYPE_REPLACEMENT = 1;
	private static final int TYPE_RANGE = 2;
	/**
	 * Bundle keys, in the same order as the values array in startActivity. onViewCreated and the
	 * adapter read the values back by these names.
	 */
	private static final String[] KEYS = {"fromCity", "toCity", "fromStation", "toStation", "trainNo", "departText", "arriveText"};

	private Bundle mArgs;
	private RadarAdapter mRangeAdapter, mReplacementAdapter;
	private TextView mEmptyTv;

	public static void startActivity(Context context, String fromCity, String toCity, String fromStation, String toStation,
									 String trainNo, String departText, String arriveText) {
		String[] values = {fromCity, toCity, fromStation, toStation, trainNo, departText, arriveText};
		Bundle bundle = new Bundle();
		for (int i = 0; i < KEYS.length; i++) {
			bundle.putString(KEYS[i], values[i]);
		}
		context.startActivity(AC_ContainFGBase.createIntent(context, FG_Radar.class.getName(), "抢票雷达", bundle));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fg_radar;
	}

	@Override
	protected void init() {
		setTitle(getActivity().getTitle());
		setTitleBarColor(0xFF2284FF);
		mArgs = getArguments();
		TrackConfig.radarLoading(getContext());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TextView) view.findViewById(R.id.radarTrain_tv)).setText(mArgs.getString("trainNo") + "  "
			+ mArgs.getString("fromStation") + " → " + mArgs.getString("toStation") + "\n"
			+ mArgs.getString("departText") + " - " + mArgs.getString("arriveText"));
		mEmptyTv = view.findViewById(R.id.radarEmpty_tv);
		mRangeAdapter = new RadarAdapter(TYPE_RANGE);
		mReplacementAdapter = new RadarAdapter(TYPE_REPLACEMENT);
		setList((RecyclerView) view.findViewById(R.id.radarRange_rv), mRangeAdapter);
		setList((RecyclerView) view.findViewById(R.id.radarReplacement_rv), mReplacementAdapter);
		// Both requests use the same date, which queryDate derives from the departure text.
		String date = queryDate(mArgs.getString("departText"));
		RadarService.getRangeTickets(TD_RANGE, getIdentification(), mArgs.getString("fromStation"),
			mArgs.getString("toStation"), mArgs.getString("trainNo"), date);
		RadarService.getReplacementTicket(TD_REPLACEMENT, getIdentification(), mArgs.getString("fromStation"),
			mArgs.getString("toStation"), mArgs.getString("trainNo"), date);
	}

	private void setList(RecyclerView rv, RadarAdapter adapter) {
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		rv.setAdapter(adapter);
		// Each adapter is its own click listener, so a tap knows which radar type its row belongs
		// to.
		adapter.setOnItemClickListener(adapter);
	}

	/** "MM月dd日 HH:mm" 为今天起一年内的日期，查询用 "yyyy-MM-dd" */
	static String queryDate(String departText) {
		Calendar today = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		try {
			// Only the text before the first space is parsed. The parsed date has no real year, so
			// one is set below. Any failure, including a null text, falls back to today's date.
			c.setTime(new SimpleDateFormat("MM月dd日", Locale.CHINA).parse(departText.split(" ")[0]));
		} catch (Exception e) {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(today.getTime());
		}
		c.set(Calendar.YEAR, today.get(Calendar.YEAR));
		// A day more than one day before today is treated as next year. Example: with today on day
		// 364 and a parsed day of 2, 2 < 363, so the year goes up by one; yesterday, day 363, is
		// not below 363 and stays in this year.
		if (c.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR) - 1) {
			c.add(Calendar.YEAR, 1);
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
	}

	@Override
	public void refreshUI(int taskId, JsonResponse jsonResponse) {
		// Any code other than "0000" is treated as having no result.
		RangeTicketsResult result = "0000".equals(jsonResponse.getRspCode())
			? (RangeTicketsResult) jsonResponse.getPreParseResponseBody() : null;
		RadarAdapter adapter = taskId == TD_RANGE ? mRangeAdapter : mReplacementAdapter;
		adapter.resetData(result == null ? null : result.trains);
		adapter.notifyDataSetChanged();
		// Tracking fires only when the list received rows.
		if (adapter.getItemCount() > 0) {
			if (taskId == TD_RANGE) {
				TrackConfig.range(getContext());
			} else {
				TrackConfig.replacement(getContext());
			}
		}
		// Both lists are counted, so the empty text shows only when neither has rows among the
		// responses received so far.
		mEmptyTv.setVisibility(mRangeAdapter.getItemCount() + mReplacementAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
	}

	/** 一种雷达结果的列表，点选即按该区间填写订单 */
	private class RadarAdapter extends CommonAdapter<TrainSchedule> implements OnItemClickListener<TrainSchedule> {
		/**
		 * Either TYPE_RANGE or TYPE_REPLACEMENT. It chooses the row label, the notice wording and
		 * info.radarType.
		 */
		private final int mType;

		RadarAdapter(int type) {
			super(FG_Radar.this.getContext(), R.layout.item_radar, new ArrayList<TrainSchedule>());
			mType = type;
		}

		@Override
		public void convert(ViewHolder holder, TrainSchedule train) {
			((TextView) holder.getView(R.id.radarType_tv)).setText(mType == TYPE_RANGE ? "区间票" : "补票");
			((TextView) holder.getView(R.id.radarStations_tv)).setText(train.fromCity + " → " + train.toCity);
			((TextView) holder.getView(R.id.radarTime_tv)).setText(train.fromTime + " - " + train.toTime);
			// Only the first seat state is shown; a null or empty list leaves the price blank.
			TicketState seat = train.ticketState == null || train.ticketState.isEmpty() ? null : train.ticketState.get(0);
			((TextView) holder.getView(R.id.radarPrice_tv)).setText(seat == null ? "" : seat.seatCn + " ¥" + seat.seatPrice);
		}

		@Override
		public void onItemClick(ViewGroup parent, View view, TrainSchedule train, int position) {
			OrderNeedInfo info = new OrderNeedInfo();
			info.radarType = mType;
			// The notice depends on the type. A range ticket names the searched departure station
			// as the place to board; a replacement ticket names the searched arrival station as
			// the point to pay up to on board.
			info.notice = mType == TYPE_RANGE
				? "您购买的是" + train.fromCity + "-" + train.toCity + "的区间票，可在" + mArgs.getString("fromStation") + "上车"
				: "您购买的是" + train.fromCity + "-" + train.toCity + "的车票，请上车后补票至" + mArgs.getString("toStation");
			info.orderRequest = new OrderRequest();
			info.orderRequest.trainNo = train.trainNum;
			info.orderRequest.fromTime = train.fromTime;
			info.orderRequest.toTime = train.toTime;
			// Cities come from the original search, while stations come from the radar row, which
			// can differ from the stations that were searched.
			info.orderRequest.fromCity = mArgs.getString("fromCity");
			info.orderRequest.toCity = mArgs.getString("toCity");
			info.orderRequest.fromStation = train.fromCity;
			info.orderRequest.toStation = train.toCity;
			FG_FillOrder.startActivity(getContext(), info);
		}

		@Override
		public boolean onItemLongClick(ViewGroup parent, View view, TrainSchedule train, int position) {
			return false;
		}
	}
}
