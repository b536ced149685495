/*
 * An announcement: its text and a link URL, read through getters.
 */
package com.tc.tickets.train.request.response;

/**
 * 公告
 */
public class NoticeResult {

    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
