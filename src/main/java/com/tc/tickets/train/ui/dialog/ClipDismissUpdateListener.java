/*
 * Per-frame hook of ClipAnimDialog's dismiss animation. Each animated value goes to setValue, and
 * the cast means the animator must produce Integer values.
 */
package com.tc.tickets.train.ui.dialog;

import android.animation.ValueAnimator;

/**
 * ClipAnimDialog消失动画：逐帧收起
 */
class ClipDismissUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ClipAnimDialog mDialog;

    ClipDismissUpdateListener(ClipAnimDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mDialog.setValue((Integer) animation.getAnimatedValue());
    }
}
