/*
 * Binds the order-filling fragment's views and click handlers from its inflated layout, and clears
 * them again. The constructor first runs the title-base binding, then looks up each required view
 * by id and assigns it to the target's field. Each clickable view is also kept in a private field
 * of this binding and gets a listener object built from this binding and the target. unbind nulls
 * every target field and detaches each listener it attached through those private fields. It must
 * only run after the constructor has completed, because it calls into those fields without
 * checking for null.
 */
package com.tc.tickets.train.ui.order.fill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.base.FG_TitleBase_ViewBinding;

public class FG_FillOrder_ViewBinding<T extends FG_FillOrder> extends FG_TitleBase_ViewBinding<T> {
  /**
   * Private copies of the clickable views. Some of them, such as stop info, change seat, add
   * passenger, total price and book notice, have no field on the target, so these are the only
   * references unbind can use to remove their listeners.
   */
  private View radarView;
  private View bookView;
  private View stopInfoView;
  private View changeSeatView;
  private View addPassengerView;
  private View totalPriceView;
  private View bookNoticeView;

  public FG_FillOrder_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // A required lookup fails when the id is missing from the layout. The quoted text names the
    // field or method that needed the view, for the failure message.
    target.mFromCityTv = Utils.findRequiredViewAsType(source, R.id.fromCity_tv, "field 'mFromCityTv'", TextView.class);
    target.mToCityTv = Utils.findRequiredViewAsType(source, R.id.toCity_tv, "field 'mToCityTv'", TextView.class);
    target.mFromTimeTv = Utils.findRequiredViewAsType(source, R.id.fromTime_tv, "field 'mFromTimeTv'", TextView.class);
    target.mToTimeTv = Utils.findRequiredViewAsType(source, R.id.toTime_tv, "field 'mToTimeTv'", TextView.class);
    target.mFromDayTv = Utils.findRequiredViewAsType(source, R.id.fromDay_tv, "field 'mFromDayTv'", TextView.class);
    target.mToDayTv = Utils.findRequiredViewAsType(source, R.id.toDay_tv, "field 'mToDayTv'", TextView.class);
    target.mTrainNoTv = Utils.findRequiredViewAsType(source, R.id.trainNo_tv, "field 'mTrainNoTv'", TextView.class);
    target.mUsedTimeTv = Utils.findRequiredViewAsType(source, R.id.usedTime_tv, "field 'mUsedTimeTv'", TextView.class);
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.fillOrderNotice_tv, "field 'mNoticeTv'", TextView.class);
    target.mSelectSeatHintTv = Utils.findRequiredViewAsType(source, R.id.selectedSeat_tv, "field 'mSelectSeatHintTv'", TextView.class);
    target.mSeatTypeTv = Utils.findRequiredViewAsType(source, R.id.seatType_tv, "field 'mSeatTypeTv'", TextView.class);
    // The view is cast to EditText, whatever the field name suggests.
    target.mPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.phoneNum_et, "field 'mPhoneNumTv'", EditText.class);
    // One lookup serves both the target field and the click source, so the same view object is
    // stored in both places.
    view = Utils.findRequiredView(source, R.id.radar_ll, "field 'mRadarLayout' and method 'onClick'");
    target.mRadarLayout = view;
    radarView = view;
    view.setOnClickListener(new RadarClickListener(this, target));
    target.mRadarInstructionTv = Utils.findRequiredViewAsType(source, R.id.radarInstruction_tv, "field 'mRadarInstructionTv'", TextView.class);
    target.mPassengerRv = Utils.findRequiredViewAsType(source, R.id.passengers_rv, "field 'mPassengerRv'", RecyclerView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPrice_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_ll, "field 'mBottomView'");
    view = Utils.findRequiredView(source, R.id.book_tv, "field 'mBookTv' and method 'onClick'");
    // castView converts the view already found to TextView for the target field, while bookView
    // keeps the plain View reference for unbinding.
    target.mBookTv = Utils.castView(view, R.id.book_tv, "field 'mBookTv'", TextView.class);
    bookView = view;
    view.setOnClickListener(new BookClickListener(this, target));
    target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.priceArrow_img, "field 'mArrowImg'", ImageView.class);
    // The views looked up from here on exist only to receive clicks, so no target field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.stopInfo_img, "method 'onClick'");
    stopInfoView = view;
    view.setOnClickListener(new StopInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.changeSeat_tv, "method 'onClick'");
    changeSeatView = view;
    view.setOnClickListener(new ChangeSeatClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.addPassenger_tv, "method 'onClick'");
    addPassengerView = view;
    view.setOnClickListener(new AddPassengerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.totalPrice_ll, "method 'onClick'");
    totalPriceView = view;
    view.setOnClickListener(new TotalPriceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bookNotice_tv, "method 'onClick'");
    bookNoticeView = view;
    view.setOnClickListener(new BookNoticeClickListener(this, target));
  }

  @Override
  public void unbind() {
    // The target is read into a local before the parent's unbind runs, so the field clearing below
    // does not depend on what the parent leaves in this.target.
    T target = this.target;
    super.unbind();

    target.mFromCityTv = null;
    target.mToCityTv = null;
    target.mFromTimeTv = null;
    target.mToTimeTv = null;
    target.mFromDayTv = null;
    target.mToDayTv = null;
    target.mTrainNoTv = null;
    target.mUsedTimeTv = null;
    target.mNoticeTv = null;
    target.mSelectSeatHintTv = null;
    target.mSeatTypeTv = null;
    target.mPhoneNumTv = null;
    target.mRadarLayout = null;
    target.mRadarInstructionTv = null;
    target.mPassengerRv = null;
    target.mTotalPriceTv = null;
    target.mBottomView = null;
    target.mBookTv = null;
    target.mArrowImg = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the binding and the target after unbind.
    radarView.setOnClickListener(null);
    radarView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    stopInfoView.setOnClickListener(null);
    stopInfoView = null;
    changeSeatView.setOnClickListener(null);
    changeSeatView = null;
    addPassengerView.setOnClickListener(null);
    addPassengerView = null;
    totalPriceView.setOnClickListener(null);
    totalPriceView = null;
    bookNoticeView.setOnClickListener(null);
    bookNoticeView = null;
  }
}
