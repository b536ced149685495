/*
 * Tracks open activities in a list, oldest first, and closes pages from the top to go back or to
 * jump to a screen. finish() only asks a page to close; pages leave the list through remove().
 */
package com.tc.tickets.train.task;

import android.app.Activity;
import android.content.Intent;

import com.tc.tickets.train.ui.base.AC_ContainFGBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的界面栈（AC_CutDown 在 onCreate 时加入、onDestroy 时移除），用于返回和跳转
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    private static final String ORDER_LIST = "com.tc.tickets.train.ui.order.train.FG_OrderList";
    private final List<Activity> stack = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        stack.add(activity);
    }

    public void remove(Activity activity) {
        stack.remove(activity);
    }

    /** 关闭最上面的界面 */
    public void goBack() {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).finish();
        }
    }

    /** 回到 cls 的界面：关闭它上面的所有界面；栈中没有时打开它并关闭其余界面 */
    public void jumpToActivity(Class<? extends Activity> cls) {
        // Searches from the top, so the newest matching page is kept. For example, with [A, B, C,
        // D] and cls B, D and C are finished.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == cls) {
                finishAbove(i);
                return;
            }
        }
        if (!stack.isEmpty()) {
            Activity top = stack.get(stack.size() - 1);
            top.startActivity(new Intent(top, cls));
            // startActivity returns before the new page is created, so the new page is not in the
            // list yet; -1 finishes every listed page and leaves only the new one. With an empty
            // list nothing happens.
            finishAbove(-1);
        }
    }

    /** 回到订单列表：关闭它上面的所有界面；栈中没有时打开它并关闭 activity */
    public void returnOrderListActivity(Activity activity) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // The order list runs inside an AC_ContainFGBase host, so it is found by the fragment
            // name in its intent, not by class.
            if (ORDER_LIST.equals(stack.get(i).getIntent().getStringExtra(AC_ContainFGBase.KEY_FRAGMENT))) {
                finishAbove(i);
                return;
            }
        }
        // Unlike jumpToActivity, only the given activity is finished here; other pages stay open.
        activity.startActivity(AC_ContainFGBase.createIntent(activity, ORDER_LIST));
        activity.finish();
    }

    private void finishAbove(int index) {
        for (int i = stack.size() - 1; i > index; i--) {
            stack.get(i).finish();
        }
    }
}
