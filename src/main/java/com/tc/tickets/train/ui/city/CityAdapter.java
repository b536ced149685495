/*
 * RecyclerView adapter for the city picker. Each BN_Wiki_Item is classed by what it holds: a city
 * list makes a grid row, a single city makes a plain city row, and neither makes a section header.
 * The view type also serves as the index into LAYOUTS. Every city cell, whether a plain row or a
 * grid cell, reports its click to the listener given at construction.
 */
package com.tc.tickets.train.ui.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.BN_Wiki_Item;
import com.tc.tickets.train.request.bean.CityBean;
import com.tc.tickets.train.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：分组标题、单个城市、城市方格（当前、历史、热门）
 */
public class CityAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * The order must match view types 0 (section), 1 (city) and 2 (grid) from getItemViewType.
     */
    private static final int[] LAYOUTS = {R.layout.item_city_section, R.layout.item_city, R.layout.item_city_grid};
    private final Context mContext;
    private final OnCityClickListener mListener;
    private final List<BN_Wiki_Item> mItems = new ArrayList<>();

    public CityAdapter(Context context, OnCityClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Items are copied into mItems, so later changes to the caller's list don't reach the adapter
     * until setItems is called again.
     */
    public void setItems(List<BN_Wiki_Item> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        BN_Wiki_Item item = mItems.get(position);
        // The list is checked first, so an item holding both a list and a single city counts as a
        // grid.
        return item.getOtherCityItems() != null ? 2 : item.getCityItem() != null ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layouts for types 0 and 1 must have a TextView as their root, because
        // onBindViewHolder casts itemView directly.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(LAYOUTS[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BN_Wiki_Item item = mItems.get(position);
        switch (getItemViewType(position)) {
            case 0:
                ((TextView) holder.itemView).setText(item.getSection());
                break;
            case 1:
                bindCity((TextView) holder.itemView, item.getCityItem());
                break;
            default:
                ((TextView) holder.getView(R.id.city_grid_title_tv)).setText(item.getSection());
                ViewGroup grid = holder.getView(R.id.city_grid);
                // Cells are rebuilt on every bind, because a recycled holder still holds the
                // previous grid's cells.
                grid.removeAllViews();
                for (CityBean city : item.getOtherCityItems()) {
                    TextView cell = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_city_grid_cell, grid, false);
                    bindCity(cell, city);
                    grid.addView(cell);
                }
        }
    }

    /**
     * The click handler captures this city, so reused views always report the city they were last
     * bound to.
     */
    private void bindCity(TextView view, final CityBean city) {
        view.setText(city.getCName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCityClick(city);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface OnCityClickListener {
        void onCityClick(CityBean city);
    }
}
