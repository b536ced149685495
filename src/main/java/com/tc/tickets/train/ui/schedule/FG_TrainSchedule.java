/*
 * Train list for one city pair and one day. init restores the search from arguments, wires the day
 * buttons, the calendar and ScheduleFilter, and then setDate starts query. Responses land in
 * mTrains unfiltered. showTrains rebuilds the visible list from mTrains using the current sort and
 * filter fields, which checkedTimeSort and filter replace. Tapping a train that has a ticket opens
 * order filling.
 */
package com.tc.tickets.train.ui.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.qualerel.netframe.entity.JsonResponse;
import com.tc.tickets.train.R;
import com.tc.tickets.train.bean.TrainScheduleBundleBean;
import com.tc.tickets.train.bean.TrainType;
import com.tc.tickets.train.request.api.ScheduleService;
import com.tc.tickets.train.request.api.TrainCityService;
import com.tc.tickets.train.request.bean.CityBean;
import com.tc.tickets.train.request.bean.OrderNeedInfo;
import com.tc.tickets.train.request.bean.OrderRequest;
import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.request.bean.TrainSchedule;
import com.tc.tickets.train.request.response.TrainScheduleResult;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.ui.adapter.recyclerview.OnItemClickListener;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.ui.city.FG_CityList;
import com.tc.tickets.train.ui.dialog.CalendarDialog;
import com.tc.tickets.train.ui.order.fill.FG_FillOrder;
import com.tc.tickets.train.ui.popup.filter.composite.FilterCompositePopup;
import com.tc.tickets.train.utils.Utils_Time;
import com.tc.tickets.train.utils.Utils_Toast;
import com.tc.tickets.train.view.ScheduleFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 车次列表：两城市间某天的车次（前一天、后一天、日历选日期，预售期内），排序和综合筛选；
 * 有票的车次进入订单填写
 */
public class FG_TrainSchedule extends FG_TitleBase implements ScheduleFilter.IFilterObserver {

    private static final String KEY_BUNDLE = "schedule_bundle";
    /**
     * These task ids separate city-list responses from schedule responses in refreshUI and
     * showErrMessage.
     */
    private static final int TD_GET_TRAIN_SCHEDULE = 0x1201;
    private static final int TD_GET_CITY = 0x1202;

    private View mRoot;
    private TextView mPrevTv;
    private TextView mDateTv;
    private TextView mNextTv;
    private TextView mEmptyTv;
    private ScheduleFilter mFilter;
    private ScheduleAdapter mAdapter;
    private CalendarDialog mCalendarDialog;
    private TrainScheduleBundleBean mBean;
    private Date mDate;
    private Date mEndDate;
    /**
     * Set on the first city fetch, so query asks for the city list at most once per screen.
     */
    private boolean mCityRequested;
    /**
     * Notice from the last response that had trains; it is passed on to order filling.
     */
    private String mNotice;
    /**
     * All trains from the last response. They are never shown directly, only through showTrains.
     */
    private final List<TrainSchedule> mTrains = new ArrayList<>();

    // 排序（1 最早出发，2 最早到达，3 耗时最短）和筛选条件
    private int mSort = 1;
    /**
     * An empty list means that field is not filtered. filter replaces each list with the popup's
     * copy.
     */
    private boolean mOnlyHasTicket;
    private List<String> mTrainTypes = new ArrayList<>();
    private List<String> mDepartureSites = new ArrayList<>();
    private List<String> mArrivalSites = new ArrayList<>();
    private List<String> mDepartureTimes = new ArrayList<>();
    private List<String> mArrivalTimes = new ArrayList<>();

