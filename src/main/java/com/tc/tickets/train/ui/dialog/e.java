package com.tc.tickets.train.ui.dialog;

import android.animation.ValueAnimator;

/**
 * ClipAnimDialog消失动画：逐帧收起
 */
class e implements ValueAnimator.AnimatorUpdateListener {

    private final ClipAnimDialog mDialog;

    e(ClipAnimDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mDialog.setValue((Integer) animation.getAnimatedValue());
    }
}
