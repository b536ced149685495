/*
 * Binds each OrderDetailPassengerBean to a passenger row of the order detail: name, passenger
 * type, certificate number, seat type, price, a car-and-seat text and a status text. A passenger
 * whose status is "F" gets a "退票" refund button in place of the status text, and its
 * RefundClickListener is given this adapter, the bean and the button. The screen registers an
 * OrderDetailPassengerStateInterface through setPassengerStateInterface() to receive refund
 * requests.
 */
package com.tc.tickets.train.ui.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.OrderDetailPassengerBean;
import com.tc.tickets.train.ui.adapter.ViewHolder;
import com.tc.tickets.train.ui.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 订单详情乘客列表
 */
public class OrderDetailPassengerAdapter extends CommonAdapter<OrderDetailPassengerBean> {

    private Context context;
    /**
     * Refund callback; it stays null until setPassengerStateInterface() is called.
     */
    OrderDetailPassengerStateInterface mPassengerStateInterface;

    Drawable shape_translate_bg;
    Drawable shape_rectangle_stoke;

    public OrderDetailPassengerAdapter(Context context, int layoutId, List<OrderDetailPassengerBean> passengerBeans) {
        super(context, layoutId, passengerBeans);

        this.context = context;
        shape_translate_bg = context.getResources().getDrawable(R.drawable.shape_all_translate_bg);
        shape_rectangle_stoke = context.getResources().getDrawable(R.drawable.shape_rectangle_stoke_trans_bg);
    }

    @Override
    public void convert(ViewHolder holder, final OrderDetailPassengerBean passengerBean) {

        TextView passNameTV = holder.getView(R.id.itemOrderDePassNameTv);
        TextView passTypeTV = holder.getView(R.id.itemOrderDeTypeTv);
        TextView passCredNumTv = holder.getView(R.id.itemOrderDeCredNumTv);
        TextView seatTypeTv = holder.getView(R.id.itemOrderDeSeatTypeTv);
        TextView priceTv = holder.getView(R.id.itemOrderDePriceTv);
        TextView seatNoTV = holder.getView(R.id.itemOrderSeatNoTv);
        TextView returnTV = holder.getView(R.id.itemOrderStateReturnTv);
        TextView generalTV = holder.getView(R.id.itemOrderStateGeneralTv);

        passNameTV.setText(passengerBean.getPassengerName());
        passTypeTV.setText(passengerBean.getPassengerTypeDesc());
        passCredNumTv.setText(passengerBean.getCertificateNo());
        seatTypeTv.setText(passengerBean.getSeatType());
        priceTv.setText("￥"+passengerBean.getTicketPrice());

        StringBuilder seatNoStr = new StringBuilder();
        seatNoStr.delete(0, seatNoStr.length());
        // A null car number adds nothing.
        if (passengerBean.getCarNo() != null) seatNoStr.append(passengerBean.getCarNo());
        // The seat number is appended only when it is non-empty and not the same text as the seat
        // type; e.g. car "05车" with seat "12A号" gives "05车12A号", but a seat number equal to the
        // seat type leaves only the car number.
        if (!TextUtils.isEmpty(passengerBean.getSeatNo())) {
            if (!passengerBean.getSeatNo().equals(passengerBean.getSeatType())) {
                seatNoStr.append(passengerBean.getSeatNo());
            }
        }

        // With no car number and no usable seat number the string is empty, so the seat text and
        // the refund button are both hidden.
        if (TextUtils.isEmpty(seatNoStr.toString())){
            seatNoTV.setVisibility(View.GONE);
            returnTV.setVisibility(View.GONE);
        }else {
            seatNoTV.setVisibility(View.VISIBLE);
            seatNoTV.setText(seatNoStr.toString());
        }

        // The status text shows only when its description is non-empty; the "F" branch below may
        // hide it again.
        if (TextUtils.isEmpty(passengerBean.getPassengerStatusDesc())){
            generalTV.setVisibility(View.GONE);
        }else {
            generalTV.setVisibility(View.VISIBLE);
            generalTV.setText(passengerBean.getPassengerStatusDesc());
        }

        // The refund button is hidden on every row; only the "F" branch below shows it in place of
        // the status text.
        returnTV.setVisibility(View.GONE);

        // "F" is the only status that swaps the status text for the refund button.
        if (passengerBean.getPassengerStatus().equals("F")){
            generalTV.setVisibility(View.GONE);
            returnTV.setVisibility(View.VISIBLE);
            returnTV.setText("退票");
            // A new listener is set on every bind so the button carries this row's passenger, not
            // the one from the row the recycled view showed before.
            returnTV.setOnClickListener(new RefundClickListener(this, passengerBean, returnTV));
        }
    }

    public void setPassengerStateInterface(OrderDetailPassengerStateInterface mPassengerStateInterface){
        this.mPassengerStateInterface = mPassengerStateInterface;
    }

    public interface OrderDetailPassengerStateInterface{
        /**
         * Receives the passenger to refund and the button that was tapped.
         */
        void passengerRefundTicket(OrderDetailPassengerBean passengerBean, TextView refundTV);
    }
}
