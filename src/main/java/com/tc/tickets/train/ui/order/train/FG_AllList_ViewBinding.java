/*
 * Assigns FG_AllList's refresh layout, blank layout and order list from the inflated view by id,
 * and clears them on unbind. The target reference is nulled last, so a second call to unbind
 * throws IllegalStateException instead of clearing twice.
 */
package com.tc.tickets.train.ui.order.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.tickets.train.R;
import com.tc.tickets.train.view.BlankLayout;
import com.tc.tickets.train.view.refresh.PtrLayout;

public class FG_AllList_ViewBinding<T extends FG_AllList> implements Unbinder {
  protected T target;

  public FG_AllList_ViewBinding(T target, View source) {
    this.target = target;

    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.orderAllList_ptr, "field 'mPtrLayout'", PtrLayout.class);
    target.mBlankLayout = Utils.findRequiredViewAsType(source, R.id.blankLayout, "field 'mBlankLayout'", BlankLayout.class);
    target.mOrderAllListRv = Utils.findRequiredViewAsType(source, R.id.order_allList_rv, "field 'mOrderAllListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrLayout = null;
    target.mBlankLayout = null;
    target.mOrderAllListRv = null;

    // Dropping the target marks the bindings as cleared and lets go of the fragment.
    this.target = null;
  }
}
