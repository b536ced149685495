/*
 * Divider decoration that leaves out the divider after the last adapter item.
 */
package com.tc.tickets.train.ui.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 最后一个条目下不画分割线
 */
public class DividerItemDecorationMinusOne extends DividerItemDecoration {

    public DividerItemDecorationMinusOne(Context context, int orientation, int drawableId) {
        super(context, orientation, drawableId);
    }

    @Override
    protected boolean hasDivider(RecyclerView parent, int position) {
        // With 5 items, position 4 gets no divider and positions 0 to 3 do.
        return position != parent.getAdapter().getItemCount() - 1;
    }
}
