/*
 * Links FG_SetPassWord's annotated fields to views in the inflated layout and sends confirm taps
 * to its onClick. unbind reverses every step, so the fragment keeps no view references afterwards.
 */
package com.tc.tickets.train.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.base.FG_TitleBase_ViewBinding;
import com.tc.tickets.train.view.ClearEditText;

public class FG_SetPassWord_ViewBinding<T extends FG_SetPassWord> extends FG_TitleBase_ViewBinding<T> {
  private View confirmTvView;

  public FG_SetPassWord_ViewBinding(final T target, View source) {
    super(target, source);

    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    target.passwordEt1 = Utils.findRequiredViewAsType(source, R.id.passwordEt1, "field 'passwordEt1'", ClearEditText.class);
    target.passwordEt2 = Utils.findRequiredViewAsType(source, R.id.passwordEt2, "field 'passwordEt2'", ClearEditText.class);
    confirmTvView = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(confirmTvView, R.id.confirmTv, "field 'confirmTv'", TextView.class);
    // ButterKnife's DebouncingOnClickListener ignores a tap that comes right after one it has just
    // handled, which reduces duplicate requests from a quick double tap.
    confirmTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the field clears below still
    // work whatever the base unbind does to this.target.
    T target = this.target;

    super.unbind();

    target.mobileTv = null;
    target.passwordEt1 = null;
    target.passwordEt2 = null;
    target.confirmTv = null;

    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
