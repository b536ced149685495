/*
 * Per-frame hook of ClipAnimDialog's show animation. mView is made visible on every frame, the
 * first one included, and then the Integer animated value goes to setValue.
 */
package com.tc.tickets.train.ui.dialog;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * ClipAnimDialog显示动画：先让内容可见，再逐帧展开
 */
class ClipShowUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ClipAnimDialog mDialog;

    ClipShowUpdateListener(ClipAnimDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mDialog.mView.setVisibility(View.VISIBLE);
        mDialog.setValue((Integer) animation.getAnimatedValue());
    }
}
