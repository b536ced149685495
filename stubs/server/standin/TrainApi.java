/*
 * Stand-in server (see StandInServer): train search. Cities, stations and timetables come from
 * trains.txt beside this file; the city list (versioned by the data), the trains between two
 * cities (or stations) on a date, one train's details and its stops are computed from it, with
 * prices by distance and the tickets left per train, date and seat class (booking takes them
 * through take()).
 */
package standin;

import static standin.StandInServer.str;

import com.google.gson.JsonObject;
import com.tc.tickets.train.request.bean.CityBean;
import com.tc.tickets.train.request.bean.CityTagBean;
import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.request.bean.TrainSchedule;
import com.tc.tickets.train.request.response.TrainCityResult;
import com.tc.tickets.train.request.response.TrainScheduleResult;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.StandInServer.Reply;

public class TrainApi {

    static final class City {
        String name, pinyin, initials;
        boolean hot;
        List<String> stations;
    }

    /** A stop; arrive and depart are minutes from midnight of the day the train leaves its first station. */
    static final class Stop {
        String station;
        int arrive, depart, km;
    }

    static final class Train {
        String no;
        final Map<String, Integer> seats = new LinkedHashMap<>();
        final List<Stop> stops = new ArrayList<>();
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    final List<City> cities = new ArrayList<>();
    final Map<String, Double> rates = new LinkedHashMap<>();
    final Map<String, Train> trains = new LinkedHashMap<>();
    final String version;
    /** Tickets sold by "train|first day|seat". */
    private final Map<String, Integer> sold = new HashMap<>();

    TrainApi(StandInServer server) {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get("stubs/server/standin/trains.txt")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        version = String.valueOf(text.hashCode() & 0x7fffffff);
        for (String line : text.split("\n")) {
            String[] fields = line.split(" ");
            if (fields[0].equals("city")) {
                City city = new City();
                city.name = fields[1];
                city.pinyin = fields[2].replace("'", "");
                city.initials = "";
                for (String syllable : fields[2].split("'")) city.initials += syllable.charAt(0);
                city.hot = fields[3].equals("1");
                city.stations = Arrays.asList(fields).subList(4, fields.length);
                cities.add(city);
            } else if (fields[0].equals("seat")) {
                rates.put(fields[1], Double.parseDouble(fields[2]));
            } else if (fields[0].equals("train")) {
                String[] parts = line.split(" \\| ");
                Train train = new Train();
                String[] head = parts[0].split(" ");
                train.no = head[1];
                for (int i = 2; i < head.length; i++) {
                    String[] seat = head[i].split("=");
                    train.seats.put(seat[0], Integer.parseInt(seat[1]));
                }
                int last = 0;
                for (int i = 1; i < parts.length; i++) {
                    String[] stopFields = parts[i].split(" ");
                    Stop stop = new Stop();
                    stop.station = stopFields[0];
                    stop.arrive = last = stopFields[1].equals("-") ? last : after(last, stopFields[1]);
                    stop.depart = last = stopFields[2].equals("-") ? last : after(last, stopFields[2]);
                    stop.km = Integer.parseInt(stopFields[3]);
                    train.stops.add(stop);
                }
                trains.put(train.no, train);
            }
        }
        server.register("gettraincitylist", this::cityList);
        server.register("GetTrainScheduleBySrcDestNew", this::schedule);
        server.register("gettraininfo", body -> {
            TrainSchedule train = find(str(body, "TrainNumber"), str(body, "DepartureStation"), str(body, "DestinationStation"), str(body, "QueryDate"));
            if (train == null) return Reply.fail("2001", "没有该车次");
            TrainScheduleResult result = new TrainScheduleResult();
            result.trainDate = str(body, "QueryDate");
            result.tQueryKey = String.join("|", train.trainNum, result.trainDate, train.fromCity, train.toCity);
            result.trains = List.of(train);
            return Reply.ok(result);
        });
        server.register("gettrainstops", this::stops);
    }

