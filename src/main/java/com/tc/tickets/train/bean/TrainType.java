/*
 * Pairs a train-type filter code with its display name, as plain public fields.
 */
package com.tc.tickets.train.bean;

/**
 * 车次类型：type 为筛选时传出的代码，trainClass 为显示的名称
 */
public class TrainType {
    public String type;
    public String trainClass;
}
