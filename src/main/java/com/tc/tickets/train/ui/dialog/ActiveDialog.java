/*
 * A pop-up with a close image and a carousel of ActiveEntity images, 85% of the screen wide and
 * placed at the top, that calls TrackConfig.banner each time it is shown.
 */
package com.tc.tickets.train.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import com.tc.tickets.train.R;
import com.tc.tickets.train.entity.ActiveEntity;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.utils.Utils_Screen;
import com.tc.tickets.train.view.CarouselView;

import java.util.List;

public class ActiveDialog extends ClipAnimDialog {
    //图片高宽比
    private static final float RATIO = 1.3793104F;

    private CarouselView<ActiveEntity> mCarouselView;

    public ActiveDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_active;
    }

    @Override
    protected void initView() {
        mView.findViewById(R.id.close_img).setOnClickListener(new ActiveCloseListener(this));
        mCarouselView = (CarouselView<ActiveEntity>) mView.findViewById(R.id.carouseView_ad);
        float width = Utils_Screen.getScreenWidth(mContext)*0.85f;
        mCarouselView.setDefaultWidthHeight((int)width, (int)(width*RATIO));
    }

    public void setImages(List<ActiveEntity> images) {
        mCarouselView.addAllImages(images);
    }

    public void start(CarouselView.IItemClickListener<ActiveEntity> itemClickListener) {
        mCarouselView.start(itemClickListener);
    }

    @Override
    public void show() {
        super.show();
        TrackConfig.banner(mContext);
    }

    @Override
    protected ParamsBuilder getBuilder(ParamsBuilder builder) {
        // Super first applies ClipAnimDialog's center gravity and zero animation; TOP then
        // replaces the gravity.
        builder = super.getBuilder(builder);
        builder.setDialogWidth((int)(Utils_Screen.getScreenWidth(mContext) * 0.85f));
        builder.setGravity(Gravity.TOP);
        return builder;
    }

}
