/*
 * An EditText with no added behaviour beyond the layout-inflation constructor.
 */
package com.tc.tickets.train.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 登录框中的手机号输入框
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
