/*
 * Debug logging contract with d, i and e levels, plus an i variant that is gated by a show flag.
 */
package com.tc.tickets.train.utils.log.debug;

/** 调试日志 */
public interface LogInterface {
    void d(String tag, String msg);

    void i(String tag, String msg);

    /** show 为 false 时不输出 */
    void i(boolean show, String tag, String msg);

    void e(String tag, String msg);
}
