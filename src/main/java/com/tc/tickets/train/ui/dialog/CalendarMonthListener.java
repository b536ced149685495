/*
 * Month-change hook for CalendarDialog's calendar: invalidateDecorators makes the view re-run its
 * day decorators, so day styling is recomputed each time the month changes.
 */
package com.tc.tickets.train.ui.dialog;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

/**
 * CalendarDialog切换月份时重新判断哪些日子已过去（日历可能跨过了零点）
 */
class CalendarMonthListener implements OnMonthChangedListener {

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        widget.invalidateDecorators();
    }
}
