/*
 * Base RecyclerView adapter for lists where every item uses one layout. It inflates that layout
 * into a shared ViewHolder, lets subclasses bind one element in convert, and reports clicks to an
 * optional OnItemClickListener. The list passed in is kept and edited in place by resetData and
 * clearData, so it must not be null, and the caller's reference sees those edits.
 */
package com.tc.tickets.train.ui.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tc.tickets.train.ui.adapter.ViewHolder;

import java.util.List;

/**
 * 通用RecyclerView适配器：每个条目用同一布局，子类在convert中绑定数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        // Listeners are attached once per holder, not per bind. The position is read at click
        // time, so a recycled holder reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION appears when the item was removed or its position is pending after a
                // data change; such clicks are ignored.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Returns false, leaving the long click unconsumed, when there is no listener or
                // no position; otherwise the listener's answer decides.
                return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getData() {
        return mDatas;
    }

    /** 替换全部数据（null即清空），刷新由调用者通知 */
    public void resetData(List<T> datas) {
        // Passing the adapter's own list does nothing, since clearing it first would empty the
        // source: resetData(getData()) keeps the items, while resetData(null) empties the list.
        if (datas != mDatas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
