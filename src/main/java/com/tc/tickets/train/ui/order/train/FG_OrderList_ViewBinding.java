/*
 * On top of the title binding, binds the notice banner and its text view to FG_OrderList. Banner
 * taps go through a debouncing listener to target.onClick, and unbind clears both fields and the
 * listener.
 */
package com.tc.tickets.train.ui.order.train;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.base.FG_TitleBase_ViewBinding;

public class FG_OrderList_ViewBinding<T extends FG_OrderList> extends FG_TitleBase_ViewBinding<T> {
  private View noticeRlView;

  /**
   * target is final so the anonymous listener below can capture it.
   */
  public FG_OrderList_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.orderList_notice_rl, "field 'mNoticeRl' and method 'onClick'");
    target.mNoticeRl = view;
    noticeRlView = view;
    // ButterKnife's debouncing listener ignores taps that come in quick succession, so one burst
    // of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.orderList_notice_tv, "field 'mNoticeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before the parent's unbind runs, so the fields below are cleared on the
    // same fragment.
    T target = this.target;
    super.unbind();

    target.mNoticeRl = null;
    target.mNoticeTv = null;

    // The banner's listener is removed so it no longer calls the fragment after unbind.
    noticeRlView.setOnClickListener(null);
    noticeRlView = null;
  }
}
