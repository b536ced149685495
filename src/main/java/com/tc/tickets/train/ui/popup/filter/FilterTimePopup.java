/*
 * Sort popup with three options. Every tap goes to onClick, which always dismisses the window;
 * while sorting is allowed, it also moves the selected highlight to the tapped option and reports
 * that option's 1-based position to OnCheckedSortListener.
 */
package com.tc.tickets.train.ui.popup.filter;

import android.content.Context;
import android.view.View;

import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.popup.BasePopupWindow;

/**
 * 车次排序弹窗：1 最早出发，2 最早到达，3 耗时最短
 */
public class FilterTimePopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * The array order fixes the reported index: the option at position i is reported as i + 1.
     */
    private static final int[] IDS = {R.id.sort_departure_tv, R.id.sort_arrival_tv, R.id.sort_duration_tv};
    private final OnCheckedSortListener mListener;
    private boolean mCanSort = true;

    public FilterTimePopup(Context context, OnCheckedSortListener listener) {
        super(context);
        mListener = listener;
        for (int id : IDS) {
            mContentView.findViewById(id).setOnClickListener(this);
        }
        // The first option starts highlighted, and it is the one reported as 1.
        mContentView.findViewById(IDS[0]).setSelected(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_filter_time;
    }

    /** 没有车次时不排序，点选只关闭弹窗 */
    public void canSort(boolean canSort) {
        mCanSort = canSort;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (!mCanSort) {
            return;
        }
        // Example: tapping sort_arrival_tv selects it, deselects the other two and calls
        // checked(2). When mCanSort is false, the loop is never reached and the old highlight
        // stays.
        for (int i = 0; i < IDS.length; i++) {
            mContentView.findViewById(IDS[i]).setSelected(IDS[i] == v.getId());
            if (IDS[i] == v.getId()) {
                mListener.checked(i + 1);
            }
        }
    }

    public interface OnCheckedSortListener {
        void checked(int index);
    }
}
