/*
 * Fragment base that shows a sliding tab strip above a ViewPager. onCreate has the subclass supply
 * fgAdapter before the fragment's view exists. createView then finds the pager and the tab strip
 * in the inflated layout. init, through initView, gives the adapter to the pager and attaches the
 * strip to that pager.
 */
package com.tc.tickets.train.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tc.tickets.train.R;
import com.tc.tickets.train.view.slidetab.PagerSlidingTab;

/**
 * 标签页：上方 PagerSlidingTab，下方 ViewPager。子类在 initFGAdapter 中给出 fgAdapter（onCreate 时调用）。
 */
public abstract class FG_TabPager extends FG_Base {

    protected PagerAdapter fgAdapter;
    protected ViewPager mViewPager;
    protected PagerSlidingTab tabs;

    protected abstract void initFGAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must assign fgAdapter here, because initView hands it straight to the
        // ViewPager.
        initFGAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_tab_pager;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);
        // The casts assume the inflated layout holds these ids with these view types, so a
        // subclass that overrides getLayoutId must keep them.
        mViewPager = (ViewPager) view.findViewById(R.id.tab_pager_vp);
        tabs = (PagerSlidingTab) view.findViewById(R.id.tab_pager_tabs);
        return view;
    }

    @Override
    protected void init() {
        initView();
    }

    public void initView() {
        // The adapter goes in before the strip is attached to the pager.
        mViewPager.setAdapter(fgAdapter);
        tabs.setViewPager(mViewPager);
    }
}
