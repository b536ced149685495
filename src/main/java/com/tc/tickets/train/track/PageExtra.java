/*
 * Optional page-view extras that Track.trackPageView forwards; empty fields are omitted.
 */
package com.tc.tickets.train.track;

public class PageExtra {
    public String resourceId; //资源位id, 页面附加的资源位信息
    public String rCity; //城市名
}
