/*
 * Shows one order's train section from an OrderDetailBodyBean. setTextContent fills in the
 * stations, formatted times and dates, the duration and the train number, and keeps the bean.
 * setRadarContent shows or hides the radar type label. Tapping the train number line opens
 * TrainStopInfoDialog on a local asset page, passing the bean's stations, train number and date as
 * query parameters. Taps do nothing until setTextContent has supplied a bean.
 */
package com.tc.tickets.train.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.ui.dialog.TrainStopInfoDialog;
import com.tc.tickets.train.utils.Utils_Time;

/**
 * 订单详情的车次信息：出发、到达站和时间，车次、历时，雷达订单的类型；点车次看经停站
 */
public class OrderTrainInfoOldWidget extends LinearLayout implements View.OnClickListener {

    /** 与 radarType 对应：1 补票，2 区间票，3 中转 */
    private static final String[] RADAR_TYPES = {null, "补票", "区间票", "中转联程"};
    /**
     * Set by setTextContent and read by onClick to build the stop list query.
     */
    private OrderDetailBodyBean mBean;

    public OrderTrainInfoOldWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_order_train_info, this);
        // Only the train number line responds to taps; this widget is the listener.
        findViewById(R.id.orderDetailTrainNumLine).setOnClickListener(this);
    }

    public void setTextContent(OrderDetailBodyBean bean) {
        mBean = bean;
        text(R.id.orderDetailTrainStartStationTv, bean.getFromStation());
        text(R.id.orderDetailTrainStartTimeTv, Utils_Time.getHHMMFormat(bean.getDepartDate()));
        text(R.id.orderDetailTrainStartDateTv, Utils_Time.getChineseMonthDayFormat(bean.getDepartDate()));
        text(R.id.orderDetailTrainEndStationTv, bean.getToStation());
        text(R.id.orderDetailTrainEndTimeTv, Utils_Time.getHHMMFormat(bean.getArriveDate()));
        text(R.id.orderDetailTrainEndDateTv, Utils_Time.getChineseMonthDayFormat(bean.getArriveDate()));
        text(R.id.orderDetailDurationTv, bean.getUsedTime());
        text(R.id.orderDetailTrainNameTv, bean.getMainTrainNo());
    }

    /** 雷达订单（补票、区间、中转第几程）的说明，普通订单不显示 */
    public void setRadarContent(OrderDetailBodyBean bean) {
        TextView radarTv = findViewById(R.id.orderTrainRadarTv);
        int type = bean.getRadarType();
        // Index 0 is null and the array has four entries, so only types 1 to 3 show a label;
        // anything else hides it rather than indexing past the array.
        boolean isRadar = type > 0 && type < RADAR_TYPES.length;
        radarTv.setVisibility(isRadar ? VISIBLE : GONE);
        if (isRadar) {
            radarTv.setText(type == 3 && bean.getTransferLine() > 0 ? RADAR_TYPES[type] + " 第" + bean.getTransferLine() + "程" : RADAR_TYPES[type]);
        }
    }

    /**
     * Looks up a TextView in the inflated layout by id and sets its text.
     */
    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /** 经停站：日期取出发时间的前 10 位并去掉 '-' */
    @Override
    public void onClick(View v) {
        if (mBean != null) {
            String date = mBean.getDepartDate().substring(0, 10).replace("-", "");
            new TrainStopInfoDialog(getContext(), "file:///android_asset/html/stopinfo.html?from=" + mBean.getFromStation()
                    + "&to=" + mBean.getToStation() + "&Num=" + mBean.getMainTrainNo() + "&queryDate=" + date).show();
        }
    }
}
