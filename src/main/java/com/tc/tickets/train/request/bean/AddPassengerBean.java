/*
 * Holds the reply to adding a passenger: a code, message and success flag, all strings, plus a
 * nested data object with the passenger's name, certificate number, mobile number, check status
 * and a request token.
 */
package com.tc.tickets.train.request.bean;

/**
 * toJson, inherited from BaseBean, writes these fields under their exact capitalized names and
 * leaves out null ones, e.g. only Msg "done" set gives {"Msg":"done"}.
 */
public class AddPassengerBean extends BaseBean {
    String Code;// 响应码
    String Msg;
    /**
     * Success is a String, so any check on it is a text comparison, not a boolean test.
     */
    String Success;
    AddPassengerDataBean Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public AddPassengerDataBean getData() {
        return Data;
    }

    public void setData(AddPassengerDataBean data) {
        Data = data;
    }

    /**
     * Replaces BaseBean's JSON output with a hand-built string; Data is appended through its own
     * toString.
     */
    @Override
    public String toString() {
        return "AddPassengerBean{" +
                "Code='" + Code + '\'' +
                ", Msg='" + Msg + '\'' +
                ", Success='" + Success + '\'' +
                ", Data=" + Data +
                '}';
    }

    /**
     * Also extends BaseBean, so it is Serializable and has its own toJson and toJsonHtml.
     */
    public static class AddPassengerDataBean extends BaseBean {
        String Reqtoken;
        String PassengerName;
        String CertNo;
        String MobileNo;
        String CheckStatus;

        public String getReqtoken() {
            return Reqtoken;
        }

        public void setReqtoken(String reqtoken) {
            Reqtoken = reqtoken;
        }

        public String getPassengerName() {
            return PassengerName;
        }

        public void setPassengerName(String passengerName) {
            PassengerName = passengerName;
        }

        public String getCertNo() {
            return CertNo;
        }

        public void setCertNo(String certNo) {
            CertNo = certNo;
        }

        public String getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(String mobileNo) {
            MobileNo = mobileNo;
        }

        public String getCheckStatus() {
            return CheckStatus;
        }

        public void setCheckStatus(String checkStatus) {
            CheckStatus = checkStatus;
        }

        /**
         * Prints only PassengerName and CertNo; Reqtoken, MobileNo and CheckStatus are left out.
         */
        @Override
        public String toString() {
            return "AddPassengerDataBean{" +
                    "PassengerName='" + PassengerName + '\'' +
                    ", CertNo='" + CertNo + '\'' +
                    '}';
        }
    }
}
