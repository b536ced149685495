/*
 * Builds one equal-width TextView tab for each page of a ViewPager's adapter and keeps the tabs in
 * step with the pager. setViewPager must come first: it registers a page listener and builds the
 * tabs, and later rebuilds and colour updates read mPager. Scrolling stores the page and offset
 * and triggers onDraw, which slides an indicator bar along the bottom. Selecting a page recolours
 * the tabs and notifies the listener, and clicking a tab moves the pager.
 */
package com.tc.tickets.train.view.slidetab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tc.tickets.train.R;

/**
 * ViewPager的标签栏：标题取自适配器，选中标签变色，下方指示条随翻页滑动，标签右侧可显示红点
 */
public class PagerSlidingTab extends LinearLayout {

    public interface OnSelectTabListener {
        void selectTab(int position);
    }

    /**
     * Set by setViewPager; notifyDataSetChanged reads it, so it must be set before any rebuild.
     */
    private ViewPager mPager;
    private OnSelectTabListener mListener;
    private int mTextColor = Color.GRAY;
    private int mSelectedTextColor = Color.BLACK;
    /**
     * Kept in pixels and applied to tabs built later by notifyDataSetChanged.
     */
    private float mTextSize;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final Drawable mDot;
    /**
     * Index of the page at the left of the current scroll, as reported by onPageScrolled.
     */
    private int mPosition;
    /**
     * Fraction, from 0 to 1, of the way the scroll has moved toward the next page.
     */
    private float mOffset;

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        // 15sp converted to pixels for the current display density.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        // 2dp, truncated to whole pixels.
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(Color.BLACK);
        mDot = ContextCompat.getDrawable(context, R.drawable.shape_tab_dot);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTextColor();
                if (mListener != null) {
                    mListener.selectTab(position);
                }
            }
        });
        notifyDataSetChanged();
    }

    /** 按适配器重建标签 */
    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // A missing adapter leaves the bar empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Puts the indicator on the current page, since no scroll event arrives until the pager
        // moves.
        mPosition = mPager.getCurrentItem();
        updateTextColor();
    }

    private void updateTextColor() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == mPager.getCurrentItem() ? mSelectedTextColor : mTextColor);
        }
    }

    public void setTextColorResource(int resId) {
        mTextColor = ContextCompat.getColor(getContext(), resId);
        updateTextColor();
    }

    public void setTabSelectedTextColorResource(int resId) {
        mSelectedTextColor = ContextCompat.getColor(getContext(), resId);
        updateTextColor();
    }

    public void setIndicatorColorResource(int resId) {
        mIndicatorPaint.setColor(ContextCompat.getColor(getContext(), resId));
        invalidate();
    }

    /** 字号，单位px */
    public void setTextSize(int px) {
        mTextSize = px;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    /**
     * Expects the index of a tab that has already been built.
     */
    public void showDot(int position) {
        ((TextView) getChildAt(position)).setCompoundDrawablesWithIntrinsicBounds(null, null, mDot, null);
    }

    /**
     * Clears all four compound drawables, not only the dot.
     */
    public void hideDot(int position) {
        ((TextView) getChildAt(position)).setCompoundDrawables(null, null, null, null);
    }

    public void setOnSelectTabListener(OnSelectTabListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(mPosition);
        if (tab != null) {
            // The bar follows the scroll. A tab at left 0 that is 200px wide, with offset 0.5,
            // draws from 100 to 300. The width of the left tab is used throughout.
            float left = tab.getLeft() + mOffset * tab.getWidth();
            canvas.drawRect(left, getHeight() - mIndicatorHeight, left + tab.getWidth(), getHeight(), mIndicatorPaint);
        }
    }
}
