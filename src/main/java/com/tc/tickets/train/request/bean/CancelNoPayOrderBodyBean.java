/*
 * Wraps a single cancelResult string; toString gives, for "x",
 * CancelNoPayOrderBodyBean{cancelResult='x'} rather than the JSON BaseBean would produce.
 */
package com.tc.tickets.train.request.bean;

public class CancelNoPayOrderBodyBean extends BaseBean {
    String cancelResult;

    public String getCancelResult() {
        return cancelResult;
    }

    public void setCancelResult(String cancelResult) {
        this.cancelResult = cancelResult;
    }

    @Override
    public String toString() {
        return "CancelNoPayOrderBodyBean{" +
                "cancelResult='" + cancelResult + '\'' +
                '}';
    }
}
