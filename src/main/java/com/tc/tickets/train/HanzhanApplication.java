/*
 * Application entry point that sets up tracking and the shared dialog at startup, and also answers
 * tracking's ITrackInfoProvider queries. onCreate stores the static instance, initializes Track,
 * registers a lifecycle counter and configures CustomDialog. The counter turns activity create,
 * start, stop and destroy callbacks into app start, background, foreground and exit notifications.
 * Most provider methods return fixed keys, blanks or zeros; the member id, stored city, version
 * and notification setting are read anew on each call.
 */
package com.tc.tickets.train;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;

import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.response.VersionResult;
import com.tc.tickets.train.track.ITrackInfoProvider;
import com.tc.tickets.train.track.Track;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.view.CustomDialog;
import com.tc.tickets.train.view.CustomDialogConfig;

public class HanzhanApplication extends Application implements ITrackInfoProvider {

    private static HanzhanApplication sInstance;
    /** 最新版本信息，首页检查更新时取得 */
    public static VersionResult sVersion;

    public static HanzhanApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance() returns this application to code that runs afterwards;
        // ClientIdManager and DbBaseHelper reach the application through it.
        sInstance = this;
        Track.init(this);
        // Registered after Track.init, so every Track.getInstance call in the callbacks comes
        // after initialization.
        registerActivityLifecycleCallbacks(mTrackLifecycle);
        CustomDialog.getInstance(this).init(new CustomDialogConfig.Builder(this).build());
    }

    /** 轨迹：首个页面创建时启动，全部页面不可见时退到后台，再次可见时回到前台，全部页面销毁时退出 */
    private final ActivityLifecycleCallbacks mTrackLifecycle = new ActivityLifecycleCallbacks() {
        // created counts live activities (created minus destroyed) and started counts visible
        // ones; home records that the app went to the background, so the next start can be
        // reported as a return.
        private int created;
        private int started;
        private boolean home;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The post-increment compares the old count, so only the first activity (0 to 1)
            // reports the app start.
            if (created++ == 0) {
                Track.getInstance(activity).notifyAppStart();
                Track.getInstance(activity).postStartAppEvent();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // home is false on the very first start, so a launch reports nothing here; once a stop
            // has taken started from 1 to 0 (for example on pressing Home), the next start from 0
            // reports the return and clears the flag.
            if (started++ == 0 && home) {
                home = false;
                Track.getInstance(activity).notifyAppHomeBack();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--started == 0) {
                home = true;
                Track.getInstance(activity).notifyAppHome();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The last activity is gone; home is reset so a fresh launch in the same process is
            // not reported as a return from the background.
            if (--created == 0) {
                home = false;
                Track.getInstance(activity).notifyAppExit();
            }
        }
    };

    // ---------------------------- 轨迹信息 (ITrackInfoProvider) ----------------------------
    @Override
    public String appKey() {
        return "hanzhan";
    }

    @Override
    public String subKey() {
        return "train";
    }

    @Override
    public String channelKey() {
        return "android";
    }

    @Override
    public String refId() {
        return "";
    }

    @Override
    public String version() {
        return com.qualerel.utils.a_2.a(this);
    }

    @Override
    public String externalMemberId() {
        // An empty string when no user is logged in, because UserManager.getMemberId returns "" in
        // that case.
        return UserManager.getInstance().getMemberId();
    }

    @Override
    public String clientId() {
        return "";
    }

    /** 首页定位所得城市 */
    @Override
    public String city() {
        return GlobalSharedPrefsUtils.getGPSLocation();
    }

    @Override
    public String province() {
        return "";
    }

    @Override
    public String country() {
        return "";
    }

    @Override
    public String county() {
        return "";
    }

    @Override
    public double latitude() {
        return 0;
    }

    @Override
    public double longitude() {
        return 0;
    }

    @Override
    public String pushType() {
        return "";
    }

    @Override
    public String pushToken() {
        return "";
    }

    @Override
    public boolean isLocalPushEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /** 页面名称校验关闭 */
    @Override
    public boolean needPageNameVerify() {
        return false;
    }
}
