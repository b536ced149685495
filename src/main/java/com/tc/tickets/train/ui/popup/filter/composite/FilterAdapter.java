/*
 * Multi-select grid of filter chips, three per row. Each chip shows a name from mDatas, while a
 * choice is stored as the value at the same index in mValues. Taps toggle values in mChooseData;
 * the owning popup copies them into mSelectedData on confirm, and select writes a value into both
 * lists.
 */
package com.tc.tickets.train.ui.popup.filter.composite;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.adapter.ViewHolder;
import com.tc.tickets.train.ui.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项（可多选）：显示名称，选中的是对应的取值。
 * chooseData 为弹窗中正在勾选的，selectedData 为点“确定”后生效的
 */
public class FilterAdapter extends CommonAdapter<String> {

    /**
     * Parallel to mDatas: the value at index i belongs to the name at index i.
     */
    private final List<String> mValues = new ArrayList<>();
    private final List<String> mChooseData = new ArrayList<>();
    private final List<String> mSelectedData = new ArrayList<>();

    public FilterAdapter(Context context, RecyclerView recyclerView) {
        super(context, R.layout.item_filter, new ArrayList<String>());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(this);
    }

    /** values 为空时取值即名称 */
    public void setData(List<String> names, List<String> values) {
        // values needs at least as many entries as names, or convert fails when it looks up an
        // index that is missing.
        resetData(names);
        mValues.clear();
        mValues.addAll(values == null ? names : values);
        notifyDataSetChanged();
    }

    /**
     * Both getters return the live lists, not copies; the popup clears and refills them directly.
     */
    public List<String> getChooseData() {
        return mChooseData;
    }

    public List<String> getSelectedData() {
        return mSelectedData;
    }

    /** 选中 value（勾选并生效） */
    void select(String value) {
        if (!mSelectedData.contains(value)) {
            mSelectedData.add(value);
            mChooseData.add(value);
        }
    }

    @Override
    public void convert(final ViewHolder holder, String name) {
        // indexOf finds the first matching name, so duplicate names all map to the value of the
        // first one.
        final String value = mValues.get(mDatas.indexOf(name));
        holder.itemView.setSelected(mChooseData.contains(value));
        ((TextView) holder.itemView).setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the value was not chosen, so one tap adds the value
                // and the next tap removes it.
                if (!mChooseData.remove(value)) {
                    mChooseData.add(value);
                }
                v.setSelected(mChooseData.contains(value));
            }
        });
    }
}
