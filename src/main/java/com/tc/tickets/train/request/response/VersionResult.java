/*
 * Latest-version data, kept in HanzhanApplication.sVersion after the update check.
 */
package com.tc.tickets.train.request.response;

public class VersionResult {

    /** 最新版本号、下载地址、更新说明（Util.update） */
    public int versionCode;
    public String url;
    public String content;
}
