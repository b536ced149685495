/*
 * Stand-in for the maker's dialog library (com.tc.tickets.customdialog), which is not served: a
 * Dialog with a title and icon, a divider, a message, an optional custom view and up to two
 * buttons, set through the builder setters that view.CustomDialog and ui.base.AC_Auth call.
 */
package com.tc.tickets.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class b extends Dialog {

    private final LinearLayout root;
    private final TextView title;
    private final View divider;
    private final TextView message;
    private final LinearLayout custom;
    private final Button button1;
    private final Button button2;
    private int duration;

    public b(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setTextSize(18);
        title.setCompoundDrawablePadding(16);
        title.setPadding(32, 24, 32, 24);
        divider = new View(context);
        message = new TextView(context);
        message.setPadding(32, 24, 32, 24);
        custom = new LinearLayout(context);
        button1 = new Button(context);
        button2 = new Button(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button1, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(button2, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(title);
        root.addView(divider, -1, 2);
        root.addView(message);
        root.addView(custom);
        root.addView(buttons);
        a((String) null);
        b((String) null);
        c((String) null);
        d((String) null);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        root.setAlpha(0f);
        root.animate().alpha(1f).setDuration(duration);
    }

    /** isCancelable */
    public b a(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /** withDialogColor */
    public b d(int color) {
        root.setBackgroundColor(color);
        return this;
    }

    /** withTitle: none hides the title and its divider */
    public b a(String text) {
        title.setText(text);
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        divider.setVisibility(title.getVisibility());
        return this;
    }

    /** withDuration of the show effect, in ms */
    public b e(int ms) {
        duration = ms;
        return this;
    }

    /** withTitleColor */
    public b b(int color) {
        title.setTextColor(color);
        return this;
    }

    /** withDividerColor */
    public b a(int color) {
        divider.setBackgroundColor(color);
        return this;
    }

    /** withMessage */
    public b b(String text) {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** withMessageColor */
    public b c(int color) {
        message.setTextColor(color);
        return this;
    }

    /** withButton1Text */
    public b c(String text) {
        button1.setText(text);
        button1.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** setButton1Click */
    public b a(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
        return this;
    }

    /** withButton2Text */
    public b d(String text) {
        button2.setText(text);
        button2.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** setButton2Click */
    public b b(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
        return this;
    }

    /** setCustomView */
    public b a(View view, Context context) {
        custom.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        custom.addView(view, -1, -2);
        return this;
    }

    /** withIcon, left of the title */
    public b a(Drawable icon) {
        title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }
}
