/*
 * Pager adapter over a caller-supplied list of ready-made Views; each page is the View itself.
 */
package com.tc.tickets.train.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * View分页适配器，标题与View按顺序一一对应
 */
public class ViewPagerAdapter extends PagerAdapter {

    private String[] mTitles;
    private List<View> mViews;

    public void setTitles(String[] titles) {
        mTitles = titles;
    }

    public void setViews(List<View> views) {
        mViews = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until setViews is called, so the pager shows no pages before then.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // The View is added directly and returned as the page key, which is why isViewFromObject
        // compares identity and destroyItem removes the key itself. A View that already has a
        // parent cannot be added here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // setTitles must supply a title for every position before the pager asks.
        return mTitles[position];
    }
}
