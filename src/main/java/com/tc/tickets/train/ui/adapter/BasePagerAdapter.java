/*
 * Pager adapter that serves Fragments from a list in the order they were added, with titles taken
 * from a separate array at the same index.
 */
package com.tc.tickets.train.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment分页适配器，标题与Fragment按添加顺序一一对应
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    public BasePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
        // Notifies so that a ViewPager already showing this adapter picks up the new page count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must be set with at least getCount entries before the pager asks for them; page n
        // uses mTitles[n].
        return mTitles[position];
    }
}
