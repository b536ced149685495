/*
 * A horizontal bar with a small progress spinner followed by a label. Callers set the label's text
 * and colour, toggle the spinner with showProgressBar, and switch between a blue clickable
 * background and a hint-coloured one that ignores clicks.
 */
package com.tc.tickets.train.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tc.tickets.train.R;

/**
 * 带加载进度的按钮：setBg()可点击，setDarkBg()置灰不可点
 */
public class LayoutLoading extends LinearLayout {

    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public LayoutLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // INVISIBLE rather than GONE keeps the spinner's space, so the label does not shift when
        // the spinner appears.
        mProgressBar.setVisibility(INVISIBLE);
        mTextView = new TextView(context);
        // The 16px left padding separates the label from the spinner.
        mTextView.setPadding(16, 0, 0, 0);
        addView(mProgressBar);
        addView(mTextView);
    }

    public void setTextViewColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTextViewContent(String text) {
        mTextView.setText(text);
    }

    public void setBg() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_app));
        setClickable(true);
    }

    public void setDarkBg() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_hint));
        setClickable(false);
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void showProgressBar(int visibility) {
        mProgressBar.setVisibility(visibility);
    }
}
