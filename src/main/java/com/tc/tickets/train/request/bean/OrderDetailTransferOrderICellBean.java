/*
 * Describes one related order in a transfer trip, all as strings read through getters: its order
 * id, which leg it is, a relation key and the order serial id.
 */
package com.tc.tickets.train.request.bean;

public class OrderDetailTransferOrderICellBean extends BaseBean {
    String OrderId;//(订单号)
    /**
     * CurrentLeg is a String, so leg numbers compare as text, e.g. "10" sorts before "2".
     */
    String CurrentLeg;//(第几程)
    String RelationKey;
    String OrderSerialId;//(订单流水号)

    public String getOrderSerialId() {
        return OrderSerialId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getCurrentLeg() {
        return CurrentLeg;
    }

    public void setCurrentLeg(String currentLeg) {
        CurrentLeg = currentLeg;
    }

    public String getRelationKey() {
        return RelationKey;
    }

    public void setRelationKey(String relationKey) {
        RelationKey = relationKey;
    }

    /**
     * Prints OrderId, CurrentLeg and RelationKey only.
     */
    @Override
    public String toString() {
        return "OrderDetailTransferOrderICellBean{" +
                "OrderId='" + OrderId + '\'' +
                ", CurrentLeg='" + CurrentLeg + '\'' +
                ", RelationKey='" + RelationKey + '\'' +
                '}';
    }
}
