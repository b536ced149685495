/*
 * Butter Knife binding for FG_TitleBase. The constructor finds the title bar, title text, right
 * text and back button in source and writes them into the target's fields, then routes back clicks
 * to clickLeft. unbind clears those fields and the listener and drops the target; a second unbind
 * throws.
 */
package com.tc.tickets.train.ui.base;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import com.tc.tickets.train.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FG_TitleBase_ViewBinding<T extends FG_TitleBase> implements Unbinder {
  protected T target;

  private View leftView;

  public FG_TitleBase_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightTv'", TextView.class);
    leftView = Utils.findRequiredView(source, R.id.title_left, "method 'clickLeft'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls clickLeft
    // once.
    leftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeft();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mTitleTv = null;
    target.mRightTv = null;

    leftView.setOnClickListener(null);
    leftView = null;

    this.target = null;
  }
}
