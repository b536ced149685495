/*
 * Adapter for the list of one-key order trains. Each row shows the route, the train number with
 * its seat, and the depart and arrive times. Its buy button hands the row's bean to the listener
 * set with setOnBuyClick.
 */
package com.tc.tickets.train.ui.collect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.bean.OneKeyOrderTrainBean;
import com.tc.tickets.train.ui.adapter.ViewHolder;
import com.tc.tickets.train.ui.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

/**
 * 首页常用车次（一键下单）列表
 */
public class FrequentlyTrainAdapter extends CommonAdapter<OneKeyOrderTrainBean> {

    public interface OnBuyClickListener {
        void onBuyClick(OneKeyOrderTrainBean oneKeyOrderTrainBean);
    }

    private OnBuyClickListener mOnBuyClickListener;

    public FrequentlyTrainAdapter(Context context, int layoutId) {
        // Starts with no rows.
        super(context, layoutId, new ArrayList<OneKeyOrderTrainBean>());
    }

    public void setOnBuyClick(OnBuyClickListener listener) {
        mOnBuyClickListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final OneKeyOrderTrainBean bean) {
        holder.<TextView>getView(R.id.one_key_station_tv).setText(bean.getFromStation() + " - " + bean.getToStation());
        // Two spaces separate the train number from the seat.
        holder.<TextView>getView(R.id.one_key_train_tv).setText(bean.getTrainNo() + "  " + bean.getSeat());
        holder.<TextView>getView(R.id.one_key_time_tv).setText(bean.getDepartTime() + " - " + bean.getArriveTime());
        // The listener is read at click time, so one set after binding still gets the click; with
        // none set, a tap does nothing.
        holder.getView(R.id.one_key_buy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBuyClickListener != null) {
                    mOnBuyClickListener.onBuyClick(bean);
                }
            }
        });
    }
}
