/*
 * Share text from the server; ShareUtil uses Title as the share subject and Content as the body.
 */
package com.tc.tickets.train.request.bean;

/**
 * 分享内容
 */
public class ShareBean extends BaseBean {
    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
