/*
 * Fills a header inflated from a layout. setState sets the image, title, summary and an action
 * button, and setCounter swaps the image for a count area refreshed once a second. mTick calls the
 * caller's counter and reposts itself every 1000 ms on this view. setState, a null counter and
 * detaching from the window all remove it, so only one tick chain runs at a time.
 */
package com.tc.tickets.train.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tc.tickets.train.R;

/**
 * 订单详情顶部的状态区：状态图（抢票中为计数）、标题、说明和一个操作按钮
 */
public class OrderTopStateWidget extends LinearLayout {

    private final ImageView mStateImage;
    private final TextView mProgressNumTv;
    private final TextView mTitleTv;
    private final TextView mSummaryTv;
    private final TextView mOperationTv;
    /**
     * Update run by mTick once a second; it is null whenever no counter is active.
     */
    private Runnable mCounter;

    /** 每秒刷新一次计数 */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mCounter.run();
            postDelayed(this, 1000);
        }
    };

    public OrderTopStateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.view_order_top_state, this);
        mStateImage = findViewById(R.id.orderDetailStateImage);
        mProgressNumTv = findViewById(R.id.orderDetailProgressNumTv);
        mTitleTv = findViewById(R.id.orderDetailStateTitleTv);
        mSummaryTv = findViewById(R.id.orderDetailStateSummaryTv);
        mOperationTv = findViewById(R.id.orderDetailStateOperationTv);
    }

    /**
     * @param highlight 白底橙字（如立即支付），否则透明底白字
     */
    public void setState(int image, String title, String summary, String operation, boolean highlight, OnClickListener listener) {
        // Clears any running counter first, so a new state always shows its image.
        setCounter(null);
        mStateImage.setImageResource(image);
        mTitleTv.setText(title);
        mSummaryTv.setText(summary);
        mOperationTv.setText(operation);
        mOperationTv.setTextColor(getResources().getColor(highlight ? R.color.orange_app : R.color.text_white));
        mOperationTv.setBackgroundResource(highlight ? R.drawable.shape_left_right_circle_white_btn_bg
                : R.drawable.shape_left_right_circle_trans_btn_bg);
        mOperationTv.setOnClickListener(listener);
    }

    /** 以计数代替状态图，counter 每秒调用一次（其中 setCount）；null 时停止并恢复状态图 */
    public void setCounter(Runnable counter) {
        // Removing the pending tick before storing the new counter keeps two chains from running.
        // mTick reads mCounter, so it must be set before the first tick.
        removeCallbacks(mTick);
        mCounter = counter;
        mStateImage.setVisibility(counter == null ? VISIBLE : GONE);
        findViewById(R.id.orderDetailGifProgressRL).setVisibility(counter == null ? GONE : VISIBLE);
        if (counter != null) {
            // Runs once at once, so the count appears without a one-second gap, and then keeps
            // rescheduling itself.
            mTick.run();
        }
    }

    public void setCount(String count) {
        mProgressNumTv.setText(count);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking once detached. Nothing here restarts it on attach, so setCounter must be
        // called again.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
