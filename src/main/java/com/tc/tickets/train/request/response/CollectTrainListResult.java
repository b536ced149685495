/*
 * Wraps the frequent-train list; getTrains returns null if the list was never set.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.bean.OneKeyOrderTrainBean;

import java.util.List;

/**
 * 用户的常用车次
 */
public class CollectTrainListResult {

    private List<OneKeyOrderTrainBean> trains;

    public List<OneKeyOrderTrainBean> getTrains() {
        return trains;
    }
}
