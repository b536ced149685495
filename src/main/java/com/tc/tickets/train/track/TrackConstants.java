/*
 * Holds the event names, upload addresses and preference keys shared by the track package. Each
 * upload address is the common prefix followed by its event name, so the event name is the final
 * path segment.
 */
package com.tc.tickets.train.track;

/**
 * Track常量
 */
public class TrackConstants {
    static final String COMMON_EVENT_NAME = "SDKSaveEventListData";
    static final String PAGE_VIEW_EVENT_NAME = "SDKPageViewData";
    static final String MEMBER_EVENT_NAME = "SDKMemberData";
    static final String RESOURCE_EVENT_NAME = "SDKResourceData";
    static final String DOWNLOAD_DATA_EVENT_NAME = "SDKSaveDownLoadData";
    static final String ORDER_EVENT_NAME = "SDKOrderData";
    static final String ERROR_DATA_EVENT_NAME = "SDKErrorData";
    static final String START_APP_EVENT_NAME = "SDKStartData";

    static final String WIRELESS_TRACE_URL_PRE = "http://log.example/wireless/Trajectory/1/";

    /**
     * For example, PAGE_VIEW_EVENT_URL is the prefix with SDKPageViewData appended; none of these
     * concatenations adds a separator, so the prefix must keep its trailing slash.
     */
    static final String PAGE_VIEW_EVENT_URL = WIRELESS_TRACE_URL_PRE + PAGE_VIEW_EVENT_NAME;
    static final String COMMON_EVENT_URL = WIRELESS_TRACE_URL_PRE + COMMON_EVENT_NAME;
    static final String RESOURCE_EVENT_URL = WIRELESS_TRACE_URL_PRE + RESOURCE_EVENT_NAME;
    static final String DOWNLOAD_DATA_EVENT_URL = WIRELESS_TRACE_URL_PRE+DOWNLOAD_DATA_EVENT_NAME;
    static final String ORDER_EVENT_URL = WIRELESS_TRACE_URL_PRE+ORDER_EVENT_NAME;
    static final String MEMBER_EVENT_URL = WIRELESS_TRACE_URL_PRE+MEMBER_EVENT_NAME;
    static final String ERROR_DATA_EVENT_URL = WIRELESS_TRACE_URL_PRE+ERROR_DATA_EVENT_NAME;
    static final String START_APP_EVENT_URL = WIRELESS_TRACE_URL_PRE+START_APP_EVENT_NAME;
    /**
     * Unlike the upload addresses above, this one is not built from the shared prefix.
     */
    static final String MATCH_PAGE_NAME_URL = "http://203.0.113.10:8013/biopenapi/pageNameVerify";

    //保存地区信息
    static final String PREFERENCE_NAME = "track2_pre";
    /**
     * These keys live in the PREFERENCE_NAME file; TrackUtil.saveLocationInfo writes the four
     * location keys together and TrackUtil.addStartTimes keeps the launch counter under the
     * start-times key.
     */
    static final String PREFERENCE_KEY_COUNTRY  = "track2_country";
    static final String PREFERENCE_KEY_PROVINCE = "track2_province";
    static final String PREFERENCE_KEY_CITY     = "track2_city";
    static final String PREFERENCE_KEY_COUNTY   = "track2_county";
    static final String PREFERENCE_KEY_START_TIMES = "track2_start_times";
}
