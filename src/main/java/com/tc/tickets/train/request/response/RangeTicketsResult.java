/*
 * Public list of TrainSchedule entries for other sections of the same train.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.TrainSchedule;

import java.util.List;

/**
 * 区间票、补票车次：同一车次可买的其他区间
 */
public class RangeTicketsResult {
    public List<TrainSchedule> trains;
}