    /** The first moment at clock time hhmm after the minute count last. */
    private static int after(int last, String hhmm) {
        int minute = LocalTime.parse(hhmm).toSecondOfDay() / 60 + last / 1440 * 1440;
        return minute < last ? minute + 1440 : minute;
    }

    /** The city list by first letter; none when the app already holds this data version. */
    private Reply cityList(JsonObject body) {
        TrainCityResult result = new TrainCityResult();
        result.setDataVersion(version);
        if (version.equals(str(body, "dataVersion"))) return Reply.ok(result);
        int hotLeft = Integer.parseInt(str(body, "HotCityNum"));
        Map<String, CityTagBean> tags = new TreeMap<>();
        for (City city : cities) {
            CityBean bean = new CityBean();
            bean.setCName(city.name);
            bean.setCityName(city.name);
            bean.setCPYS(city.pinyin);
            bean.setCPY(city.initials);
            bean.setCNum(String.valueOf(cities.indexOf(city) + 1));
            bean.setSign(city.pinyin.substring(0, 1).toUpperCase());
            bean.setSubstations(String.join(",", city.stations));
            bean.setHot(city.hot && hotLeft-- > 0 ? "1" : "0");
            CityTagBean tag = tags.computeIfAbsent(bean.getSign(), k -> new CityTagBean());
            tag.setTitle(bean.getSign());
            if (tag.getTrainCityList() == null) tag.setTrainCityList(new ArrayList<>());
            tag.getTrainCityList().add(bean);
        }
        result.setTrainCityTags(new ArrayList<>(tags.values()));
        return Reply.ok(result);
    }

    private City city(String key) {
        for (City city : cities) {
            if (city.pinyin.equals(key) || city.name.equals(key)) return city;
        }
        // a station name (an order's stations, rebooked) stands for that station alone
        for (City city : cities) {
            if (city.stations.contains(key)) {
                City station = new City();
                station.name = key;
                station.pinyin = city.pinyin;
                station.stations = List.of(key);
                return station;
            }
        }
        return null;
    }

    /** The trains leaving a station of one city for a station of the other on a date. */
    private Reply schedule(JsonObject body) {
        City from = city(str(body, "fromPlacepy"));
        City to = city(str(body, "toPlacepy"));
        TrainScheduleResult result = new TrainScheduleResult();
        result.trainDate = str(body, "queryDate");
        result.serverTime = LocalDateTime.now().format(TIME);
        result.trains = new ArrayList<>();
        result.fromStations = new ArrayList<>();
        result.toStations = new ArrayList<>();
        for (Train train : from == null || to == null ? new ArrayList<Train>() : trains.values()) {
            TrainSchedule found = null;
            for (Stop fromStop : train.stops) {
                for (Stop toStop : train.stops.subList(train.stops.indexOf(fromStop) + 1, train.stops.size())) {
                    if (found == null && from.stations.contains(fromStop.station) && to.stations.contains(toStop.station)) {
                        found = find(train.no, fromStop.station, toStop.station, result.trainDate);
                    }
                }
            }
            if (found != null) {
                result.trains.add(found);
                if (!result.fromStations.contains(found.fromCity)) result.fromStations.add(found.fromCity);
                if (!result.toStations.contains(found.toCity)) result.toStations.add(found.toCity);
            }
        }
        if (from != null) {
            result.from = from.name;
            result.fromPy = from.pinyin;
        }
        if (to != null) {
            result.to = to.name;
            result.toPy = to.pinyin;
        }
        result.totalCount = String.valueOf(result.trains.size());
        return Reply.ok(result);
    }

