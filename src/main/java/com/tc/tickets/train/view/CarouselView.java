/*
 * Pages through items in a ViewPager, loading each picture from its own URL on a background
 * thread. addAllImages stores the items. start then builds one ImageView per item and installs an
 * adapter over that fixed list. With two or more pages it also schedules mNext to advance every
 * INTERVAL milliseconds, wrapping from the last page to the first. mStarted carries the running
 * state, so attaching reschedules the timer and detaching cancels it. A default size set through
 * setDefaultWidthHeight forces exact measurement.
 */
package com.tc.tickets.train.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：图片从各自的地址加载，多于一张时每隔3秒自动翻页，点击回调所点的图片
 */
public class CarouselView<T extends CarouselView.ClickablePicture> extends ViewPager {

    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long INTERVAL = 3000;

    public interface ClickablePicture {
        String getPicUrl();
    }

    public interface IItemClickListener<T> {
        void onClick(View view, T item, int position);
    }

    private final List<T> mImages = new ArrayList<>();
    private int mWidth;
    private int mHeight;
    private boolean mStarted;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps back to page 0: with 3 pages, page 2 goes to (2+1)%3 = 0. The
            // runnable then reposts itself, so it keeps running until it is removed.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            postDelayed(this, INTERVAL);
        }
    };

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置后按此宽高测量 */
    public void setDefaultWidthHeight(int width, int height) {
        mWidth = width;
        mHeight = height;
        requestLayout();
    }

    /**
     * Replaces the items; the pages are rebuilt only by the next call to start.
     */
    public void addAllImages(List<T> images) {
        mImages.clear();
        mImages.addAll(images);
    }

    public void start(final IItemClickListener<T> listener) {
        final List<ImageView> pages = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            // Final copies captured by the click listener, so each page reports the item and index
            // it was built for.
            final int position = i;
            final T item = mImages.get(i);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, item, position);
                }
            });
            load(image, item.getPicUrl());
            pages.add(image);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A single picture does not rotate. Removing the callback first keeps a second start call
        // from running two timers at once.
        mStarted = pages.size() > 1;
        removeCallbacks(mNext);
        if (mStarted) {
            postDelayed(mNext, INTERVAL);
        }
    }

    /** 后台线程取图，取到后在主线程显示；取不到则留空 */
    private void load(final ImageView image, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // The bitmap is handed to the main looper because views may only be changed on
                    // the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes must be positive to take effect; otherwise the parent's specs pass through
        // unchanged.
        if (mWidth > 0 && mHeight > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting prevents a duplicate timer when attaching follows a start call.
        removeCallbacks(mNext);
        if (mStarted) {
            postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so that it does not keep running while the view is off screen.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
