/*
 * Binds each train order to a recycled list row and routes the row's action buttons. convert
 * resets the row, then picks buttons, icon, bar background and colours from the order's status
 * code and fills the text fields. It also tags each action button with the order and makes the
 * adapter their click listener. onClick reads the order back from the tag. It then calls the
 * host's IClickListener, posts a rebooking event and jumps to the main screen, or shows the
 * customer-service phone dialog built once in the constructor.
 */
package com.tc.tickets.train.ui.order.train.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.event.QueryCityInfoEvent;
import com.tc.tickets.train.request.bean.Order_Train;
import com.tc.tickets.train.task.ActivityManager;
import com.tc.tickets.train.ui.home.FG_Main;
import com.tc.tickets.train.ui.adapter.ViewHolder;
import com.tc.tickets.train.ui.adapter.recyclerview.CommonAdapter;
import com.tc.tickets.train.utils.Utils_Shape;
import com.tc.tickets.train.utils.Utils_Time;
import com.tc.tickets.train.view.CustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 列车订单列表Adapter
 */

public class OrderListAdapter extends CommonAdapter<Order_Train> implements View.OnClickListener {
    /**
     * Share, cancel, pay, return and delete clicks dereference it, so it must be set before the
     * list is clickable.
     */
    private IClickListener mClickListener;
    /**
     * Both bar backgrounds are built once and shared by every row. The normal one and the failure
     * one differ only in their two colour arguments to Utils_Shape.
     */
    private GradientDrawable mBarDrawable;
    private GradientDrawable mBarFailDrawable;
    /**
     * Customer-service dialog, inflated once in the constructor and reused for every row. Only the
     * contactService button shows it.
     */
    Dialog              mTelDialog       ;
    /**
     * Status colour for statuses 2, 4, 8 and 9, and the value every row is reset to before the
     * status branch.
     */
    private int mNormalTextColor;
    /**
     * Status and booking-time colour for rows drawn with the failure icon and bar, which are
     * statuses 3, 5 and 7.
     */
    private int mFailTextColor  ;
    /**
     * Booking-time colour for every row not drawn with the failure look.
     */
    private int mTimeColor      ;
    /**
     * Status colour for statuses 1 and 6, read from the orange_app resource.
     */
    private int mNoticeTextColor;

