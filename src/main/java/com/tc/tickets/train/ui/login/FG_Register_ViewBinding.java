/*
 * Connects FG_Register to its layout using ButterKnife. The constructor looks up the three text
 * fields, the send-code view, the register button and the progress bar by id, failing through the
 * findRequired helpers when one is missing. Clicks on the send-code view, the register button and
 * the terms text all reach target.onClick through debouncing listeners, and onClick tells them
 * apart by view id. unbind sets the fragment's six view fields to null and detaches the three
 * listeners. It dereferences the views saved by the constructor, so it must only run once, after
 * binding.
 */
package com.tc.tickets.train.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.base.FG_TitleBase_ViewBinding;

public class FG_Register_ViewBinding<T extends FG_Register> extends FG_TitleBase_ViewBinding<T> {
  /**
   * These views are kept only so unbind can detach their listeners; termsTv has no field in the
   * fragment.
   */
  private View verificationCodeView;
  private View registerRLView;
  private View termsView;

  public FG_Register_ViewBinding(final T target, View source) {
    super(target, source);

    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.verificationCode, "field 'verificationCode' and method 'onClick'");
    target.verificationCode = Utils.castView(view, R.id.verificationCode, "field 'verificationCode'", TextView.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerRL, "field 'registerRL' and method 'onClick'");
    target.registerRL = Utils.castView(view, R.id.registerRL, "field 'registerRL'", RelativeLayout.class);
    registerRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bar is bound as a field only, with no listener.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.termsTv, "method 'onClick'");
    termsView = view;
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
    target.passwordEt = null;
    target.codeEdit = null;
    target.verificationCode = null;
    target.registerRL = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer hold a reference to the fragment after
    // unbinding.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    registerRLView.setOnClickListener(null);
    registerRLView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
