/*
 * Caches the child views of one list item by id, so each id is looked up once per holder.
 */
package com.tc.tickets.train.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * RecyclerView条目的ViewHolder，缓存查找过的子控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A null result is stored too, but because get returns null again, a missing id is
            // searched on every call.
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's T must match the real view type, or a ClassCastException is
        // thrown where the result is assigned.
        return (T) view;
    }
}