    public static void startActivity(Context context, String from, String to, Date date, int presellDays, String calendarNotice, boolean student, boolean highSpeed) {
        TrainScheduleBundleBean bean = new TrainScheduleBundleBean();
        bean.setFromCity(from);
        bean.setToCity(to);
        bean.setDate(date);
        bean.setPreSalePeriod(presellDays);
        bean.setCalendarNotice(calendarNotice);
        bean.setStudent(student);
        bean.setHighSpeedRailway(highSpeed);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BUNDLE, bean);
        context.startActivity(AC_ContainFGBase.createIntent(context, FG_TrainSchedule.class.getName(), bundle));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_train_schedule;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The root is kept because init looks up every view through mRoot.
        return mRoot = super.createView(inflater, container);
    }

    @Override
    protected void init() {
        mBean = (TrainScheduleBundleBean) getArguments().getSerializable(KEY_BUNDLE);
        setTitle(mBean.getFromCity() + " - " + mBean.getToCity() + (mBean.isStudent() ? "（学生票）" : ""));
        mPrevTv = (TextView) mRoot.findViewById(R.id.prev_day_tv);
        mDateTv = (TextView) mRoot.findViewById(R.id.date_tv);
        mNextTv = (TextView) mRoot.findViewById(R.id.next_day_tv);
        mEmptyTv = (TextView) mRoot.findViewById(R.id.empty_tv);
        mFilter = (ScheduleFilter) mRoot.findViewById(R.id.schedule_filter);
        mPrevTv.setOnClickListener(this);
        mDateTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        mFilter.setFilterObserver(this);
        // With the high-speed option on, the types preselected in the filter are copied here, so
        // the first result is already limited to them before the user confirms the popup.
        if (mBean.isHighSpeedRailway()) {
            for (TrainType trainType : mFilter.setHighSpeedRailway()) {
                mTrainTypes.add(trainType.type);
            }
        }

        RecyclerView recyclerView = (RecyclerView) mRoot.findViewById(R.id.train_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ScheduleAdapter(getContext());
        mAdapter.setOnItemClickListener(new OnItemClickListener<TrainSchedule>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TrainSchedule train, int position) {
                book(train);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TrainSchedule train, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);

        mDate = mBean.getDate();
        // Last bookable day: the presale period in days, counted from now.
        mEndDate = Utils_Time.getDate(new Date(), mBean.getPreSalePeriod());
        mCalendarDialog = new CalendarDialog(getContext(), mDate, mEndDate);
        mCalendarDialog.setNotice(mBean.getCalendarNotice());
        mCalendarDialog.setDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                mCalendarDialog.dismiss();
                // Picking a date closes the dialog and reloads through setDate. The dialog already
                // shows that date, so setSelectedDate is not needed.
                setDate(date.getDate());
            }
        });
        setDate(mDate);
        TrackConfig.trainList(getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_day_tv:
                setDate(Utils_Time.getDate(mDate, -1));
                // The calendar is updated after the change so it opens on the day now shown.
                mCalendarDialog.setSelectedDate(mDate);
                break;
            case R.id.next_day_tv:
                setDate(Utils_Time.getDate(mDate, 1));
                mCalendarDialog.setSelectedDate(mDate);
                break;
            case R.id.date_tv:
                mCalendarDialog.show();
                break;
        }
    }

    /** 换日期并查询：前一天不早于今天，后一天不晚于预售期末 */
    private void setDate(Date date) {
        mDate = date;
        mDateTv.setText(Utils_Time.getFormatDate(mDate) + " " + Utils_Time.getDayOfWeek(mDate) + Utils_Time.getJMH(mDate));
        // Both buttons' enabled states are recomputed on every change, keeping the steps between
        // now and mEndDate as Utils_Time.isBefore judges them.
        mPrevTv.setEnabled(Utils_Time.isBefore(new Date(), mDate));
        mNextTv.setEnabled(Utils_Time.isBefore(mDate, mEndDate));
        query();
    }

    /** 以城市拼音查询；没有城市数据时先取城市列表 */
    private void query() {
        CityBean from = FG_CityList.findCity(mBean.getFromCity());
        CityBean to = FG_CityList.findCity(mBean.getToCity());
        // Example: if a city is missing from the cached list, the first call fetches the list and
        // returns. refreshUI saves it and calls query again; if the city is still missing, its raw
        // name is sent instead of its CPYS value.
        if ((from == null || to == null) && !mCityRequested) {
            mCityRequested = true;
            TrainCityService.getCity(TD_GET_CITY, getIdentification(), FG_CityList.HOT_CITY_NUM);
            return;
        }
        ScheduleService.getTrainSchedule(TD_GET_TRAIN_SCHEDULE, getIdentification(),
                from == null ? mBean.getFromCity() : from.getCPYS(), to == null ? mBean.getToCity() : to.getCPYS(),
                Utils_Time.getFormatDate(mDate, 0));
    }

    @Override
    public void refreshUI(int taskId, JsonResponse jsonResponse) {
        switch (taskId) {
            case TD_GET_CITY:
                FG_CityList.saveCity(jsonResponse);
                query();
                break;
            case TD_GET_TRAIN_SCHEDULE:
                // Only a "0000" code is read as a result. Otherwise the response description is
                // shown in a toast and the list ends up cleared.
                TrainScheduleResult result = "0000".equals(jsonResponse.getRspCode()) ? (TrainScheduleResult) jsonResponse.getPreParseResponseBody() : null;
                if (result == null) {
                    Utils_Toast.show(jsonResponse.getRspDesc());
                }
                mTrains.clear();
                // The notice and station lists update only when trains came back, so a day with no
                // trains keeps the previous stations in the filter.
                if (result != null && result.trains != null) {
                    mTrains.addAll(result.trains);
                    mNotice = result.noticeInfo;
                    mFilter.setDepartureSites(result.fromStations);
                    mFilter.setArrivalSites(result.toStations);
                }
                // With no trains, confirming the filter popup only closes it.
                mFilter.canFilter(!mTrains.isEmpty());
                showTrains();
                break;
        }
    }

    @Override
    public void showErrMessage(int taskId, int errCode, String msg) {
        super.showErrMessage(taskId, errCode, msg);
        // A failed city fetch still goes on to the schedule query, which then uses raw city names
        // because mCityRequested is already set. A failed schedule query empties the list.
        if (taskId == TD_GET_CITY) {
            query();
        } else {
            mTrains.clear();
            showTrains();
        }
    }

    @Override
    public void checkedTimeSort(int index) {
        // index is 1, 2 or 3 as the sort popup reports it; any other value falls back to departure
        // order in showTrains.
        mSort = index;
        showTrains();
    }

    @Override
    public void filter(String ticketStatus, List<String> trainTypes, List<String> departureSites, List<String> arrivalSites, List<String> departureTime, List<String> arrivalTime) {
        mOnlyHasTicket = FilterCompositePopup.HAS_TICKET.equals(ticketStatus);
        mTrainTypes = trainTypes;
        mDepartureSites = departureSites;
        mArrivalSites = arrivalSites;
        mDepartureTimes = departureTime;
        mArrivalTimes = arrivalTime;
        showTrains();
    }

    /** 按筛选条件和排序显示车次 */
    private void showTrains() {
        List<TrainSchedule> trains = new ArrayList<>();
        for (TrainSchedule train : mTrains) {
            // A train must pass every active condition: it has a ticket when only trains with
            // tickets are wanted, its type is in mTrainTypes, its stations are in the chosen
            // lists, and its departure and arrival times each fall in a chosen slot.
            if ((!mOnlyHasTicket || ScheduleAdapter.firstTicket(train) != null)
                    && (mTrainTypes.isEmpty() || mTrainTypes.contains(trainType(train.trainNum)))
                    && (mDepartureSites.isEmpty() || mDepartureSites.contains(train.fromCity))
                    && (mArrivalSites.isEmpty() || mArrivalSites.contains(train.toCity))
                    && inTimes(mDepartureTimes, train.fromTime) && inTimes(mArrivalTimes, train.toTime)) {
                trains.add(train);
            }
        }
        // Times are compared as strings, which orders them correctly only while they share one
        // fixed-width format.
        Collections.sort(trains, new Comparator<TrainSchedule>() {
            @Override
            public int compare(TrainSchedule a, TrainSchedule b) {
                switch (mSort) {
                    case 2:
                        return a.toTime.compareTo(b.toTime);
                    case 3:
                        // Duration is arrival minus departure as Utils_Time timestamps, so the
                        // shortest trips come first.
                        return Long.compare(duration(a), duration(b));
                    default:
                        return a.fromTime.compareTo(b.fromTime);
                }
            }
        });
        mAdapter.resetData(trains);
        mAdapter.notifyDataSetChanged();
        mEmptyTv.setVisibility(trains.isEmpty() ? View.VISIBLE : View.GONE);
        // The message tells a day with no trains apart from a day where the filter removed every
        // train.
        mEmptyTv.setText(mTrains.isEmpty() ? "没有找到直达车次" : "没有符合筛选条件的车次");
    }

    /** 与 ScheduleFilter 的车次类型对应：1 高铁（G、C），2 动车（D），3 其他 */
    private static String trainType(String trainNum) {
        // Example: "G101" and "C5" map to "1", "D3" maps to "2", and any other prefix maps to "3".
        return trainNum.startsWith("G") || trainNum.startsWith("C") ? "1" : trainNum.startsWith("D") ? "2" : "3";
    }

    /** time（yyyy-MM-dd HH:mm）的时刻是否在某个时段（如 "06:00-12:00"）内；没有选时段时都算 */
    private static boolean inTimes(List<String> ranges, String time) {
        // Example: with ranges ["06:00-12:00"], an hour-minute of "11:59" passes and "12:00" does
        // not. "24:00" works as an end because every real time sorts below it.
        String hm = Utils_Time.getHHMMFormat(time);
        for (String range : ranges) {
            String[] bounds = range.split("-");
            if (hm.compareTo(bounds[0]) >= 0 && hm.compareTo(bounds[1]) < 0) {
                return true;
            }
        }
        // This line is reached only when nothing matched, so it returns true only when no slot was
        // chosen.
        return ranges.isEmpty();
    }

    private static long duration(TrainSchedule train) {
        return Utils_Time.formatTime2TimeStamp(train.toTime) - Utils_Time.formatTime2TimeStamp(train.fromTime);
    }

    /** 有票的车次带着它的席别进入订单填写，可进抢票雷达 */
    private void book(TrainSchedule train) {
        // The ticket chosen by ScheduleAdapter.firstTicket decides whether booking is allowed, and
        // it becomes the request's ticket.
        TicketState ticket = ScheduleAdapter.firstTicket(train);
        if (ticket == null) {
            Utils_Toast.show("该车次已无余票");
            return;
        }
        OrderRequest request = new OrderRequest();
        request.trainNo = train.trainNum;
        request.fromTime = train.fromTime;
        request.toTime = train.toTime;
        // Cities come from the search and stations come from the train, and the two can differ.
        request.fromCity = mBean.getFromCity();
        request.toCity = mBean.getToCity();
        request.fromStation = train.fromCity;
        request.toStation = train.toCity;
        request.ticket = ticket;
        OrderNeedInfo info = new OrderNeedInfo();
        info.orderRequest = request;
        info.ticketStates = train.ticketState;
        info.notice = mNotice;
        info.showRadar = true;
        FG_FillOrder.startActivity(getContext(), info);
    }

    @Override
    public void onDestroyView() {
        // The popup and the dialog are dismissed before the view goes away, so neither window
        // stays attached to it.
        mFilter.dismissPopup();
        mCalendarDialog.dismiss();
        super.onDestroyView();
    }
}
