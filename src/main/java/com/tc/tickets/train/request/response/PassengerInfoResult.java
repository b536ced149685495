/*
 * Response holding a member's saved passengers as PassengerDataBean entries, together with a
 * count, phone, time and raw XML text. It also declares its own result and error code strings. The
 * fields have no access modifier, so code in the same package can use them directly as well as
 * through the accessors. No method here interprets any value.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;
import com.tc.tickets.train.request.bean.PassengerDataBean;

import java.util.List;

public class PassengerInfoResult extends BaseBean {

    /**
     * Prints only Count and the passenger list, which renders through the list's own toString.
     * With Count "2" and an empty list it yields PassengerInfoResult{, Count='2',
     * MemberLinkerDatas=[]}.
     */
    @Override
    public String toString() {
        return "PassengerInfoResult{" +
                ", Count='" + Count + '\'' +
                ", MemberLinkerDatas=" + MemberLinkerDatas +
                '}';
    }

    String BaseXml;
    /**
     * Count is stored as it arrives and is not derived from MemberLinkerDatas, so nothing forces
     * it to match the list size.
     */
    String Count;
    String Phone;
    /**
     * Null, not empty, when never set; read it through the getter with a null check before
     * iterating.
     */
    List<PassengerDataBean> MemberLinkerDatas;
    String Time;

    /**
     * These four codes are stored as plain strings with accessors; nothing in this class checks or
     * combines them.
     */
    String ErrorCode;
    String ErrorDetails;
    String ErrorMessage;
    String ResultCode;

    public String getBaseXml() {
        return BaseXml;
    }

    public void setBaseXml(String baseXml) {
        BaseXml = baseXml;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public List<PassengerDataBean> getMemberLinkerDatas() {
        return MemberLinkerDatas;
    }

    public void setMemberLinkerDatas(List<PassengerDataBean> memberLinkerDatas) {
        MemberLinkerDatas = memberLinkerDatas;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorDetails() {
        return ErrorDetails;
    }

    public void setErrorDetails(String errorDetails) {
        ErrorDetails = errorDetails;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public void setResultCode(String resultCode) {
        ResultCode = resultCode;
    }

}