    /**
     * A train's stops for the stops page (stopinfo.html): arrival and departure (yyyy-MM-dd HH:mm)
     * when it leaves the station from on queryDate (yyyy-MM-dd), the stay in minutes.
     */
    private Reply stops(JsonObject body) {
        Train train = trains.get(str(body, "trainNo"));
        if (train == null) return Reply.fail("2001", "没有该车次");
        Stop from = stop(train, str(body, "from"));
        LocalDateTime first = firstDay(from, str(body, "queryDate"));
        List<Map<String, String>> stops = new ArrayList<>();
        for (Stop stop : train.stops) {
            boolean start = stop == train.stops.get(0), end = stop == train.stops.get(train.stops.size() - 1);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("station", stop.station);
            row.put("arriveTime", start ? "" : first.plusMinutes(stop.arrive).format(TIME));
            row.put("departTime", end ? "" : first.plusMinutes(stop.depart).format(TIME));
            row.put("stayTime", start || end ? "" : String.valueOf(stop.depart - stop.arrive));
            stops.add(row);
        }
        return Reply.ok(Map.of("trainNo", train.no, "stops", stops));
    }

    /**
     * The train trainNo from one station to a later one, leaving on date (yyyy-MM-dd), with its
     * seats, prices and the tickets left; null when it has no such stops.
     */
    public synchronized TrainSchedule find(String trainNo, String fromStation, String toStation, String date) {
        Train train = trains.get(trainNo);
        Stop from = stop(train, fromStation);
        Stop to = stop(train, toStation);
        if (from == null || to == null || train.stops.indexOf(to) <= train.stops.indexOf(from)) return null;
        LocalDateTime first = firstDay(from, date);
        TrainSchedule schedule = new TrainSchedule();
        schedule.trainNum = trainNo;
        schedule.fromCity = from.station;
        schedule.toCity = to.station;
        schedule.fromTime = first.plusMinutes(from.depart).format(TIME);
        schedule.toTime = first.plusMinutes(to.arrive).format(TIME);
        schedule.fromType = train.stops.indexOf(from) == 0 ? "始" : "过";
        schedule.toType = train.stops.indexOf(to) == train.stops.size() - 1 ? "终" : "过";
        int minutes = to.arrive - from.depart;
        schedule.usedTime = minutes / 60 + "小时" + minutes % 60 + "分";
        schedule.ticketState = new ArrayList<>();
        schedule.isBook = "0";
        for (String seat : train.seats.keySet()) {
            TicketState state = new TicketState();
            state.seatCn = seat;
            state.seatType = String.valueOf(new ArrayList<>(rates.keySet()).indexOf(seat) + 1);
            state.seatNum = train.seats.get(seat) - sold.getOrDefault(key(trainNo, first, seat), 0);
            state.seatState = state.seatNum > 0 ? "有" : "无";
            state.isCanOrder = state.seatNum > 0 ? "1" : "0";
            state.seatPrice = BigDecimal.valueOf(Math.round(rates.get(seat) * (to.km - from.km) * 2) / 2.0).stripTrailingZeros().toPlainString();
            if (state.seatNum > 0) schedule.isBook = "1";
            schedule.ticketState.add(state);
        }
        return schedule;
    }

    /**
     * Takes n tickets of a seat class on trainNo leaving fromStation on date (n below 0 gives them
     * back); false, taking none, when fewer are left or the train has no such stop or seat.
     */
    public synchronized boolean take(String trainNo, String fromStation, String date, String seatCn, int n) {
        Train train = trains.get(trainNo);
        Stop from = stop(train, fromStation);
        if (from == null || !train.seats.containsKey(seatCn)) return false;
        String key = key(trainNo, firstDay(from, date), seatCn);
        int taken = sold.getOrDefault(key, 0) + n;
        if (taken > train.seats.get(seatCn) || taken < 0) return false;
        sold.put(key, taken);
        return true;
    }

    /**
     * The start of the day the train leaves its first station, when it leaves the stop from on
     * date (yyyy-MM-dd); date itself when from is null.
     */
    static LocalDateTime firstDay(Stop from, String date) {
        return LocalDate.parse(date).atStartOfDay().minusDays(from == null ? 0 : from.depart / 1440);
    }

    private static Stop stop(Train train, String station) {
        for (Stop stop : train == null ? new ArrayList<Stop>() : train.stops) {
            if (stop.station.equals(station)) return stop;
        }
        return null;
    }

    private static String key(String trainNo, LocalDateTime first, String seat) {
        return trainNo + "|" + first.toLocalDate() + "|" + seat;
    }
}
