/*
 * Swaps the departure and destination labels by sliding each one to the other's x position, and
 * turns the swap icon half a turn. The tag on first records whether the labels are currently
 * swapped, so repeated calls alternate between swapping and returning.
 */
package com.tc.tickets.train.utils;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页出发地、目的地交换动画
 */
public class Utils_Anim {

    private static final long DURATION = 300;

    /**
     * 两个城市互换位置，交换图标旋转半圈。交换后 first 的 tag 不为空，换回后为空。
     * 坐标的 [0] 为各自在父布局中的 x。
     */
    public static void startAnim(TextView first, int[] firstLocation, TextView second, int[] secondLocation, ImageView changeImg) {
        // A null tag means the labels are in place, so this call swaps them. A non-null tag means
        // they are swapped, so both slide back to translation 0.
        boolean swap = first.getTag() == null;
        // With x values of 40 and 280, dx is 240: first moves +240 and second moves -240.
        int dx = secondLocation[0] - firstLocation[0];
        first.setTag(swap ? Boolean.TRUE : null);
        first.animate().translationX(swap ? dx : 0).setDuration(DURATION).start();
        second.animate().translationX(swap ? -dx : 0).setDuration(DURATION).start();
        // rotationBy adds to the current angle, so each call turns the icon another 180 degrees in
        // the same direction.
        changeImg.animate().rotationBy(180).setDuration(DURATION).start();
    }
}
