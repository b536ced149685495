/*
 * Provides one shared LogInterface that writes straight to logcat, and builds a ShowInterface per
 * context whose toasts appear only in a debuggable build. Logging is not gated: d, i and e always
 * reach Log.
 */
package com.tc.tickets.train.utils.log.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.tc.tickets.train.utils.Utils_Toast;

/**
 * 调试输出：日志写入 logcat；提示只在可调试（debuggable）的包里显示
 */
public class LogTool {

    private static final LogInterface LOG = new LogInterface() {
        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void i(boolean show, String tag, String msg) {
            if (show) {
                Log.i(tag, msg);
            }
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    };

    public static LogInterface getLogType() {
        return LOG;
    }

    public static ShowInterface getShowType(Context context) {
        // The debuggable flag is read once when the ShowInterface is built and stays fixed for
        // that instance.
        final boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return new ShowInterface() {
            @Override
            public void showToast(String msg) {
                // The one-argument form forwards with show set to true, so it still depends on the
                // debuggable check.
                showToast(true, msg);
            }

            @Override
            public void showToast(boolean show, String msg) {
                if (debuggable && show) {
                    // Utils_Toast posts to the main thread, so these calls can be made from any
                    // thread.
                    Utils_Toast.show(msg);
                }
            }
        };
    }
}
