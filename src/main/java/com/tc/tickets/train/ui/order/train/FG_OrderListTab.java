/*
 * A tab pager holding three order lists. initFGAdapter creates the BasePagerAdapter, and onCreate
 * casts it, sets titles from a string array and adds the lists in the order all, unpaid,
 * untravelled. The dot indexes 1 and 2 used below depend on that order. initView keeps every page
 * alive and starts with all dots hidden, and notifyDot switches the dots from the counts in a
 * DotEvent.
 */
package com.tc.tickets.train.ui.order.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tc.tickets.train.R;
import com.tc.tickets.train.event.DotEvent;
import com.tc.tickets.train.ui.adapter.BasePagerAdapter;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TabPager;

import org.greenrobot.eventbus.Subscribe;

/**
 * Tips:
 * 订单列表标签页：全部、待支付、待出行
 */
public class FG_OrderListTab extends FG_TabPager {

    private String[] arrays_title;
    private FragmentActivity context;

    public static void startActivity(Context context) {
        Intent intent = AC_ContainFGBase.createIntent(context, FG_OrderListTab.class.getName());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        arrays_title = context.getResources().getStringArray(R.array.tabs_order_list);

        //init data
        BasePagerAdapter adapter = (BasePagerAdapter) fgAdapter;
        adapter.setTitles(arrays_title);

        //init fragment
        adapter.addFragment(new FG_AllList());
        adapter.addFragment(new FG_UnPayList());
        adapter.addFragment(new FG_UnTripList());
    }

    @Override
    protected void initFGAdapter() {
        fgAdapter = new BasePagerAdapter(getActivity(), getChildFragmentManager());
    }


    @Override
    public void initView() {
        super.initView();
        // With the limit equal to the title count, for example 3, no page is destroyed when
        // switching tabs, so every list stays loaded.
        mViewPager.setOffscreenPageLimit(arrays_title.length);
        tabs.notifyDataSetChanged();

        /*初始化之后默认隐藏红点*/
        tabs.hideDot(0);
        tabs.hideDot(1);
        tabs.hideDot(2);
    }

    @Subscribe
    public void notifyDot(DotEvent dotEvent) {
        /*待支付数量*/
        if (dotEvent.unPayCount <= 0) {
            tabs.hideDot(1);
        } else {
            tabs.showDot(1);
        }
        /*待出行数量*/
        if (dotEvent.unTravelCount <= 0) {
            tabs.hideDot(2);
        } else {
            tabs.showDot(2);
        }
    }

}
