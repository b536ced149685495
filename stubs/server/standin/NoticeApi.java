/*
 * Stand-in server (see StandInServer): notices by type ("1" home, "2" calendar, "3" orders).
 */
package standin;

import java.util.HashMap;
import java.util.Map;

public class NoticeApi {

    /** One notice, in the fields NoticeResult reads. */
    public static final class Notice {
        public final String content;
        public final String url;

        public Notice(String content, String url) {
            this.content = content;
            this.url = url;
        }
    }

    public final Map<String, Notice> notices = new HashMap<>();

    NoticeApi(StandInServer server) {
        notices.put("1", new Notice("春运购票提醒：请提前安排行程", "file:///android_asset/html/terms_index.html"));
        notices.put("2", new Notice("可预订今天起30天内的车票", null));
        notices.put("3", new Notice("退票请在开车前办理", null));
        server.register("trainmobileapinotice", body -> {
            Notice notice = notices.get(StandInServer.str(body, "noteType"));
            return notice == null ? StandInServer.Reply.fail("1001", "no notice") : StandInServer.Reply.ok(notice);
        });
    }
}
