/*
 * Binds FG_OrderDetail's views, one click handler, drawables and colours from the inflated layout,
 * and later releases the view references. The constructor first lets FG_TitleBase_ViewBinding bind
 * the title fields, then looks up each view by id and casts it to its field type, attaches a
 * ScheduleOnClickListener to the train number line, and loads resources through the layout's
 * context. unbind() reverses the view part: it clears the base fields via super, nulls each view
 * field on the fragment and detaches the click listener, while the drawables and colour lists stay
 * set.
 */
package com.tc.tickets.train.ui.order;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.base.FG_TitleBase_ViewBinding;

/**
 * Generated class for FG_OrderDetail.java.
 */
public class FG_OrderDetail_ViewBinding<T extends FG_OrderDetail> extends FG_TitleBase_ViewBinding<T> {

    private View trainNumLineView;

    public FG_OrderDetail_ViewBinding(T target, View source) {

        super(target, source);

        // Each lookup throws if the id is missing from source or the view is not of the requested
        // class; the quoted text names the field in that error.
        target.stateImage = Utils.findRequiredViewAsType(source, R.id.orderDetailStateImage, "field 'stateImage'", ImageView.class);
        target.stateTitleTv = Utils.findRequiredViewAsType(source, R.id.orderDetailStateTitleTv, "field 'stateTitleTv'", TextView.class);
        target.stateSummaryTv = Utils.findRequiredViewAsType(source, R.id.orderDetailStateSummaryTv, "field 'stateSummaryTv'", TextView.class);
        target.stateOperationTv = Utils.findRequiredViewAsType(source, R.id.orderDetailStateOperationTv, "field 'stateOperationTv'", TextView.class);
        target.gifProgressRL = Utils.findRequiredViewAsType(source, R.id.orderDetailGifProgressRL, "field 'gifProgressRL'", RelativeLayout.class);
        target.progressNumTv = Utils.findRequiredViewAsType(source, R.id.orderDetailProgressNumTv, "field 'progressNumTv'", TextView.class);
        target.startStationTv = Utils.findRequiredViewAsType(source, R.id.orderDetailTrainStartStationTv, "field 'startStationTv'", TextView.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.orderDetailTrainStartTimeTv, "field 'startTimeTv'", TextView.class);
        target.startDateTv = Utils.findRequiredViewAsType(source, R.id.orderDetailTrainStartDateTv, "field 'startDateTv'", TextView.class);
        target.endStationTv = Utils.findRequiredViewAsType(source, R.id.orderDetailTrainEndStationTv, "field 'endStationTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.orderDetailTrainEndTimeTv, "field 'endTimeTv'", TextView.class);
        target.endDateTv = Utils.findRequiredViewAsType(source, R.id.orderDetailTrainEndDateTv, "field 'endDateTv'", TextView.class);
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.orderDetailDurationTv, "field 'durationTv'", TextView.class);
        target.trainNameTv = Utils.findRequiredViewAsType(source, R.id.orderDetailTrainNameTv, "field 'trainNameTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.orderDetailRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.orderDetailPhoneNumTv, "field 'phoneNumTv'", TextView.class);
        target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.orderDetailBottomBtn, "field 'bottomBtn'", Button.class);

        View view;
        // The quoted text names the fragment method the click is routed to and appears in the
        // error if the view is missing.
        view = Utils.findRequiredView(source, R.id.orderDetailTrainNumLine, "method 'scheduleOnClick'");
        // Kept in a field because unbind() needs this same view to remove its listener.
        trainNumLineView = view;
        // The listener is given both this binding and the fragment.
        view.setOnClickListener(new ScheduleOnClickListener(this, target));

        // Drawables and colours are resolved with the layout's own context theme, so themed
        // attributes in them follow the screen that inflated the layout.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.icon_clock = Utils.getDrawable(res, theme, R.drawable.icon_clock);
        target.icon_smile_face = Utils.getDrawable(res, theme, R.drawable.icon_smile_face);
        target.icon_sad_face = Utils.getDrawable(res, theme, R.drawable.icon_sad_face);
        target.icon_rob_ticketing = Utils.getDrawable(res, theme, R.drawable.icon_rob_ticketing);
        target.shape_left_right_circle_trans_btn_bg = Utils.getDrawable(res, theme, R.drawable.shape_left_right_circle_trans_btn_bg);
        target.shape_left_right_circle_white_btn_bg = Utils.getDrawable(res, theme, R.drawable.shape_left_right_circle_white_btn_bg);
        target.text_white = Utils.getColorStateList(res, theme, R.color.text_white);
        // The fragment's text_red field is filled from the orange_app colour resource.
        target.text_red = Utils.getColorStateList(res, theme, R.color.orange_app);
    }

    @Override
    public void unbind() {

        // The fragment is read into a local first so the fields below can still be cleared
        // whatever super.unbind() does to this.target.
        T target = this.target;
        super.unbind();

        target.stateImage = null;
        target.stateTitleTv = null;
        target.stateSummaryTv = null;
        target.stateOperationTv = null;
        target.gifProgressRL = null;
        target.progressNumTv = null;
        target.startStationTv = null;
        target.startTimeTv = null;
        target.startDateTv = null;
        target.endStationTv = null;
        target.endTimeTv = null;
        target.endDateTv = null;
        target.durationTv = null;
        target.trainNameTv = null;
        target.recyclerView = null;
        target.phoneNumTv = null;
        target.bottomBtn = null;

        // The listener is cleared before the field is nulled, since afterwards this binding no
        // longer holds the view needed to reach it.
        trainNumLineView.setOnClickListener(null);
        trainNumLineView = null;
    }
}
