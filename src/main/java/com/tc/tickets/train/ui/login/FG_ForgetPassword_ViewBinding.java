/*
 * Connects FG_ForgetPassword to its layout using ButterKnife. The constructor looks up the number
 * field, send-code view and code field by id, failing through the findRequired helpers when one is
 * missing. Clicks on the send-code view and on login_tv are routed to target.onClick through
 * debouncing listeners. unbind clears the fragment's fields and detaches both listeners, so it
 * must only run after the constructor.
 */
package com.tc.tickets.train.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.base.FG_TitleBase_ViewBinding;

public class FG_ForgetPassword_ViewBinding<T extends FG_ForgetPassword> extends FG_TitleBase_ViewBinding<T> {
  /**
   * These views are kept only so unbind can detach their listeners; login_tv has no field in the
   * fragment.
   */
  private View verificationCodeView;
  private View loginView;

  public FG_ForgetPassword_ViewBinding(final T target, View source) {
    super(target, source);

    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.verificationCode, "field 'verificationCode' and method 'onClick'");
    target.verificationCode = Utils.castView(view, R.id.verificationCode, "field 'verificationCode'", TextView.class);
    verificationCodeView = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of clicks reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mobileEt = null;
    target.verificationCode = null;
    target.codeEdit = null;

    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
