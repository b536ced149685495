/*
 * Receives CommonAdapter clicks; the long-click result tells whether the long click is consumed.
 */
package com.tc.tickets.train.ui.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * CommonAdapter条目点击监听
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
