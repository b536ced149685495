/*
 * Shows a popup listing seat classes in a vertical RecyclerView and hands the confirmed one to a
 * listener. The constructor stores the seats, the initial choice and the listener, then init()
 * builds the views so the adapter starts with that choice highlighted. The adapter tracks the
 * highlight only as a seat name, and checkSeat() maps that name back to the matching TicketState
 * in mSeats. show() resets the highlight to mCheckedSeat each time, so a row tapped but not
 * confirmed is not highlighted when the dialog is shown again.
 */
package com.tc.tickets.train.ui.dialog.seat;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.ui.dialog.BasePopupDialog;
import com.tc.tickets.train.utils.Utils_Shape;

import java.util.List;

/**
 * 余票查询【席别】选择框
 */
public class ChooseSeatDialog extends BasePopupDialog{

    private List<TicketState> mSeats; //需要显示的席别

    /**
     * Last confirmed seat; it is replaced only in checkSeat() and reapplied to the adapter on
     * every show().
     */
    TicketState mCheckedSeat;
    SeatAdapter mSeatAdapter;

    OnCheckedSeatListener mListener; //确定选择的座位类型

    public ChooseSeatDialog(Context context, List<TicketState> seats, TicketState checkedSeat, OnCheckedSeatListener listener) {
        super(context);

        this.mSeats = seats;
        this.mCheckedSeat = checkedSeat;
        this.mListener = listener;

        // Runs after the fields are assigned because init() hands mSeats and mCheckedSeat to the
        // adapter.
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_seat_type;
    }

    private void init(){
        //上方两角为圆角的矩形背景
        mView.findViewById(R.id.seatLayoutBar_rl).setBackgroundDrawable(Utils_Shape.getGradientDrawable(mContext,
                Utils_Shape.ShapeType.RECTANGLE, ContextCompat.getColor(mContext, R.color.blue_app), Color.LTGRAY,
                0, new float[]{10,10,10,10,0,0,0,0}));

        RecyclerView recyclerView = (RecyclerView)mView.findViewById(R.id.seats_rv);
        mSeatAdapter = new SeatAdapter(getContext(), R.layout.item_seat_type, mSeats, mCheckedSeat);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mSeatAdapter);
        //选择座位
        mSeatAdapter.setOnItemClickListener(new SeatItemClickListener(this));
        //确定
        mView.findViewById(R.id.ensure).setOnClickListener(new EnsureClickListener(this));
        //取消
        mView.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
    }

    //确定选择席别
    final void checkSeat(){

        for (TicketState seat : mSeats){
            // Matching is by seatCn name, so the first seat with that name wins; if no seat
            // matches, the listener is not called and mCheckedSeat keeps its old value.
            if (seat.seatCn.equals(mSeatAdapter.getLastCheckedSeat())){
                mCheckedSeat = seat;
                //回调选中的席别
                mListener.onCheckedSeat(mCheckedSeat);
                break;
            }
        }
    }

    @Override
    public void show() {
        super.show();

        //初始化选中值
        mSeatAdapter.setLastCheckedSeat(mCheckedSeat);
    }

    public interface OnCheckedSeatListener{

        void onCheckedSeat(TicketState checkedSeat);
    }
}
