/*
 * A vertically centred image above a line of text that stays hidden until showErrorPage makes it
 * visible. Callers fill it with setImage and setText beforehand, and hideErrorPage removes it from
 * the layout again.
 */
package com.tc.tickets.train.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 空页面：图片加文字，默认隐藏，无数据时showErrorPage()显示
 */
public class BlankLayout extends LinearLayout {

    private final ImageView mImage;
    private final TextView mText;

    public BlankLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImage = new ImageView(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        // The 24px top padding keeps the text apart from the image above it.
        mText.setPadding(0, 24, 0, 0);
        addView(mImage);
        addView(mText);
        // Starts as GONE, so it takes no space until a page has no data to show.
        setVisibility(GONE);
    }

    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void showErrorPage() {
        setVisibility(VISIBLE);
    }

    public void hideErrorPage() {
        setVisibility(GONE);
    }
}
