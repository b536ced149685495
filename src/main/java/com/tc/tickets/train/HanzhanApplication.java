package com.tc.tickets.train;

import android.app.Application;

import com.tc.tickets.train.request.response.VersionResult;

public class HanzhanApplication extends Application {

    private static HanzhanApplication sInstance;
    /** 最新版本信息，首页检查更新时取得 */
    public static VersionResult sVersion;

    public static HanzhanApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
