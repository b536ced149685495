/*
 * Binds each TicketState to a seat row and colours it as highlighted, orderable or not orderable.
 * The highlight is kept only as the seat's name in mLastCheckedSeat, with "" for none, so rows are
 * matched by seatCn rather than by object. setLastCheckedSeat() swaps that name and redraws every
 * row. In convert() the highlight test comes first, so a highlighted seat is drawn as highlighted
 * even when its isCanOrder is not "1".
 */
package com.tc.tickets.train.ui.dialog.seat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.ui.adapter.ViewHolder;
import com.tc.tickets.train.ui.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 选择席别
 */
public class SeatAdapter extends CommonAdapter<TicketState>{

    private int mCheckedColor;  //选中时，字体颜色
    private int mPriceNormalColor;
    private int mNormalColor; //正常状态下，字体颜色
    private int mCannotCheckColor; //不可选时，字体颜色
    /**
     * Starts as "" so convert() can call equals() on it before any seat has been chosen.
     */
    private String mLastCheckedSeat = ""; //保存上一次选择的座位

    public SeatAdapter(Context context, int layoutId, List<TicketState> ticketStateList, TicketState checkedSeat) {
        super(context, layoutId, ticketStateList);

        // 获取颜色字段
        Resources res = context.getResources();
        mCheckedColor = res.getColor(R.color.blue_app);
        mPriceNormalColor = res.getColor(R.color.orange_app);
        mCannotCheckColor = res.getColor(R.color.text_hint);
        //black
        mNormalColor = Color.BLACK;

        if (checkedSeat != null) {
            mLastCheckedSeat = checkedSeat.seatCn;
        }
    }

    public String getLastCheckedSeat() {
        return mLastCheckedSeat;
    }

    public void setLastCheckedSeat(TicketState lastCheckedSeat) {
        if (lastCheckedSeat != null) {
            mLastCheckedSeat = lastCheckedSeat.seatCn;
        }else {
            mLastCheckedSeat = "";
        }

        // Redraws all rows so the previous highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, TicketState ticketState) {
        /**子条目中的子控件**/
        LinearLayout linearLayout = holder.getView(R.id.seatItem_ll);
        TextView seatTextView = holder.getView(R.id.seatType_tv);
        TextView seatPriceTV = holder.getView(R.id.seatPrice_tv);
        TextView seatSurplusTV = holder.getView(R.id.seatSurplus_tv);
        ImageView chooseView = holder.getView(R.id.choosed_img);

        /**初始化数据**/
        seatTextView.setText(ticketState.seatCn);
        // The price reads as "¥ " plus seatPrice, e.g. a price of 553.5 shows "¥ 553.5"; the count
        // below gets "张" appended.
        seatPriceTV.setText("¥ " + ticketState.seatPrice);
        seatSurplusTV.setText(ticketState.seatNum + "张" );

        //设置条目是否可用
        linearLayout.setEnabled(true);
        //选中
        if (mLastCheckedSeat.equals(ticketState.seatCn)) {
            // Each branch sets all three colours and the tick's visibility, and the row is
            // re-enabled above, because a recycled row view would otherwise keep the previous
            // seat's state.
            seatTextView.setTextColor(mCheckedColor);
            seatPriceTV.setTextColor(mCheckedColor);
            seatSurplusTV.setTextColor(mCheckedColor);
            chooseView.setVisibility(View.VISIBLE);
        } else {
            //不可售
            if (!"1".equals(ticketState.isCanOrder)){
                // Only rows whose isCanOrder is not "1" are disabled; the highlighted row never
                // reaches this branch.
                linearLayout.setEnabled(false);
                seatTextView.setTextColor(mCannotCheckColor);
                seatPriceTV.setTextColor(mCannotCheckColor);
                seatSurplusTV.setTextColor(mCannotCheckColor);
                chooseView.setVisibility(View.GONE);

            } else {
                seatTextView.setTextColor(mNormalColor);
                seatPriceTV.setTextColor(mPriceNormalColor);
                seatSurplusTV.setTextColor(mNormalColor);
                chooseView.setVisibility(View.GONE);
            }
        }
    }
}
