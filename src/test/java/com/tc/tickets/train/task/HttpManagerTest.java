/*
 * Checks the request path from NoticeService through the network library and the local server back
 * to TaskManager's dispatch. Each reply must reach only the registered IController whose
 * identification matches the string passed to the service. Both Screens register in field
 * initialisers for every test and unregister afterwards. The server becomes the HTTP proxy before
 * each test. The cases are a parsed reply, another response code, and a refused connection.
 */
package com.tc.tickets.train.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualerel.netframe.entity.JsonResponse;
import com.tc.tickets.train.Await;
import com.tc.tickets.train.request.api.NoticeService;
import com.tc.tickets.train.request.response.NoticeResult;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Service -> netframe -> stand-in server -> HttpManager -> the screen whose id is the remark. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    /** A registered screen that keeps what reaches it for task 7. */
    public static class Screen implements IController {
        final String id;
        public final List<JsonResponse> replies = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        public Screen(String id) {
            this.id = id;
            // Registering in the constructor makes the fields live screens before any request is
            // sent.
            TaskManager.getInstance().registerUIController(this);
        }

        public String getIdentification() {
            return id;
        }

        public void refreshUI(int taskId, JsonResponse response) {
            // Every request in these tests uses task id 7, so any other id means a misrouted
            // reply.
            assertEquals(7, taskId);
            replies.add(response);
        }

        public void showErrMessage(int taskId, int errCode, String msg) {
            assertEquals(7, taskId);
            errors.add(msg);
        }
    }

    private StandInServer server;
    private final Screen screen = new Screen("screen-a");
    private final Screen other = new Screen("screen-b");

    @Before
    public void start() throws Exception {
        server = new StandInServer().start().useAsProxy();
    }

    @After
    public void stop() {
        server.stop();
        TaskManager.getInstance().unregisterUIController(screen);
        TaskManager.getInstance().unregisterUIController(other);
    }

    @Test
    public void parsedReplyReachesOnlyTheScreenNamedByTheRemark() {
        // Seeds the server's notice table so that the reply carries this content and URL.
        server.noticeApi.notices.put("1", new standin.NoticeApi.Notice("今日列车正常", "http://x/n"));
        NoticeService.getHomeNotice(7, "screen-a");
        Await.until(() -> !screen.replies.isEmpty());
        JsonResponse response = screen.replies.get(0);
        assertEquals("0000", response.getRspCode());
        NoticeResult notice = (NoticeResult) response.getPreParseResponseBody();
        assertEquals("今日列车正常", notice.getContent());
        assertEquals("http://x/n", notice.getUrl());
        // The untouched second screen shows that dispatch goes by identification, not to every
        // screen.
        assertTrue(other.replies.isEmpty() && other.errors.isEmpty());
    }

    @Test
    public void anotherRspCodeReachesRefreshUI() {
        // With key "2" absent, the reply has code 1001 and no parsed body, and it still arrives
        // through refreshUI rather than showErrMessage.
        server.noticeApi.notices.remove("2");
        NoticeService.getCalendarNotice(7, "screen-a");
        Await.until(() -> !screen.replies.isEmpty());
        assertEquals("1001", screen.replies.get(0).getRspCode());
        assertNull(screen.replies.get(0).getPreParseResponseBody());
    }

    @Test
    public void refusedConnectionReachesShowErrMessage() throws Exception {
        // Port 0 binds a free port, and closing the socket at once leaves nothing listening there,
        // so the proxied connection is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        NoticeService.getOrderNotice(7, "screen-a");
        Await.until(() -> !screen.errors.isEmpty());
        // A transport failure goes only to showErrMessage.
        assertTrue(screen.replies.isEmpty());
    }
}
