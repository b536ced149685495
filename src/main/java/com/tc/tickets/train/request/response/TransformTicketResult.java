/*
 * Transfer route response on top of BaseBean. It holds a description string and a list of
 * TransformTrainFullInfoBean entries, each describing one two-train plan, with a first and last
 * train number, a transfer station, price, times and duration, as the sample shows. Times in the
 * sample are four-digit text such as "2154", and the values are not parsed here.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;
import com.tc.tickets.train.request.bean.TransformTrainFullInfoBean;

import java.util.List;

public class TransformTicketResult extends BaseBean {


    /**
     * Description : 注：本次中转换乘方案为供您参考，请您尽早购票，以免错过您的行程。
     * TransferList : [{"FromStation":"重庆","ToStation":"无锡","FirstTrainNo":"G5902","LastTrainNo":"T135","Price":787.5,"ArrialTime":"2154","DepartTime":"1040","Duration":"11时14分","TransferStation":"上海","SeatNum":""},{"FromStation":"重庆","ToStation":"无锡","FirstTrainNo":"G9366","LastTrainNo":"T134","Price":787.5,"ArrialTime":"2155","DepartTime":"1716","Duration":"04时39分","TransferStation":"南京","SeatNum":""}]
     * ResultCode : 0
     * ErrorCode : default
     * ErrorMessage : 无异常
     * ErrorDetails :
     */

    String Description;
    /**
     * Null until set; one entry per suggested transfer plan.
     */
    List<TransformTrainFullInfoBean> TransferList;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public List<TransformTrainFullInfoBean> getTransferList() {
        return TransferList;
    }

    public void setTransferList(List<TransformTrainFullInfoBean> transferList) {
        TransferList = transferList;
    }

    /**
     * Leaves out Description and prints only the list through its own toString, for example
     * TransformTicketResult{TransferList=[]} when the list is empty.
     */
    @Override
    public String toString() {
        return "TransformTicketResult{" +
                "TransferList=" + TransferList +
                '}';
    }
}
