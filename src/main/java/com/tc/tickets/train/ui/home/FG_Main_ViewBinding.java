/*
 * Connects a FG_Main instance to its layout: the constructor looks up each required view in
 * source, stores typed views in the target's fields and attaches click listeners that forward to
 * the target. Views that carry a listener are also kept in private fields, so unbind can detach
 * every listener, null the target's view fields and then drop the target. The constructor runs
 * once with the inflated layout, and unbind may follow at most once, since a second call throws.
 */
package com.tc.tickets.train.ui.home;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.tickets.train.R;
import com.tc.tickets.train.view.CarouselView;
import com.tc.tickets.train.view.refresh.TC_PtrLayout;

public class FG_Main_ViewBinding<T extends FG_Main> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Each private view below holds a click listener set in the constructor and is kept only so
   * unbind can remove that listener.
   */
  private View noticeLlView;

  private View firstPlaceView;

  private View changeImgView;

  private View secondPlaceView;

  private View scanImgView;

  private View placeQueryBtnView;

  private View timePickerRelView;

  private View secondPlaceBlankView;

  private View firstPlaceBlankView;

  private View signImgView;

  private View closeOneKeyOrderView;

  /**
   * The target must not be null, as fields are assigned on it directly; source is the root in
   * which every id below is searched.
   */
  public FG_Main_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.home_ptr_layout, "field 'ptrLayout'", TC_PtrLayout.class);
    target.home_scroll_view = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'home_scroll_view'", ScrollView.class);
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouseView, "field 'carouselView'", CarouselView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.noticeTv, "field 'noticeTv'", TextView.class);
    target.arrImg = Utils.findRequiredViewAsType(source, R.id.arr_img, "field 'arrImg'", ImageView.class);
    target.swapRtl = Utils.findRequiredViewAsType(source, R.id.swapRtl, "field 'swapRtl'", RelativeLayout.class);
    // For views that are both fields and click targets, the raw view is found first, cast
    // separately for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.notice_ll, "field 'noticeLl' and method 'onClick'");
    target.noticeLl = Utils.castView(view, R.id.notice_ll, "field 'noticeLl'", LinearLayout.class);
    noticeLlView = view;
    // DebouncingOnClickListener filters rapid repeated clicks and calls doClick for the accepted
    // one, which passes the clicked view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_place, "field 'firstPlace' and method 'onClick'");
    target.firstPlace = Utils.castView(view, R.id.first_place, "field 'firstPlace'", TextView.class);
    firstPlaceView = view;
    // The same onClick receives every view bound this way, so the handler tells them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_img, "field 'changeImg' and method 'onClick'");
    target.changeImg = Utils.castView(view, R.id.change_img, "field 'changeImg'", ImageView.class);
    changeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_place, "field 'secondPlace' and method 'onClick'");
    target.secondPlace = Utils.castView(view, R.id.second_place, "field 'secondPlace'", TextView.class);
    secondPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two text views have no listener, so they are only looked up and assigned.
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.startHintTv = Utils.findRequiredViewAsType(source, R.id.start_hint_tv, "field 'startHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_img, "field 'scanIcon' and method 'onClick'");
    target.scanIcon = Utils.castView(view, R.id.scan_img, "field 'scanIcon'", ImageView.class);
    scanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stuCheckBox = Utils.findRequiredViewAsType(source, R.id.studentCheckBox, "field 'stuCheckBox'", CheckBox.class);
    target.GDCheckBox = Utils.findRequiredViewAsType(source, R.id.GDCheckBox, "field 'GDCheckBox'", CheckBox.class);
    target.historyLinerLayout = Utils.findRequiredViewAsType(source, R.id.historyLinerLayout, "field 'historyLinerLayout'", LinearLayout.class);
    target.historyContext = Utils.findRequiredViewAsType(source, R.id.historyContext, "field 'historyContext'", LinearLayout.class);
    target.oneKeyOrderCardView = Utils.findRequiredViewAsType(source, R.id.home_one_key_order_card_view, "field 'oneKeyOrderCardView'", CardView.class);
    target.oneKeyOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_one_key_order_recycler_view, "field 'oneKeyOrderRecyclerView'", RecyclerView.class);
    // From here on, views get only a listener and no target field, which is why the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.place_query_btn, "method 'onClick'");
    placeQueryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timePickerRel, "method 'onClick'");
    timePickerRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_place_blank, "method 'onClick'");
    secondPlaceBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_place_blank, "method 'onClick'");
    firstPlaceBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_img, "method 'onClick'");
    signImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This close view is the only one routed to onCloseFrequentlyTrainClick instead of onClick.
    view = Utils.findRequiredView(source, R.id.home_close_one_key_order, "method 'onCloseFrequentlyTrainClick'");
    closeOneKeyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseFrequentlyTrainClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so unbind must not be called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field leaves the target holding no views from this layout after
    // unbinding.
    target.ptrLayout = null;
    target.home_scroll_view = null;
    target.carouselView = null;
    target.noticeTv = null;
    target.arrImg = null;
    target.swapRtl = null;
    target.noticeLl = null;
    target.firstPlace = null;
    target.changeImg = null;
    target.secondPlace = null;
    target.startTimeTv = null;
    target.startHintTv = null;
    target.scanIcon = null;
    target.stuCheckBox = null;
    target.GDCheckBox = null;
    target.historyLinerLayout = null;
    target.historyContext = null;
    target.oneKeyOrderCardView = null;
    target.oneKeyOrderRecyclerView = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the target.
    noticeLlView.setOnClickListener(null);
    noticeLlView = null;
    firstPlaceView.setOnClickListener(null);
    firstPlaceView = null;
    changeImgView.setOnClickListener(null);
    changeImgView = null;
    secondPlaceView.setOnClickListener(null);
    secondPlaceView = null;
    scanImgView.setOnClickListener(null);
    scanImgView = null;
    placeQueryBtnView.setOnClickListener(null);
    placeQueryBtnView = null;
    timePickerRelView.setOnClickListener(null);
    timePickerRelView = null;
    secondPlaceBlankView.setOnClickListener(null);
    secondPlaceBlankView = null;
    firstPlaceBlankView.setOnClickListener(null);
    firstPlaceBlankView = null;
    signImgView.setOnClickListener(null);
    signImgView = null;
    closeOneKeyOrderView.setOnClickListener(null);
    closeOneKeyOrderView = null;

    // Clearing target last marks the binding as released for the check above.
    this.target = null;
  }
}
