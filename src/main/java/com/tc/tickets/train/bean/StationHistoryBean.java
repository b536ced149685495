/*
 * One search-history route. station is the primary key, so saving the same route again through
 * DbBaseHelper.saveOrUpdate overwrites the row and refreshes date instead of adding a copy.
 */
package com.tc.tickets.train.bean;

import io.realm.annotations.PrimaryKey;

/**
 * 查询历史：“出发 - 到达”，同一线路只存一条，date为最近查询时间
 */
public class StationHistoryBean {
    @PrimaryKey
    private String station;
    private long date;

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
