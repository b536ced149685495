/*
 * Event carrying the unpaid and not-yet-travelled order counts for the order-list badges.
 */
package com.tc.tickets.train.event;

/** 订单列表红点：待支付、待出行数量 */
public class DotEvent {
    public int unPayCount;
    public int unTravelCount;

    public DotEvent(int unPayCount, int unTravelCount) {
        this.unPayCount = unPayCount;
        this.unTravelCount = unTravelCount;
    }
}
