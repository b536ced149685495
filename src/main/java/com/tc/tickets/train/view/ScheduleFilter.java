/*
 * Builds a white card bar holding two equal-width tabs, a time-sort tab and a composite-filter
 * tab, split by a thin vertical line with a horizontal line beneath. Tapping a tab highlights it,
 * flips its arrow, closes the other tab's popup and toggles its own popup below the bar. Each
 * popup's dismiss listener undoes that tab's highlight and turns the arrow back. Choices made in
 * either popup reach the IFilterObserver given to setFilterObserver. The composite popup's
 * adapters each hold a confirmed "selected" list and a working "choose" list, which reset and
 * clearSelected keep in step.
 */
package com.tc.tickets.train.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.bean.TrainType;
import com.tc.tickets.train.ui.popup.filter.FilterTimePopup;
import com.tc.tickets.train.ui.popup.filter.composite.FilterCompositePopup;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFilter extends CardView {
    private Context mContext;
    /**
     * Pixels per density-independent pixel, read once in the constructor; every size in this view
     * is a multiple of it, e.g. 10 dp of padding is 30 px when it is 3.
     */
    private float oneDp;
    private LinearLayout mRootView;
    private TextView mAllFilterTv;
    private ImageView mAllFilterIcon;
    private ImageView mAllFilterArrow;
    private TextView mTimeFilterTv;
    private ImageView mTimeFilterIcon;
    private ImageView mTimeFilterArrow;
    /**
     * Both popups are created in initPopup, the last step of init, so the tab click listeners and
     * public methods rely on construction having finished.
     */
    private FilterTimePopup mFilterTimePopup;
    private FilterCompositePopup mFilterCompositePopup;
    /**
     * One show and one dismiss animation instance are shared by both tab arrows.
     */
    private Animation mShowAnim;
    private Animation mDismissAnim;
    private IFilterObserver mFilterObserver;

    public ScheduleFilter(Context context) {
        this(context, null);
    }

    public ScheduleFilter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Must run before init, because every layout helper scales its sizes by oneDp.
        oneDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics());
        init();
    }

    /**
     * Lays out the time tab on the left and the composite tab on the right, then adds the divider
     * under the row; both go into the vertical root made in init.
     */
    private void addFilterLayout() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setBackgroundResource(R.color.white);
        linearLayout.addView(createTimeFilterLayout());
        linearLayout.addView(createVerticalLine());
        linearLayout.addView(createAllFilterLayout());
        mRootView.addView(linearLayout);
        mRootView.addView(createHorizontalLine());
    }

    private LinearLayout createAllFilterLayout() {
        LinearLayout layout = createFilterTab();
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllFilterIcon.setImageResource(R.drawable.ic_sort_show);
                mAllFilterTv.setSelected(true);
                mAllFilterArrow.clearAnimation();
                mAllFilterArrow.startAnimation(mShowAnim);
                // Closes the time popup so that only one popup is open at a time; that popup's
                // dismiss listener clears the time tab's highlight.
                mFilterTimePopup.dismiss();

                if (mFilterCompositePopup.isShowing()) {
                    mFilterCompositePopup.dismiss();
                } else {
                    // Copies the confirmed selections back into the working lists just before
                    // showing, so picks left unconfirmed on an earlier opening are dropped.
                    reset();
                    mFilterCompositePopup.showDown(ScheduleFilter.this);
                }
            }
        });
        mAllFilterIcon = createIcon(R.drawable.ic_sort);
        mAllFilterTv = createText("综合筛选");
        mAllFilterArrow = createArrow();

        layout.addView(mAllFilterIcon);
        layout.addView(mAllFilterTv);
        layout.addView(mAllFilterArrow);

        return layout;
    }

    private ImageView createArrow() {
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imageView.setImageResource(R.drawable.ic_small_grey_arrow_down);
        layoutParams.setMargins((int) (oneDp * 5), 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * Zero width with weight 1 makes the two tabs share the row's width equally; the weight is set
     * on the params object after it is attached, which still applies because the view holds that
     * same object.
     */
    private LinearLayout createFilterTab() {
        LinearLayout layout = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (oneDp * 10);
        layout.setPadding(padding, padding, padding, padding);
        params.weight = 1;
        return layout;
    }

    private View createHorizontalLine() {
        View view = new View(mContext);
        // Half a dp is truncated to whole pixels, which gives 0 when oneDp is below 2 (oneDp 1
        // gives 0.5, then 0), so the line falls back to 1 px; with oneDp 3 it is 1.5, truncated to
        // 1.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (oneDp * 0.5) == 0 ? 1 : (int) (oneDp * 0.5)));
        view.setBackgroundResource(R.color.line);
        return view;
    }

    private ImageView createIcon(int imageResId) {
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imageView.setImageResource(imageResId);
        layoutParams.setMargins((int) (oneDp * 5), 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private TextView createText(String text) {
        TextView textView = new TextView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) (oneDp * 5), 0, 0, 0);
        textView.setTextColor(createTextColorStateList());
        textView.setText(text);
        textView.setTextSize(15);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Gives the tab label one colour when pressed, another while the tab is selected (its popup is
     * open), and textColor2 otherwise.
     */
    private ColorStateList createTextColorStateList() {
        int normalTextColor = ContextCompat.getColor(mContext, R.color.selector_btn_normal);
        int pressedTextColor = ContextCompat.getColor(mContext, R.color.selector_btn_pressed);
        // States are matched in order and the first match wins, so pressed takes priority over
        // selected, and the empty set is the default.
        int[][] states = new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}};
        int[] colors = new int[]{pressedTextColor, normalTextColor, ContextCompat.getColor(mContext, R.color.textColor2)};
        return new ColorStateList(states, colors);
    }

    private LinearLayout createTimeFilterLayout() {
        LinearLayout layout = createFilterTab();
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle sequence as the composite tab: highlight first, and if the popup was
                // already showing, dismissing it fires the listener that undoes the highlight.
                mTimeFilterIcon.setImageResource(R.drawable.ic_sort_recommend_show);
                mTimeFilterTv.setSelected(true);
                mTimeFilterArrow.clearAnimation();
                mTimeFilterArrow.startAnimation(mShowAnim);
                // Closing the composite popup first keeps at most one popup open.
                mFilterCompositePopup.dismiss();

                if (mFilterTimePopup.isShowing()) {
                    mFilterTimePopup.dismiss();
                } else {
                    mFilterTimePopup.showDown(ScheduleFilter.this);
                }
            }
        });
        mTimeFilterIcon = createIcon(R.drawable.ic_sort_recommend);
        mTimeFilterTv = createText("最早出发");
        mTimeFilterArrow = createArrow();

        layout.addView(mTimeFilterIcon);
        layout.addView(mTimeFilterTv);
        layout.addView(mTimeFilterArrow);
        return layout;
    }

    /**
     * One dp wide and as tall as the row, with 5 dp cut from top and bottom so the divider does
     * not touch the card edges.
     */
    private View createVerticalLine() {
        View view = new View(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (1 * oneDp), FrameLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        int margin = (int) (5 * oneDp);
        params.setMargins(0, margin, 0, margin);
        view.setBackgroundResource(R.color.line);
        return view;
    }

    /**
     * Card corners and elevation are both 3 dp; corner-overlap padding is turned off so the inner
     * content is not inset by the corner radius.
     */
    private void init() {
        setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        setRadius(3 * oneDp);
        setCardElevation(3 * oneDp);
        setPreventCornerOverlap(false);

        mRootView = new LinearLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setLayoutParams(params);
        addView(mRootView);

        // Animations are built before the tabs and the popups last, because the popup listeners
        // need the tab views and animations to exist.
        initAnim();
        addFilterLayout();
        initPopup();
    }

    private void initAnim() {
        // Spins the arrow half a turn about its centre in 100 ms; fill-after keeps it pointing up
        // once the animation ends.
        mShowAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mShowAnim.setInterpolator(new LinearInterpolator());
        mShowAnim.setDuration(100);
        mShowAnim.setFillAfter(true);

        // Spins from 180 to 360 degrees, which ends in the same position as 0, so the arrow turns
        // forward back to pointing down rather than reversing.
        mDismissAnim = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mDismissAnim.setInterpolator(new LinearInterpolator());
        mDismissAnim.setDuration(100);
        mDismissAnim.setFillAfter(true);
    }

    private void initPopup() {
        mFilterTimePopup = new FilterTimePopup(getContext(), new FilterTimePopup.OnCheckedSortListener() {
            @Override
            public void checked(int index) {
                // Indexes 1 to 3 swap the tab label to the matching sort name; any other index
                // leaves the label unchanged but is still passed to the observer.
                switch (index) {
                    case 1:
                        mTimeFilterTv.setText("最早出发");
                        break;
                    case 2:
                        mTimeFilterTv.setText("最早到达");
                        break;
                    case 3:
                        mTimeFilterTv.setText("耗时最短");
                        break;
                }
                // The observer is optional; until setFilterObserver is called, choices only change
                // this view's labels.
                if (mFilterObserver != null) {
                    mFilterObserver.checkedTimeSort(index);
                }
            }
        });

        mFilterTimePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTimeFilterIcon.setImageResource(R.drawable.ic_sort_recommend);
                mTimeFilterTv.setSelected(false);
                mTimeFilterArrow.clearAnimation();
                mTimeFilterArrow.startAnimation(mDismissAnim);
            }
        });

        mFilterCompositePopup = new FilterCompositePopup(getContext(), new FilterCompositePopup.OnFilterListener() {
            @Override
            public void filter(String trainNumber, List<String> checkedTrainTypeList, List<String> checkedDepartureSites, List<String> checkedDestinationSites, List<String> checkedDepartureTime, List<String> checkedDestinationTime) {
                if (mFilterObserver != null) {
                    mFilterObserver.filter(trainNumber, checkedTrainTypeList, checkedDepartureSites, checkedDestinationSites, checkedDepartureTime, checkedDestinationTime);
                }
            }
        });

        mFilterCompositePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mAllFilterIcon.setImageResource(R.drawable.ic_sort);
                mAllFilterTv.setSelected(false);
                mAllFilterArrow.clearAnimation();
                mAllFilterArrow.startAnimation(mDismissAnim);
            }
        });

        // The train-type options are fixed here: three entries with type codes "1", "2" and "3",
        // each paired with a display label.
        List<TrainType> trainTypeList = new ArrayList<>();
        TrainType type1 = new TrainType();
        type1.type = "1";
        type1.trainClass = "高铁（G）";
        trainTypeList.add(type1);
        TrainType type2 = new TrainType();
        type2.type = "2";
        type2.trainClass = "动车（D）";
        trainTypeList.add(type2);
        TrainType type3 = new TrainType();
        type3.type = "3";
        type3.trainClass = "其他（L/Y）";
        trainTypeList.add(type3);

        mFilterCompositePopup.setTrainTypes(trainTypeList);
    }

    /**
     * For each of the six composite adapters, replaces the working choose list with the confirmed
     * selected list and redraws it, so the popup opens showing only confirmed choices.
     */
    private void reset() {
        mFilterCompositePopup.ticketStatusAdapter.getChooseData().clear();
        mFilterCompositePopup.ticketStatusAdapter.getChooseData().addAll(mFilterCompositePopup.ticketStatusAdapter.getSelectedData());
        mFilterCompositePopup.ticketStatusAdapter.notifyDataSetChanged();
        mFilterCompositePopup.trainTypeAdapter.getChooseData().clear();
        mFilterCompositePopup.trainTypeAdapter.getChooseData().addAll(mFilterCompositePopup.trainTypeAdapter.getSelectedData());
        mFilterCompositePopup.trainTypeAdapter.notifyDataSetChanged();
        mFilterCompositePopup.departureSiteAdapter.getChooseData().clear();
        mFilterCompositePopup.departureSiteAdapter.getChooseData().addAll(mFilterCompositePopup.departureSiteAdapter.getSelectedData());
        mFilterCompositePopup.departureSiteAdapter.notifyDataSetChanged();
        mFilterCompositePopup.arrivalSiteAdapter.getChooseData().clear();
        mFilterCompositePopup.arrivalSiteAdapter.getChooseData().addAll(mFilterCompositePopup.arrivalSiteAdapter.getSelectedData());
        mFilterCompositePopup.arrivalSiteAdapter.notifyDataSetChanged();
        mFilterCompositePopup.departureTimeAdapter.getChooseData().clear();
        mFilterCompositePopup.departureTimeAdapter.getChooseData().addAll(mFilterCompositePopup.departureTimeAdapter.getSelectedData());
        mFilterCompositePopup.departureTimeAdapter.notifyDataSetChanged();
        mFilterCompositePopup.arrivalTimeAdapter.getChooseData().clear();
        mFilterCompositePopup.arrivalTimeAdapter.getChooseData().addAll(mFilterCompositePopup.arrivalTimeAdapter.getSelectedData());
        mFilterCompositePopup.arrivalTimeAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the same flag to both popups; what it enables or disables is decided inside them.
     */
    public void canFilter(boolean canFilter) {
        mFilterTimePopup.canSort(canFilter);
        mFilterCompositePopup.canFilter(canFilter);
    }

    /**
     * Empties only the confirmed lists; the working lists pick up the empty state on the next
     * opening, when reset copies from them.
     */
    public void clearSelected() {
        mFilterCompositePopup.ticketStatusAdapter.getSelectedData().clear();
        mFilterCompositePopup.trainTypeAdapter.getSelectedData().clear();
        mFilterCompositePopup.departureSiteAdapter.getSelectedData().clear();
        mFilterCompositePopup.arrivalSiteAdapter.getSelectedData().clear();
        mFilterCompositePopup.departureTimeAdapter.getSelectedData().clear();
        mFilterCompositePopup.arrivalTimeAdapter.getSelectedData().clear();
    }

    /**
     * Returns false after closing whatever was open and true when nothing was showing, so a false
     * result means this call consumed the event by closing a popup.
     */
    public boolean dismissPopup() {
        if (mFilterTimePopup.isShowing() || mFilterCompositePopup.isShowing()) {
            // Both are dismissed regardless of which one was open, and each dismiss listener
            // restores its own tab.
            mFilterCompositePopup.dismiss();
            mFilterTimePopup.dismiss();
            return false;
        } else {
            return true;
        }
    }

    public void setArrivalSites(List<String> arrivalSiteList) {
        mFilterCompositePopup.setArrivalSites(arrivalSiteList);
    }

    public void setDepartureSites(List<String> departureSiteList) {
        mFilterCompositePopup.setDepartureSites(departureSiteList);
    }

    public void setFilterObserver(IFilterObserver filterObserver) {
        this.mFilterObserver = filterObserver;
    }

    /**
     * Delegates to the composite popup and returns its list of train types unchanged.
     */
    public List<TrainType> setHighSpeedRailway() {

        return mFilterCompositePopup.setHighSpeedRailway();
    }

    /**
     * Receives the results of both popups: the raw sort index from the time popup, and the six
     * filter values from the composite popup whenever it reports a filter.
     */
    public interface IFilterObserver {
        void checkedTimeSort(int index);

        void filter(String keyword, List<String> trainTypes, List<String> departureSites, List<String> arrivalSites, List<String> departureTime, List<String> arrivalTime);
    }
}
