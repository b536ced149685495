/*
 * Stand-in server (see StandInServer): transfer plans between two cities on a date. A plan takes a
 * train leaving a station of the first city that day for a station X of neither city, then the
 * first run of another train that leaves X for a station of the second city 30 minutes or more
 * after the first arrives; times, seats, prices and tickets left come from server.trains.
 */
package standin;

import static standin.StandInServer.str;

import com.tc.tickets.train.request.bean.TransformTrainFullInfoBean;
import com.tc.tickets.train.request.bean.TransformTrainSingleInfoBean;
import com.tc.tickets.train.request.bean.TrainSchedule;
import com.tc.tickets.train.request.response.TransformTicketResult;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer.Reply;

public class TransformApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int MIN_TRANSFER_MINUTES = 30;
    private final StandInServer server;

    TransformApi(StandInServer server) {
        this.server = server;
        server.register("gettransferlist", body -> Reply.ok(plans(str(body, "DepartStation"), str(body, "ArriveStation"), str(body, "QueryDate"))));
    }

    public TransformTicketResult plans(String fromCity, String toCity, String date) {
        List<String> from = stations(fromCity), to = stations(toCity);
        List<TransformTrainFullInfoBean> plans = new ArrayList<>();
        for (TrainApi.Train first : server.trains.trains.values()) {
            List<TrainApi.Stop> stops = first.stops;
            int start = 0;
            while (start < stops.size() && !from.contains(stops.get(start).station)) start++;
            for (int x = start + 1; x < stops.size(); x++) {
                String via = stops.get(x).station;
                if (from.contains(via) || to.contains(via)) continue;
                TrainSchedule leg1 = server.trains.find(first.no, stops.get(start).station, via, date);
                LocalDateTime ready = time(leg1.toTime).plusMinutes(MIN_TRANSFER_MINUTES);
                for (TrainApi.Train second : server.trains.trains.values()) {
                    TrainSchedule leg2 = second == first ? null : connection(second.no, via, to, ready);
                    if (leg2 != null) plans.add(plan(via, leg1, leg2));
                }
            }
        }
        TransformTicketResult result = new TransformTicketResult();
        result.setDescription("注：本次中转换乘方案为供您参考，请您尽早购票，以免错过您的行程。");
        result.setTransferList(plans);
        return result;
    }

    /** The first run of trainNo from via to a station of to that leaves at ready or later, or null. */
    private TrainSchedule connection(String trainNo, String via, List<String> to, LocalDateTime ready) {
        for (String station : to) {
            for (int day = 0; day < 2; day++) {
                TrainSchedule leg = server.trains.find(trainNo, via, station, ready.toLocalDate().plusDays(day).toString());
                if (leg != null && !time(leg.fromTime).isBefore(ready)) return leg;
            }
        }
        return null;
    }

    private static TransformTrainFullInfoBean plan(String via, TrainSchedule... legs) {
        TransformTrainFullInfoBean plan = new TransformTrainFullInfoBean();
        plan.setTransferStation(via);
        plan.setFullTime(minutes(legs[0].fromTime, legs[1].toTime));
        plan.setTransferTime(minutes(legs[0].toTime, legs[1].fromTime));
        List<TransformTrainSingleInfoBean> list = new ArrayList<>();
        for (TrainSchedule train : legs) {
            TransformTrainSingleInfoBean leg = new TransformTrainSingleInfoBean();
            leg.setLineNumber(list.size() + 1);
            leg.setTrainNumber(train.trainNum);
            leg.setDepartureStation(train.fromCity);
            leg.setDestinationStation(train.toCity);
            leg.setDepartureTime(train.fromTime);
            leg.setArriveTime(train.toTime);
            leg.setUsedTime(train.usedTime);
            leg.setSeatInfos(train.ticketState);
            list.add(leg);
        }
        plan.setTransferTrainList(list);
        return plan;
    }

    private List<String> stations(String city) {
        for (TrainApi.City known : server.trains.cities) {
            if (known.name.equals(city) || known.pinyin.equals(city)) return known.stations;
        }
        return Arrays.asList();
    }

    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text, TIME);
    }

    private static String minutes(String start, String end) {
        long total = Duration.between(time(start), time(end)).toMinutes();
        return total / 60 + "小时" + total % 60 + "分";
    }
}
