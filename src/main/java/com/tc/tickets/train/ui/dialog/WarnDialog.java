/*
 * Builds a message dialog with up to two buttons. The constructor is private, so Builder is the
 * only way to get one. The Builder stores the texts, the layout options and one listener per
 * button. create inflates the layout, applies those options and binds each button through bind. A
 * button with no text is hidden. A bound button calls whichever listener type it was given and
 * then always dismisses the dialog.
 */
package com.tc.tickets.train.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tc.tickets.train.R;

/**
 * 提示对话框：内容加“取消”“确定”两个按钮，只显示设了文字的按钮；
 * 点击按钮先回调其监听（三种监听写法均可），再关闭对话框
 */
public class WarnDialog extends Dialog {

    /**
     * Receives the dialog and the clicked button view, so the handler can read or change either
     * one.
     */
    public interface ClickObserver {
        void click(WarnDialog dialog, View v);
    }

    /**
     * Takes no arguments; use it when the handler needs nothing from the dialog.
     */
    public interface DialogButtonClickListener {
        void buttonClick();
    }

    private WarnDialog(Context context) {
        super(context);
        // This must run before setContentView in create, because a window feature cannot be
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** listener为ClickObserver、DialogButtonClickListener或DialogInterface.OnClickListener */
    private void bind(TextView button, String text, final Object listener, final int which) {
        // Null text means the button was never configured. GONE also frees the space the button
        // would take.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order. A null listener matches none of them, so the click
                // only dismisses, as with setNo(text).
                if (listener instanceof ClickObserver) {
                    ((ClickObserver) listener).click(WarnDialog.this, v);
                } else if (listener instanceof DialogButtonClickListener) {
                    ((DialogButtonClickListener) listener).buttonClick();
                } else if (listener instanceof DialogInterface.OnClickListener) {
                    ((DialogInterface.OnClickListener) listener).onClick(WarnDialog.this, which);
                }
                // Runs after the listener, so the listener still sees the dialog while it is
                // showing.
                dismiss();
            }
        });
    }

    public static class Builder {
        private final Context mContext;
        private String mMessage;
        /**
         * Text is centered unless setMessageGravity changes it.
         */
        private int mMessageGravity = Gravity.CENTER;
        private boolean mNoTitle;
        /**
         * Zero means no override, and create keeps the color from the layout.
         */
        private int mYesColorRes;
        private String mYes;
        private String mNo;
        /**
         * Holds a ClickObserver, a DialogButtonClickListener or a DialogInterface.OnClickListener.
         * The public setters are the only way to set these, which keeps other types out.
         */
        private Object mYesListener;
        private Object mNoListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            mMessageGravity = gravity;
            return this;
        }

        public Builder setNoTitle(boolean noTitle) {
            mNoTitle = noTitle;
            return this;
        }

        public Builder setYesButtonColor(int colorRes) {
            mYesColorRes = colorRes;
            return this;
        }

        private Builder yes(String text, Object listener) {
            mYes = text;
            mYesListener = listener;
            return this;
        }

        private Builder no(String text, Object listener) {
            mNo = text;
            mNoListener = listener;
            return this;
        }

        public Builder setYes(String text, ClickObserver listener) {
            return yes(text, listener);
        }

        public Builder setYes(String text, DialogButtonClickListener listener) {
            return yes(text, listener);
        }

        public Builder setYes(String text, DialogInterface.OnClickListener listener) {
            return yes(text, listener);
        }

        public Builder setNo(String text) {
            return no(text, null);
        }

        public Builder setNo(String text, ClickObserver listener) {
            return no(text, listener);
        }

        public Builder setNo(String text, DialogButtonClickListener listener) {
            return no(text, listener);
        }

        public Builder setNo(String text, DialogInterface.OnClickListener listener) {
            return no(text, listener);
        }

        public WarnDialog create() {
            // Each call builds a new dialog from the current Builder fields, so one Builder can
            // produce several dialogs.
            WarnDialog dialog = new WarnDialog(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_warn, null);
            view.findViewById(R.id.warn_title_tv).setVisibility(mNoTitle ? View.GONE : View.VISIBLE);
            TextView message = (TextView) view.findViewById(R.id.warn_message_tv);
            message.setText(mMessage);
            message.setGravity(mMessageGravity);
            TextView yes = (TextView) view.findViewById(R.id.warn_yes_tv);
            if (mYesColorRes != 0) {
                yes.setTextColor(ContextCompat.getColor(mContext, mYesColorRes));
            }
            // which is BUTTON_POSITIVE here and BUTTON_NEGATIVE on the next line; only a
            // DialogInterface.OnClickListener receives it.
            dialog.bind(yes, mYes, mYesListener, DialogInterface.BUTTON_POSITIVE);
            dialog.bind((TextView) view.findViewById(R.id.warn_no_tv), mNo, mNoListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            return dialog;
        }

        public WarnDialog show() {
            WarnDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
