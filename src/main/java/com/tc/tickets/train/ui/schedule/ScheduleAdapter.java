/*
 * Binds each train schedule to one list row. Departure and arrival times are cut to HH:mm from the
 * server date strings, and all seat counts are joined into one line. The lowest seat price becomes
 * the price label. Rows with nothing bookable are drawn at half opacity. convert calls firstTicket
 * last to decide that alpha, and firstTicket is public and static, so the same bookability rule
 * can be used outside the adapter.
 */
package com.tc.tickets.train.ui.schedule;

import android.content.Context;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.request.bean.TrainSchedule;
import com.tc.tickets.train.ui.adapter.ViewHolder;
import com.tc.tickets.train.ui.adapter.recyclerview.CommonAdapter;
import com.tc.tickets.train.utils.Utils_Time;

import java.util.ArrayList;

/**
 * 车次列表：时间、车站、历时、最低价和各席别余票；无票的车次变淡
 */
public class ScheduleAdapter extends CommonAdapter<TrainSchedule> {

    public ScheduleAdapter(Context context) {
        super(context, R.layout.item_train_schedule, new ArrayList<TrainSchedule>());
    }

    /** 第一个可订且有余票的席别，没有时为 null */
    public static TicketState firstTicket(TrainSchedule train) {
        if (train.ticketState != null) {
            for (TicketState ticket : train.ticketState) {
                // A seat counts only when isCanOrder is the string "1" and seatNum is positive.
                // The first match in ticketState order is returned.
                if ("1".equals(ticket.isCanOrder) && ticket.seatNum > 0) {
                    return ticket;
                }
            }
        }
        return null;
    }

    @Override
    public void convert(ViewHolder holder, TrainSchedule train) {
        ((TextView) holder.getView(R.id.fromTime_tv)).setText(Utils_Time.getHHMMFormat(train.fromTime));
        ((TextView) holder.getView(R.id.toTime_tv)).setText(Utils_Time.getHHMMFormat(train.toTime));
        ((TextView) holder.getView(R.id.fromStation_tv)).setText(train.fromCity);
        ((TextView) holder.getView(R.id.toStation_tv)).setText(train.toCity);
        ((TextView) holder.getView(R.id.trainNo_tv)).setText(train.trainNum);
        ((TextView) holder.getView(R.id.usedTime_tv)).setText(train.usedTime);
        StringBuilder seats = new StringBuilder();
        TicketState cheapest = null;
        // A null ticketState is treated as empty, which leaves the seats text blank and cheapest
        // null, so the price label becomes empty.
        for (TicketState ticket : train.ticketState == null ? new ArrayList<TicketState>() : train.ticketState) {
            // Each seat adds text such as seatCn + ":12张  " or seatCn + ":无  ". The trailing
            // spaces separate entries, and the trim below removes the last pair.
            seats.append(ticket.seatCn).append(ticket.seatNum > 0 ? ":" + ticket.seatNum + "张  " : ":无  ");
            // The cheapest is picked among all seats, sold-out ones included, and ties keep the
            // earlier seat. For example, prices "120.5" and "98" pick the 98 seat. The price
            // string itself is shown, not the parsed float.
            if (cheapest == null || Float.parseFloat(ticket.seatPrice) < Float.parseFloat(cheapest.seatPrice)) {
                cheapest = ticket;
            }
        }
        ((TextView) holder.getView(R.id.seats_tv)).setText(seats.toString().trim());
        ((TextView) holder.getView(R.id.price_tv)).setText(cheapest == null ? "" : "¥" + cheapest.seatPrice + "起");
        // Alpha is set on every bind, so a recycled row that was dimmed returns to 1 when the new
        // train has a bookable seat.
        holder.itemView.setAlpha(firstTicket(train) == null ? 0.5f : 1f);
    }
}
