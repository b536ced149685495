/*
 * Fragment base that puts the subclass layout under a shared title bar: createView inflates
 * fg_title_base and appends the getLayoutId layout into it. The title fields are filled by
 * FG_TitleBase_ViewBinding, so setTitle and setTitleBarColor only work after binding. The back
 * button runs clickLeft and then onBackAction, which finishes the host activity unless a subclass
 * overrides it.
 */
package com.tc.tickets.train.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tc.tickets.train.R;

/**
 * 带标题栏的 Fragment：标题栏（返回键、标题、右侧文字）在 getLayoutId 的布局之上。
 * 标题栏由 FG_TitleBase_ViewBinding 绑定；返回键有自己的监听（clickLeft），不经过 onClick。
 */
public abstract class FG_TitleBase extends FG_Base implements View.OnClickListener {

    View mTitleBar;
    TextView mTitleTv;
    protected TextView mRightTv;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fg_title_base, container, false);
        // attachToRoot is true, so the content becomes a child of the title root and root is what
        // gets returned.
        inflater.inflate(getLayoutId(), root, true);
        return root;
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setTitleBarColor(int color) {
        mTitleBar.setBackgroundColor(color);
    }

    /** 标题栏返回键 */
    protected void clickLeft() {
        onBackAction();
    }

    /** 关闭本界面 */
    protected void onBackAction() {
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
    }
}
