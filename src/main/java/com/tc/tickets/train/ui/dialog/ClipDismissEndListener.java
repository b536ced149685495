/*
 * Final step of ClipAnimDialog's dismiss animation. mView is hidden and only then superDismiss is
 * called, so the dialog closes when the animation ends rather than when dismiss was requested.
 */
package com.tc.tickets.train.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * ClipAnimDialog消失动画结束后隐藏内容并真正关闭对话框
 */
class ClipDismissEndListener extends AnimatorListenerAdapter {

    private final ClipAnimDialog mDialog;

    ClipDismissEndListener(ClipAnimDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mDialog.mView.setVisibility(View.INVISIBLE);
        mDialog.superDismiss();
    }
}
