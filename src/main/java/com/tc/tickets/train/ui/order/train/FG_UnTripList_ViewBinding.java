/*
 * Binds the three views of FG_UnTripList from the inflated layout and later clears them. The
 * constructor finds each id and stores the view in the fragment's package-visible field; unbind
 * sets those fields and the stored target to null.
 */
package com.tc.tickets.train.ui.order.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.tickets.train.R;
import com.tc.tickets.train.view.BlankLayout;
import com.tc.tickets.train.view.refresh.PtrLayout;

public class FG_UnTripList_ViewBinding<T extends FG_UnTripList> implements Unbinder {
  protected T target;

  public FG_UnTripList_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type, using the quoted field name in
    // the message.
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.orderAllList_ptr, "field 'mPtrLayout'", PtrLayout.class);
    target.mBlankLayout = Utils.findRequiredViewAsType(source, R.id.blankLayout, "field 'mBlankLayout'", BlankLayout.class);
    target.mOrderAllListRv = Utils.findRequiredViewAsType(source, R.id.order_allList_rv, "field 'mOrderAllListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrLayout = null;
    target.mBlankLayout = null;
    target.mOrderAllListRv = null;

    this.target = null;
  }
}
