/*
 * Wraps the ultra-ptr classic frame for pull-to-refresh. setRefreshListener installs a handler
 * that allows a pull only when the given content view can be pulled down, and that forwards the
 * start of a refresh to prepareRefresh. This class calls only prepareRefresh on the listener.
 */
package com.tc.tickets.train.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新布局（ultra-ptr）：content滑到顶部后才可下拉，下拉松手后回调prepareRefresh，
 * 数据取回后由调用者refreshComplete()
 */
public class PtrLayout extends PtrClassicFrameLayout {

    public interface OnRefreshListener {
        void prepareRefresh(PtrFrameLayout frame);

        void loadMore(PtrFrameLayout frame);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ultra-ptr的滚动每步都用post()排下一步：改为每帧一步，不在同一时刻反复排队
     */
    @Override
    public boolean post(Runnable action) {
        // postOnAnimation returns nothing, so success is always reported.
        postOnAnimation(action);
        return true;
    }

    public void setRefreshListener(final OnRefreshListener listener, final View content) {
        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View c, View header) {
                // Checks the content view stored here rather than the one the library passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listener.prepareRefresh(frame);
            }
        });
    }
}
