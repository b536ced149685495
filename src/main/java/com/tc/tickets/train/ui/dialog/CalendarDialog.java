package com.tc.tickets.train.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.w;
import com.tc.tickets.train.utils.Utils_Dialog;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历选择
 */

public class CalendarDialog {
    //日历控件
    private MaterialCalendarView mWidget;
    private Dialog mDialog;

    /**选择日和结束日*/
    public CalendarDialog(Context context, Date selectedDay, Date endDay){
        // The calendar must exist before createPopDialog, which receives it as content.
        initCalendar(context, selectedDay, endDay);
        mDialog = Utils_Dialog.createPopDialog(context, mWidget);
        mDialog.setOnShowListener(new b(this, context));
    }

    /**初始化日历控件*/
    private void initCalendar(Context context, Date selectedDate,Date endTime){
        /**selectedDate：选择的日期*/
        mWidget = new MaterialCalendarView(context);
        setSelectedDate(selectedDate);
        // Also moves the start of the range to now, not only the end.
        setEndTime(endTime);
        mWidget.setTileHeightDp(40);

        /**过去的日子不能选*/
        mWidget.a(new PastDayDisabler());

        /**切换月份时回调*/
        mWidget.setOnMonthChangedListener(new c(this));
    }

    /**
     * 时间选择器编辑(主要是编辑日期范围)
     * @param from 起始日期,为空则不设置
     * @param endDate 截止日期,为空则不设置
     */
    public void editTimePicker(Date from ,Date endDate){
        // A null bound leaves that bound unchanged.
        MaterialCalendarView.c builder = mWidget.j().a();
        if (from != null) {
            builder.a(from);
        }
        if (endDate != null) {
            builder.b(endDate);
        }
        builder.a();
    }

    /**设置截止时间*/
    public void setEndTime(Date endTime){
        // Every call resets the start of the range to the current moment.
        editTimePicker(new Date(), endTime);
    }

    /**设置日期改变时监听*/
    public void setDateSelectedListener(w listener){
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
        if (!TextUtils.isEmpty(notice)) {
            mWidget.setNoticeContent(notice);
        }
        // Tile height becomes 44 even for an empty notice, replacing the 40 set in initCalendar.
        mWidget.setTileHeightDp(44);
    }

    /**显示*/
    public void show(){
        // Repeated show or dismiss calls do nothing.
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

    static class PastDayDisabler implements com.prolificinteractive.materialcalendarview.j {
        @Override
        public boolean a(CalendarDay day) {
            // Yesterday's day-of-month, e.g. 14 on the 15th. On the 1st it is 0 and no day is
            // disabled. Only day.d() is compared against it.
            final int todayD = Calendar.getInstance().get(Calendar.DATE) - 1;
            return todayD != 0 && day.d() <= todayD;
        }

        @Override
        public void a(com.prolificinteractive.materialcalendarview.k view) {
            view.a(true);
        }
    }
}
