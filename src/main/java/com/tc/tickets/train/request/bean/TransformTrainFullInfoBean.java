/*
 * Groups one transfer itinerary into a three-level tree of plain getters and setters. At the top
 * are six summary strings and a list of TransformTrainSingleInfoBean legs, and each leg carries
 * its own TicketState list. Nothing here is computed or validated. Every field, including the
 * list, stays null until a setter assigns it, so callers reading the list or the strings must
 * allow for null.
 */
package com.tc.tickets.train.request.bean;

import java.util.List;

/**
 * 中转联程信息
 */
public class TransformTrainFullInfoBean extends BaseBean {

    String SuccessRate;
    String ToolTips;
    String FullTime;
    String TransferTime;
    String LineScore;
    String TransferStation;


    // 中转联程信息列表
    public List<TransformTrainSingleInfoBean> getTransferTrainList() {
        return TransferTrainList;
    }

    // 设置中转联程信息列表
    public void setTransferTrainList(List<TransformTrainSingleInfoBean> transferTrainList) {
        TransferTrainList = transferTrainList;
    }

    /**
     * This field is declared after its accessors, which Java allows anywhere in a class body. The
     * setter stores the caller's list reference itself, so later changes to that list show up
     * through the getter.
     */
    List<TransformTrainSingleInfoBean> TransferTrainList;


    // 获取中转成功率
    public String getSuccessRate() {
        return SuccessRate;
    }

    // 设置中转成功率
    public void setSuccessRate(String successRate) {
        SuccessRate = successRate;
    }

    // 获取提示信息
    public String getToolTips() {
        return ToolTips;
    }

    // 设置提示信息
    public void setToolTips(String toolTips) {
        ToolTips = toolTips;
    }

    // 获取全程时间
    public String getFullTime() {
        return FullTime;
    }

    // 设置全程时间
    public void setFullTime(String fullTime) {
        FullTime = fullTime;
    }

    // 获取中转时间
    public String getTransferTime() {
        return TransferTime;
    }

    // 设置中转时间
    public void setTransferTime(String transferTime) {
        TransferTime = transferTime;
    }

    // 获取线路积分
    public String getLineScore() {
        return LineScore;
    }

    // 设置线路积分
    public void setLineScore(String lineScore) {
        LineScore = lineScore;
    }

    //获取中转站
    public String getTransferStation() {
        return TransferStation;
    }

    //设置中转站
    public void setTransferStation(String transferStation) {
        TransferStation = transferStation;
    }

    /**
     * Leaves out SuccessRate and ToolTips. The leg list is printed through List.toString, which
     * calls each leg's toString in turn and so also prints each leg's seat list; a null list
     * prints as null.
     */
    @Override
    public String toString() {
        return "TransformTrainFullInfoBean{" +
                "FullTime='" + FullTime + '\'' +
                ", TransferTime='" + TransferTime + '\'' +
                ", LineScore='" + LineScore + '\'' +
                ", TransferStation='" + TransferStation + '\'' +
                ", TransferTrainList=" + TransferTrainList +
                '}';
    }
}
