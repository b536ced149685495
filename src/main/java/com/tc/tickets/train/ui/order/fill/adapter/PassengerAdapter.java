/*
 * Shows the passengers of an order in a RecyclerView and reports the passenger count to a
 * PriceListener whenever the list changes. convert fills each row according to the passenger type,
 * where "2" means child and any other value means adult. It tags the delete and add-child controls
 * with the passenger, and the adapter itself handles their clicks. A child is deleted at once,
 * while an adult goes through a confirmation dialog whose listener receives this adapter and the
 * row index. Adding a child copies the adult's name, card fields, birthday and card type into a
 * new entry placed right after that adult, up to five rows in all.
 */
package com.tc.tickets.train.ui.order.fill.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.PassengerDataBean;
import com.tc.tickets.train.ui.adapter.ViewHolder;
import com.tc.tickets.train.ui.adapter.recyclerview.CommonAdapter;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.tc.tickets.train.utils.Utils_Toast;

import java.util.List;

/**
 * Tips:
 * 乘客列表适配器
 */
public class PassengerAdapter extends CommonAdapter<PassengerDataBean> implements View.OnClickListener {

    /*价格监听*/
    private PriceListener mPriceListener;

    public interface PriceListener {
        void getPassengerNum(int passengerNum);

    }

    /**
     * The listener is stored before notifyNum runs, so the count of the initial list reaches it. A
     * null listener would fail right here.
     */
    public PassengerAdapter(Context context, int layoutId, List<PassengerDataBean> datas, PriceListener priceListener) {
        super(context, layoutId, datas);
        mPriceListener = priceListener;
        notifyNum();
    }

    @Override
    public void clearData() {
        // The count is pushed after the superclass has changed the list, so the listener sees the
        // new size.
        super.clearData();
        notifyNum();
    }

    @Override
    public void resetData(List<PassengerDataBean> datas) {
        super.resetData(datas);
        notifyNum();
    }

    @Override
    public void convert(ViewHolder holder, PassengerDataBean passenger) {
        ImageView delete_iv = holder.getView(R.id.delete_iv);
        TextView addChildren_tv = holder.getView(R.id.addChildren_tv);
        TextView adultName_tv = holder.getView(R.id.adultName_tv);
        TextView isAdult_tv = holder.getView(R.id.isAdult_tv);
        TextView passport_tv = holder.getView(R.id.passport_tv);
        TextView priceInstruction_tv = holder.getView(R.id.priceInstruction_tv);
        adultName_tv.setText(passenger.getLname());
        // A child row hides its own add-child button, so a child cannot get a child. It also shows
        // the price note and says the ticket is collected with the named adult's document instead
        // of showing a card number.
        if ("2".equals(passenger.getLtype())) {
            isAdult_tv.setText("(儿童)");
            addChildren_tv.setVisibility(View.GONE);
            passport_tv.setText("使用" + passenger.getLname() + "证件取票");
            priceInstruction_tv.setVisibility(View.VISIBLE);
        } else {
            isAdult_tv.setText("(成人)");
            addChildren_tv.setVisibility(View.VISIBLE);
            passport_tv.setText(passenger.getEnCno());
            priceInstruction_tv.setVisibility(View.GONE);
        }

        // One listener serves every row, so the tags carry the row's passenger, and the insert
        // position for add-child, into onClick.
        delete_iv.setTag(R.integer.tag_item_obj, passenger);
        delete_iv.setOnClickListener(this);
        // The position is the adapter position at bind time, and onClick uses it as the insertion
        // point for a new child.
        addChildren_tv.setTag(R.integer.tag_item_position, holder.getAdapterPosition());
        addChildren_tv.setTag(R.integer.tag_item_obj, passenger);
        addChildren_tv.setOnClickListener(this);
    }


    /*通知界面更改数据*/
    final void notifyNum() {
        mPriceListener.getPassengerNum(mDatas.size());
    }

    /*删除*/
    private void delete(final PassengerDataBean passenger) {
        // The index is looked up before anything is removed. It is handed to the dialog listener,
        // which acts only after the user confirms.
        final int position = mDatas.indexOf(passenger);//先取出对应的position，然后再将其remove
        if ("2".equals(passenger.getLtype())) {//儿童的话直接删了
            mDatas.remove(position);
            notifyNum();
            notifyDataSetChanged();
        } else {//成人询问是否删除
            /*删除成人*/
            new WarnDialog.Builder(mContext)
                    .setMessage("确认删除该乘客吗？")
                    .setYes("确认", new ConfirmDeleteListener(this,position))
                    .setNo("点错了").show();
        }
    }

    @Override
    public void onClick(View v) {
        PassengerDataBean passenger = (PassengerDataBean) v.getTag(R.integer.tag_item_obj);
        int position;
        switch (v.getId()) {
            case R.id.delete_iv:
                delete(passenger);
                break;
            case R.id.addChildren_tv:
                position = (int) v.getTag(R.integer.tag_item_position);
                // With 5 rows a tap only shows a toast. With 4 rows the child is inserted and the
                // list reaches 5.
                if (getItemCount() >= 5) {
                    Utils_Toast.show("最多只能添加五位乘客");
                } else {
                    PassengerDataBean child = new PassengerDataBean();
                    child.setLtype("2");
                    child.setLname(passenger.getLname());
                    child.setCno(passenger.getCno());
                    child.setEnCno(passenger.getEnCno());
                    child.setBirthday(passenger.getBirthday());
                    child.setCtype(passenger.getCtype());
                    // Inserting at position + 1 puts the child directly below its adult. For
                    // example, an adult at 0 gets a child at 1, and the later rows shift down by
                    // one.
                    mDatas.add(position + 1, child);
                    notifyNum();
                    notifyDataSetChanged();
                }
                break;
        }
    }


}
