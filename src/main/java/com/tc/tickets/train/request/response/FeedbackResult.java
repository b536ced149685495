package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;

/**
 * In the sample, MsgCode "0" goes with a success message. Both fields are public Strings.
 */
public class FeedbackResult extends BaseBean {

    /**
     * MsgCode : 0
     * MsgInfo : 成功
     * ResultCode : 0
     * ErrorCode : default
     * ErrorMessage : 无异常
     * ErrorDetails :
     */

    public String MsgCode;
    public String MsgInfo;

}
