package com.tc.tickets.train.request.response;

/**
 * 区间票、补票车次
 */
public class RangeTicketsResult {
}
