/*
 * A dialog that reveals its content with a clip animation. On show, mView's right or bottom edge
 * is driven from 0 to the screen width or height over 500 ms; on dismiss it is driven back to 0,
 * with superDismiss as the route to the real dismiss once that animation ends. The content starts
 * invisible and the orientation defaults to TOP_BOTTOM. The window gets center gravity and no
 * window animation.
 */
package com.tc.tickets.train.ui.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.tc.tickets.train.utils.Utils_Screen;

public abstract class ClipAnimDialog extends BasePopupDialog {
    protected enum AnimOrientation {
        LEFT_RIGHT(0), TOP_BOTTOM(2);

        public int value;

        AnimOrientation(int value) {
            this.value = value;
        }
    }

    private int mScreenWidth;
    private int mScreenHeight;

    private ValueAnimator mShowAnimator;
    private ValueAnimator mDismissAnimator;
    private AnimOrientation mAnimOrientation;

    public ClipAnimDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        mView.setVisibility(View.INVISIBLE);
        mScreenWidth = Utils_Screen.getScreenWidth(mContext);
        mScreenHeight = Utils_Screen.getScreenHeight(mContext);
        setAnimOrientation(AnimOrientation.TOP_BOTTOM);
    }

    protected void setAnimOrientation(AnimOrientation animOrientation){
        if (animOrientation == null) {
            return;
        }
        // The same orientation is a no-op; otherwise both animators are rebuilt from the screen
        // size read in init, which must run first. Example: on a 1920 px tall screen, TOP_BOTTOM
        // animates the bottom edge from 0 to 1920.
        if (mAnimOrientation == null || mAnimOrientation.value != animOrientation.value) {
            mAnimOrientation = animOrientation;
            mShowAnimator = null;
            mDismissAnimator = null;
            switch (mAnimOrientation) {
                case LEFT_RIGHT:
                    mShowAnimator = ValueAnimator.ofInt(0, mScreenWidth).setDuration(500L);
                    mDismissAnimator = ValueAnimator.ofInt(mScreenWidth, 0).setDuration(500L);
                    break;
                case TOP_BOTTOM:
                    mShowAnimator = ValueAnimator.ofInt(0, mScreenHeight).setDuration(500L);
                    mDismissAnimator = ValueAnimator.ofInt(mScreenHeight, 0).setDuration(500L);
                    break;
            }

            mShowAnimator.addUpdateListener(new ClipShowUpdateListener(this));
            mDismissAnimator.addUpdateListener(new ClipDismissUpdateListener(this));
            mDismissAnimator.addListener(new ClipDismissEndListener(this));
        }
    }

    /**
     * Sets one edge of mView directly, changing its size without a layout pass.
     */
    final void setValue(int value) {
        switch (mAnimOrientation) {
            case LEFT_RIGHT:
                mView.setRight(value);
                break;
            case TOP_BOTTOM:
                mView.setBottom(value);
                break;
        }
    }

    @Override
    protected ParamsBuilder getBuilder(ParamsBuilder builder) {
        builder.setGravity(Gravity.CENTER);
        builder.setAnimStyle(0);
        return super.getBuilder(builder);
    }

    @Override
    public void show() {
        // Calls made while the other animation runs are dropped, not queued: show during the
        // dismiss animation here, and dismiss during the show animation below.
        if (mDismissAnimator != null && mDismissAnimator.isStarted()) {
            return;
        }
        super.show();
        if (mShowAnimator != null && !mShowAnimator.isStarted()) {
            mShowAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        if (mShowAnimator != null && mShowAnimator.isStarted()) {
            return;
        }
        if (mDismissAnimator != null && !mDismissAnimator.isStarted()) {
            mDismissAnimator.start();
        }
    }

    // 消失动画结束后真正关闭对话框
    void superDismiss() {
        super.dismiss();
    }
}
