/*
 * Immutable event that carries a rebooking's from station, to station and departure date back to
 * the home page.
 */
package com.tc.tickets.train.event;

import java.util.Date;

/** 重新预订：把出发、到达站和出发日期带回首页 */
public class QueryCityInfoEvent {
    private final String fromStation;
    private final String toStation;
    private final Date departDate;

    public QueryCityInfoEvent(String fromStation, String toStation, Date departDate) {
        this.fromStation = fromStation;
        this.toStation = toStation;
        this.departDate = departDate;
    }

    public String getFromStation() {
        return fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    /**
     * Returns the same Date object that was given to the constructor, so changing it also changes
     * this event.
     */
    public Date getDepartDate() {
        return departDate;
    }
}