    public void setClickListener(IClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Builds the shared drawables, the phone dialog and the colours up front, so convert only
     * assigns them. The dialog's tel_num_ll view gets a TelClickListener that is given this
     * adapter and the context.
     */
    public OrderListAdapter(Context context, int layoutId, List<Order_Train> datas) {
        super(context, layoutId, datas);
        Resources r = context.getResources();
        mBarDrawable     = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE, -1, -1, 0f, new float[]{3f, 3f, 3f, 3f, 0f, 0f, 0f, 0f});
        mBarFailDrawable = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE, 0xFFE2E2E2, 0, 0f, new float[]{3f, 3f, 3f, 3f, 0f, 0f, 0f, 0f});
        View anchor     = LayoutInflater.from(context).inflate(R.layout.dialog_tel_customer, null);
        mTelDialog = CustomDialog.getInstance(context).createDialog(null, CustomDialog.Dialog_Level.INFO, null, null, null, anchor, null, null, true);
        anchor.findViewById(R.id.tel_num_ll).setOnClickListener(new TelClickListener(this, context));
        mNormalTextColor = r.getColor(R.color.blue_app);
        mFailTextColor = 0xFFA2A2A2;
        mTimeColor = 0xFF838383;
        mNoticeTextColor = r.getColor(R.color.orange_app);

    }

    /**
     * Rows are recycled, so every button is hidden and the icon, bar and colours are reset before
     * the status branch. Each branch then turns on only the buttons and colours for its status.
     * Status is compared as a string, so a null or unlisted code matches no branch.
     */
    @Override
    public void convert(final ViewHolder holder, Order_Train order_train) {

        View barRl = holder.getView(R.id.bar_rl);
        ImageView trainIconImg =  holder.getView(R.id.trainIcon_img);
        TextView bookTimeTv = holder.getView(R.id.bookTime_tv);
        TextView statusTv =  holder.getView(R.id.status_tv);
        TextView trainRangeTv =  holder.getView(R.id.trainRange_tv);
        TextView trainNoTv =  holder.getView(R.id.trainNo_tv);
        TextView pplNumTv =  holder.getView(R.id.pplNum);
        TextView moneyTv =  holder.getView(R.id.money_tv);
        TextView  departDateTv=  holder.getView(R.id.departDate_tv);
        TextView shareTv = holder.getView(R.id.share_tv);
        TextView returnOrderTv = holder.getView(R.id.returnOrder_tv);
        TextView cancelTv = holder.getView(R.id.cancel_tv);
        TextView payOrderTv = holder.getView(R.id.payOrder_tv);
        TextView reBookTv = holder.getView(R.id.reBook_tv);
        TextView deleteOrderTv = holder.getView(R.id.deleteOrder_tv);
        TextView bookBackTv = holder.getView(R.id.bookBack_tv);
        TextView contactServiceTv = holder.getView(R.id.contactService_tv);

        //set click listener
        shareTv.setTag(order_train);
        // Each action button carries the order it was last bound with, so onClick can recover the
        // right order after the row is recycled and rebound. The adapter itself handles every tap.
        shareTv.setOnClickListener(this);
        returnOrderTv.setTag(order_train);
        returnOrderTv.setOnClickListener(this);
        cancelTv.setTag(order_train);
        cancelTv.setOnClickListener(this);
        payOrderTv.setTag(order_train);
        payOrderTv.setOnClickListener(this);
        reBookTv.setTag(order_train);
        reBookTv.setOnClickListener(this);
        deleteOrderTv.setTag(order_train);
        deleteOrderTv.setOnClickListener(this);
        bookBackTv.setTag(order_train);
        bookBackTv.setOnClickListener(this);
        // contactService gets no tag because onClick handles it before reading any tag.
        contactServiceTv.setOnClickListener(this);


        //默认隐藏所有操作按钮
        shareTv.setVisibility(View.GONE);
        returnOrderTv.setVisibility(View.GONE);
        cancelTv.setVisibility(View.GONE);
        payOrderTv.setVisibility(View.GONE);
        reBookTv.setVisibility(View.GONE);
        deleteOrderTv.setVisibility(View.GONE);
        bookBackTv.setVisibility(View.GONE);
        contactServiceTv.setVisibility(View.GONE);

        // 图标
        trainIconImg.setImageResource(R.drawable.icon_train);
        barRl.setBackgroundDrawable(mBarDrawable);
        bookTimeTv.setTextColor(mTimeColor);
        statusTv.setTextColor(mNormalTextColor);
        // Example: status "1" shows pay and cancel with the notice colour, while "3" shows no
        // button but switches to the failure icon, bar and colour. The colour and bar calls inside
        // the normal branches restate the reset values.
        if ("1".equals(order_train.getOrderStatus())) {
            payOrderTv.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.VISIBLE);
            statusTv.setTextColor(mNoticeTextColor);
            bookTimeTv.setTextColor(mTimeColor);
            barRl.setBackgroundDrawable(mBarDrawable);
        } else if("2".equals(order_train.getOrderStatus())) {
            shareTv.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.VISIBLE);
            statusTv.setTextColor(mNormalTextColor);
            bookTimeTv.setTextColor(mTimeColor);
            barRl.setBackgroundDrawable(mBarDrawable);
        } else if ("3".equals(order_train.getOrderStatus())) {
            trainIconImg.setImageResource(R.drawable.icon_train_fail);
            barRl.setBackgroundDrawable(mBarFailDrawable);
            bookTimeTv.setTextColor(mFailTextColor);
            statusTv.setTextColor(mFailTextColor);
        } else if ("4".equals(order_train.getOrderStatus())) {
            // Statuses 2 and 4 both offer share. Status 2 pairs it with cancel, and 4 pairs it
            // with return.
            shareTv.setVisibility(View.VISIBLE);
            returnOrderTv.setVisibility(View.VISIBLE);
            statusTv.setTextColor(mNormalTextColor);
            bookTimeTv.setTextColor(mTimeColor);
            barRl.setBackgroundDrawable(mBarDrawable);
        } else if ("5".equals(order_train.getOrderStatus())) {
            // Statuses 5, 6 and 8 all offer rebooking. Of these, only 5 takes the failure look and
            // only 6 the notice colour.
            reBookTv.setVisibility(View.VISIBLE);
            trainIconImg.setImageResource(R.drawable.icon_train_fail);
            barRl.setBackgroundDrawable(mBarFailDrawable);
            bookTimeTv.setTextColor(mFailTextColor);
            statusTv.setTextColor(mFailTextColor);
        } else if("6".equals(order_train.getOrderStatus())) {
            reBookTv.setVisibility(View.VISIBLE);
            statusTv.setTextColor(mNoticeTextColor);
            bookTimeTv.setTextColor(mTimeColor);
            barRl.setBackgroundDrawable(mBarDrawable);
        } else if ("7".equals(order_train.getOrderStatus())) {
            // This is the only status that reveals the customer-service button.
            contactServiceTv.setVisibility(View.VISIBLE);
            trainIconImg.setImageResource(R.drawable.icon_train_fail);
            barRl.setBackgroundDrawable(mBarFailDrawable);
            bookTimeTv.setTextColor(mFailTextColor);
            statusTv.setTextColor(mFailTextColor);
        } else if ("8".equals(order_train.getOrderStatus())) {
            reBookTv.setVisibility(View.VISIBLE);
            statusTv.setTextColor(mNormalTextColor);
            bookTimeTv.setTextColor(mTimeColor);
            barRl.setBackgroundDrawable(mBarDrawable);
        } else if("9".equals(order_train.getOrderStatus())) {
            // Book-back jumps straight to the main screen without posting the rebooking event.
            shareTv.setVisibility(View.VISIBLE);
            bookBackTv.setVisibility(View.VISIBLE);
            statusTv.setTextColor(mNormalTextColor);
            bookTimeTv.setTextColor(mTimeColor);
            barRl.setBackgroundDrawable(mBarDrawable);
        } else if("10".equals(order_train.getOrderStatus())) {

        }
        //预定时间
        bookTimeTv.setText("下单时间： " + order_train.getBookOrderTime());
        //状态
        statusTv.setText(order_train.getOrderStatusDesc());

        //出发地 —— 目的地
        trainRangeTv.setText(order_train.getDepartureStation() + " — " + order_train.getArriveStation());
        //车次
        trainNoTv.setText(order_train.getTrainNo());
        //人员数
        pplNumTv.setText("共" + order_train.getPassengerCount() + "人");
        //支付金额
        moneyTv.setText("¥" + order_train.getOrderPrice());
        //预定列车出发日期 时间
        departDateTv.setText(order_train.getDepartTime() + " 开");

    }

    @Override
    public void onClick(View v) {
        // This check runs before the tag is read because this button is never tagged. Otherwise it
        // would hit the null guard and do nothing.
        if(v.getId() == R.id.contactService_tv) {
            mTelDialog.show();
            return;
        }
        Order_Train order_train = (Order_Train) v.getTag();
        // A tapped view without an order tag is ignored.
        if (order_train == null) {
            return;
        }
        switch (v.getId()) {

            case R.id.share_tv:
                //分享
                mClickListener.share(order_train);
                return;
            // No return here. After posting a query for the same two stations and the departure
            // date parsed from getDepartTime, control falls into the bookBack case and also jumps
            // to FG_Main.
            case R.id.reBook_tv:
                //重新预定，随后同样回到首页
                QueryCityInfoEvent queryCityInfoEvent = new QueryCityInfoEvent(order_train.getDepartureStation(), order_train.getArriveStation(), Utils_Time.getDate(order_train.getDepartTime()));
                EventBus.getDefault().post(queryCityInfoEvent);
            case R.id.bookBack_tv:
                //回预定
                ActivityManager.getInstance().jumpToActivity(FG_Main.class);
                return;
            // Cancel, pay, return and delete all reach here. click receives only the order, not
            // which button was tapped, so the listener cannot tell these buttons apart from the
            // call alone.
            default:
                mClickListener.click(order_train);
        }

    }

    /**
     * Callback supplied by the host. share receives share taps, and click receives cancel, pay,
     * return and delete taps, each with the row's order.
     */
    public interface IClickListener {
        void share(final Order_Train order);
        void click(final Order_Train order);
    }
}
