/*
 * Stand-in server (see StandInServer): the home screen's services. Banners and the sign-in
 * campaign, the latest app version, the presell days with the student-ticket period, and each
 * member's frequent (collected) trains, which the member may clear.
 */
package standin;

import com.tc.tickets.train.bean.OneKeyOrderTrainBean;
import com.tc.tickets.train.entity.ActiveEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {

    /** The picture every campaign shows (a plain placeholder beside this file). */
    public static final String PICTURE = new File("stubs/server/standin/banner.png").toURI().toString();

    public final List<ActiveEntity> banners = new ArrayList<>();
    public ActiveEntity sign = active("每日签到", "http://api.example/active/sign", 1);
    /** Latest version: code, download address, what is new. */
    public int versionCode = 1;
    public String versionUrl = "http://api.example/download/train.apk";
    public String versionContent = "新版本：购票更顺畅";
    public int presellDays = 30;
    public String stuTicketDate = "6月1日-9月30日#12月1日-3月31日";
    /** Frequent trains by member id. */
    public final Map<String, List<OneKeyOrderTrainBean>> collected = new HashMap<>();

    HomeApi(StandInServer server) {
        banners.add(active("暑运抢票", "http://api.example/active/summer", 0));
        banners.add(active("学生返校季", "http://api.example/active/student", 0));
        server.register("trainmobileapiinitial", body -> {
            Map<String, Object> reply = new HashMap<>();
            reply.put("pictureList", banners);
            reply.put("sign", sign);
            return StandInServer.Reply.ok(reply);
        });
        server.register("updateversion", body -> {
            Map<String, Object> reply = new HashMap<>();
            reply.put("versionCode", versionCode);
            String sent = StandInServer.str(body, "versionCode");
            // 已是最新版本时不给下载地址
            if (sent == null || Integer.parseInt(sent) < versionCode) {
                reply.put("url", versionUrl);
                reply.put("content", versionContent);
            }
            return StandInServer.Reply.ok(reply);
        });
        server.register("getpresaleperiod", body -> {
            Map<String, Object> reply = new HashMap<>();
            reply.put("preSalePeriod", String.valueOf(presellDays));
            reply.put("stuTicketDate", stuTicketDate);
            return StandInServer.Reply.ok(reply);
        });
        server.register("getcollecttrainlist", body -> {
            String memberId = StandInServer.str(body, "memberId");
            if (memberId == null) return StandInServer.Reply.fail("1001", "memberId missing");
            Map<String, Object> reply = new HashMap<>();
            reply.put("trains", collected.getOrDefault(memberId, new ArrayList<>()));
            return StandInServer.Reply.ok(reply);
        });
        server.register("clearcollecttrain", body -> {
            String memberId = StandInServer.str(body, "memberId");
            Map<String, Object> reply = new HashMap<>();
            boolean had = memberId != null && collected.remove(memberId) != null;
            reply.put("msgCode", had ? "1000" : "1001");
            reply.put("msgInfo", had ? "已清空" : "没有常用车次");
            return StandInServer.Reply.ok(reply);
        });
    }

    private static ActiveEntity active(String title, String redirectUrl, int login) {
        ActiveEntity active = new ActiveEntity(title, PICTURE, redirectUrl);
        active.login = login;
        return active;
    }
}
