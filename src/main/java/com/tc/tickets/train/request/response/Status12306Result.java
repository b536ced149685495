package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;

/**
 * Response on top of BaseBean reporting, as one boolean, whether the account is bound to 12306.
 */
public class Status12306Result extends BaseBean {

    /**
     * bind12306Status : false
     * ResultCode : 0
     * ErrorCode : default
     * ErrorMessage : 暂无异常
     * ErrorDetails :
     */

    private boolean Bind12306Status;

    /**
     * Reads false when the value was never set, the same as an explicit unbound answer.
     */
    public boolean isBind12306Status() {
        return Bind12306Status;
    }

    public void setBind12306Status(boolean Bind12306Status) {
        this.Bind12306Status = Bind12306Status;
    }

}
