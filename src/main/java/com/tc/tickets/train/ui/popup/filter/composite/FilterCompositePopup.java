/*
 * Composite filter popup made of six FilterAdapter grids. Ticket status and the two time-slot
 * grids are filled in the constructor; train types and stations arrive later through the setters.
 * Reset clears only the pending choices and keeps the popup open. Confirm dismisses the popup,
 * commits each grid's choices into its selected list and hands copies of all six lists to
 * OnFilterListener.
 */
package com.tc.tickets.train.ui.popup.filter.composite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tc.tickets.train.R;
import com.tc.tickets.train.bean.TrainType;
import com.tc.tickets.train.ui.popup.BasePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 综合筛选弹窗：车票状态、车次类型、出发/到达车站、出发/到达时段，“确定”后交给 OnFilterListener
 */
public class FilterCompositePopup extends BasePopupWindow implements View.OnClickListener {

    /** 车票状态“只看有票”的取值 */
    public static final String HAS_TICKET = "1";
    /** 时段，形如 "06:00-12:00" */
    private static final List<String> TIMES = Arrays.asList("00:00-06:00", "06:00-12:00", "12:00-18:00", "18:00-24:00");

    public FilterAdapter ticketStatusAdapter;
    public FilterAdapter trainTypeAdapter;
    public FilterAdapter departureSiteAdapter;
    public FilterAdapter arrivalSiteAdapter;
    public FilterAdapter departureTimeAdapter;
    public FilterAdapter arrivalTimeAdapter;
    private final OnFilterListener mListener;
    /**
     * setHighSpeedRailway looks up types here. It stays empty until setTrainTypes runs, and after
     * that it holds the caller's own list.
     */
    private List<TrainType> mTrainTypes = new ArrayList<>();
    private boolean mCanFilter = true;

    public FilterCompositePopup(Context context, OnFilterListener listener) {
        super(context);
        mListener = listener;
        ticketStatusAdapter = adapter(R.id.ticket_status_rv);
        trainTypeAdapter = adapter(R.id.train_type_rv);
        departureSiteAdapter = adapter(R.id.departure_site_rv);
        arrivalSiteAdapter = adapter(R.id.arrival_site_rv);
        departureTimeAdapter = adapter(R.id.departure_time_rv);
        arrivalTimeAdapter = adapter(R.id.arrival_time_rv);
        // The single status chip has HAS_TICKET as its value, so confirming with it chosen sends
        // HAS_TICKET; otherwise an empty string is sent.
        ticketStatusAdapter.setData(Collections.singletonList("只看有票"), Collections.singletonList(HAS_TICKET));
        // Passing null makes each slot string its own value. Those strings are later split on "-"
        // into a start and an end.
        departureTimeAdapter.setData(TIMES, null);
        arrivalTimeAdapter.setData(TIMES, null);
        mContentView.findViewById(R.id.filter_reset_tv).setOnClickListener(this);
        mContentView.findViewById(R.id.filter_confirm_tv).setOnClickListener(this);
    }

    private FilterAdapter adapter(int recyclerViewId) {
        return new FilterAdapter(mContext, (RecyclerView) mContentView.findViewById(recyclerViewId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_filter_composite;
    }

    public void setTrainTypes(List<TrainType> trainTypes) {
        mTrainTypes = trainTypes;
        List<String> names = new ArrayList<>();
        List<String> types = new ArrayList<>();
        // The names shown come from trainClass and the stored values from type, one pair per train
        // type, in list order.
        for (TrainType trainType : trainTypes) {
            names.add(trainType.trainClass);
            types.add(trainType.type);
        }
        trainTypeAdapter.setData(names, types);
    }

    public void setDepartureSites(List<String> sites) {
        // A null list is replaced by an empty one, because setData would otherwise fail when it
        // calls addAll on null.
        departureSiteAdapter.setData(sites == null ? new ArrayList<String>() : sites, null);
    }

    public void setArrivalSites(List<String> sites) {
        arrivalSiteAdapter.setData(sites == null ? new ArrayList<String>() : sites, null);
    }

    /** 只看高铁动车：选中类型 "1"（G）、"2"（D），返回选中的类型 */
    public List<TrainType> setHighSpeedRailway() {
        // Only types already loaded by setTrainTypes are checked, so calling this earlier selects
        // nothing and returns an empty list.
        List<TrainType> highSpeed = new ArrayList<>();
        for (TrainType trainType : mTrainTypes) {
            if ("1".equals(trainType.type) || "2".equals(trainType.type)) {
                // select writes both the chosen and the committed lists, so the chip shows as
                // checked and stays selected through a later confirm.
                trainTypeAdapter.select(trainType.type);
                highSpeed.add(trainType);
            }
        }
        trainTypeAdapter.notifyDataSetChanged();
        return highSpeed;
    }

    /** 没有车次时不筛选，“确定”只关闭弹窗 */
    public void canFilter(boolean canFilter) {
        mCanFilter = canFilter;
    }

    @Override
    public void onClick(View v) {
        FilterAdapter[] adapters = {ticketStatusAdapter, trainTypeAdapter, departureSiteAdapter, arrivalSiteAdapter, departureTimeAdapter, arrivalTimeAdapter};
        if (v.getId() == R.id.filter_reset_tv) {
            // Only pending choices are cleared here; committed selections stay in force until the
            // next confirm.
            for (FilterAdapter adapter : adapters) {
                adapter.getChooseData().clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        dismiss();
        // When filtering is off, the popup only closes: nothing is committed and earlier
        // selections stay as they were.
        if (!mCanFilter) {
            return;
        }
        for (FilterAdapter adapter : adapters) {
            adapter.getSelectedData().clear();
            adapter.getSelectedData().addAll(adapter.getChooseData());
        }
        // Each list is copied, so the listener may keep it even though the adapters go on reusing
        // their own lists.
        mListener.filter(ticketStatusAdapter.getSelectedData().isEmpty() ? "" : HAS_TICKET,
                new ArrayList<>(trainTypeAdapter.getSelectedData()), new ArrayList<>(departureSiteAdapter.getSelectedData()),
                new ArrayList<>(arrivalSiteAdapter.getSelectedData()), new ArrayList<>(departureTimeAdapter.getSelectedData()),
                new ArrayList<>(arrivalTimeAdapter.getSelectedData()));
    }

    public interface OnFilterListener {
        /**
         * @param ticketStatus 只看有票时为 HAS_TICKET，否则为空
         */
        void filter(String ticketStatus, List<String> trainTypes, List<String> departureSites, List<String> arrivalSites, List<String> departureTimes, List<String> arrivalTimes);
    }
}
