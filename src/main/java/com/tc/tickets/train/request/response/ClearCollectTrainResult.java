/*
 * Reply to clearing the frequent trains; only msgCode is read.
 */
package com.tc.tickets.train.request.response;

/**
 * 清空常用车次，msgCode为"1000"时成功
 */
public class ClearCollectTrainResult {

    private String msgCode;

    public String getMsgCode() {
        return msgCode;
    }
}
