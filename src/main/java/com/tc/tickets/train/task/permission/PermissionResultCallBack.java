/*
 * Receives the outcome of a permission check; one of the two methods is called for each check.
 */
package com.tc.tickets.train.task.permission;

/** performCodeWithPermission 的结果 */
public interface PermissionResultCallBack {
    void hasPermission();

    void noPermission();
}
