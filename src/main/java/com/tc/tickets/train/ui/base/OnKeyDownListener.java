/*
 * Lets a fragment receive key presses forwarded by its host activity.
 */
package com.tc.tickets.train.ui.base;

import android.view.KeyEvent;

/** AC_ContainFGBase 把返回键交给它 */
public interface OnKeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
