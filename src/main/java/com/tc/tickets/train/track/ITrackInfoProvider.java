/*
 * Contract the host app implements to hand track2 its app and channel keys, user and client ids,
 * location, push settings and version. InfoProviderWrapper calls it and covers the case where no
 * provider is set.
 */
package com.tc.tickets.train.track;

/**
 * track2 数据信息提供者
 */
public interface ITrackInfoProvider {
    /**
     * 应用标识
     */
    String appKey();

    /**
     * 业务划分 key
     */
    String channelKey();

    /**
     * 定位所在城市
     */
    String city();

    String clientId();

    String country();

    String county();

    /**
     * 外部用户 ID
     */
    String externalMemberId();

    /**
     * 是否可用本地推送
     */
    boolean isLocalPushEnabled();

    /**
     * Returned as a double; the wrapper turns it into a string, so 0.0 is sent as "0.0".
     */
    double latitude();

    double longitude();

    /**
     * 是否需要页面名称校验
     */
    boolean needPageNameVerify();

    String province();

    String pushToken();

    /**
     * 推送类型
     */
    String pushType();

    String refId();

    String subKey();

    String version();
}
