/*
 * Callback for showing a debug message, with one variant that can suppress it.
 */
package com.tc.tickets.train.utils.log.debug;

/** 调试提示 */
public interface ShowInterface {
    void showToast(String msg);

    /** show 为 false 时不提示 */
    void showToast(boolean show, String msg);
}
