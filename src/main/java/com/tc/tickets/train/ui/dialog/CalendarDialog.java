/*
 * A date picker dialog: a MaterialCalendarView under an optional notice line, placed in a pop
 * dialog from Utils_Dialog. The constructor sets the selected day, limits the range to now through
 * endDay, disables every day before today, and builds the dialog. Afterwards callers can change
 * the range, notice, selected date and listeners, and show or dismiss it, all on the same widget
 * and dialog.
 */
package com.tc.tickets.train.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.tc.tickets.train.utils.Utils_Dialog;

import java.util.Date;

/**
 * 日历选择
 */

public class CalendarDialog {
    //日历控件
    private MaterialCalendarView mWidget;
    private Dialog mDialog;
    //提示（在日历上方）
    private TextView mNoticeTv;

    /**选择日和结束日*/
    public CalendarDialog(Context context, Date selectedDay, Date endDay){
        initCalendar(context, selectedDay, endDay);
        mNoticeTv = new TextView(context);
        // Padding is in pixels; the notice stays hidden until setNotice gets non-empty text.
        mNoticeTv.setPadding(24, 12, 24, 12);
        mNoticeTv.setTextColor(0xFFFF7A00);
        mNoticeTv.setVisibility(View.GONE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mNoticeTv);
        content.addView(mWidget);
        mDialog = Utils_Dialog.createPopDialog(context, content);
        mDialog.setOnShowListener(new CalendarShowListener(context));
    }

    /**初始化日历控件*/
    private void initCalendar(Context context, Date selectedDate,Date endTime){
        /**selectedDate：选择的日期*/
        mWidget = new MaterialCalendarView(context);
        setSelectedDate(selectedDate);
        setEndTime(endTime);
        mWidget.setTileHeightDp(40);

        /**过去的日子不能选*/
        mWidget.addDecorator(new PastDayDisabler());

        /**切换月份时回调*/
        mWidget.setOnMonthChangedListener(new CalendarMonthListener());
    }

    /**
     * 时间选择器编辑(主要是编辑日期范围)
     * @param from 起始日期,为空则不设置
     * @param endDate 截止日期,为空则不设置
     */
    public void editTimePicker(Date from ,Date endDate){
        // Both bounds are edited in one state builder and applied together by commit; a null
        // argument leaves that bound as it was.
        MaterialCalendarView.StateBuilder builder = mWidget.state().edit();
        if (from != null) {
            builder.setMinimumDate(from);
        }
        if (endDate != null) {
            builder.setMaximumDate(endDate);
        }
        builder.commit();
    }

    /**设置截止时间*/
    public void setEndTime(Date endTime){
        // The minimum is reset to the current moment on every call, replacing any earlier minimum
        // from editTimePicker.
        editTimePicker(new Date(), endTime);
    }

    /**设置日期改变时监听*/
    public void setDateSelectedListener(OnDateSelectedListener listener){
        mWidget.setOnDateChangedListener(listener);
    }

    /**设置对框框消失时的监听*/
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener){
        if (mDialog != null){
            mDialog.setOnDismissListener(dismissListener);
        }
    }

    /**设置当前选择的日期*/
    public void setSelectedDate(Date date){
        mWidget.setSelectedDate(date);
    }

    /**设置提示内容*/
    public void setNotice(String notice){
        // Null or empty text leaves the notice as it was, but the tiles grow from 40 to 44 dp on
        // every call.
        if (!TextUtils.isEmpty(notice)) {
            mNoticeTv.setText(notice);
            mNoticeTv.setVisibility(View.VISIBLE);
        }
        mWidget.setTileHeightDp(44);
    }

    /**显示*/
    public void show(){
        // Guarded so that repeated show or dismiss calls do nothing when the dialog is already in
        // that state.
        if (mDialog != null && !mDialog.isShowing()){
            mDialog.show();
        }
    }

    /**消失*/
    public void dismiss(){
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    /**
     * isBefore is strict, so today stays selectable; each matching day is disabled, not hidden.
     */
    static class PastDayDisabler implements DayViewDecorator {
        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Only the days before today, in whatever month is shown.
            return day.isBefore(CalendarDay.today());
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }
}
