package com.tc.tickets.train.request.response;

/**
 * Holds a payment response as six fields with plain accessors. Unlike most results in this package
 * it does not extend BaseBean, so it carries no inherited result or error fields. Nothing in this
 * class interprets the codes; any test for success is done by the caller.
 */
public class AliResult {

    private String MessageCode;//支付返回错误码，S表示成功，其他表示失败
    private String MessageInfo;//支付返回错误信息
    private String Result;//支付请求，成功或失败
    private String Content;//支付信息，针对不同的支付方式，有不同的Content
    private String SerialId;//支付返回请求标识
    /**
     * As an int it reads 0 if never set, which is the same value the field comment gives for
     * unpaid, so a missing status cannot be told apart from an unpaid one.
     */
    private int PayStatus;//支付状态0表示未支付，10表示已支付

    public String getMessageCode() {
        return MessageCode;
    }

    public void setMessageCode(String messageCode) {
        MessageCode = messageCode;
    }

    public String getMessageInfo() {
        return MessageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        MessageInfo = messageInfo;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getSerialId() {
        return SerialId;
    }

    public void setSerialId(String serialId) {
        SerialId = serialId;
    }

    public int getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(int payStatus) {
        PayStatus = payStatus;
    }

}
