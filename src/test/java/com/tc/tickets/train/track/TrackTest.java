/*
 * Drives the home activity FG_Main under Robolectric, with the StandInServer as the HTTP and HTTPS
 * proxy, and asserts on the tracking events the server receives, grouped by endpoint name. The
 * cases cover page views and taps with their fields, sealed uploads over HTTPS, events cached on
 * disk while the server is down and sent once it is back, and a session id that survives a short
 * background but changes after the activity is recreated.
 */
package com.tc.tickets.train.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.tc.tickets.train.Await;
import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.home.FG_Main;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    private StandInServer server;
    private ActivityController<FG_Main> app;

    @Before
    public void start() throws IOException {
        server = new StandInServer().start().useAsProxy();
        app = Robolectric.buildActivity(FG_Main.class).setup();
        // Waiting for the start event means every test begins with a session already open.
        Await.until(() -> events("SDKStartData").size() == 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    private List<JsonObject> events(String kind) {
        return server.track.events(kind);
    }

    private void click(int id) {
        app.get().findViewById(id).performClick();
        // Idles the main looper so that work posted by the click runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String get(JsonObject event, String key) {
        // Throws if the key is absent, which fails the test.
        return event.get(key).getAsString();
    }

    @Test
    public void startHomeAndCityListPageViewsAndHomeTapsReachTheServer() {
        Await.until(() -> events("SDKPageViewData").size() == 1);
        click(R.id.change_img);
        click(R.id.studentCheckBox);
        // The two home taps must produce two event uploads.
        Await.until(() -> events("SDKSaveEventListData").size() == 2);
        click(R.id.first_place);
        // Starts the activity the home screen launched, so that its page view is recorded.
        Robolectric.buildActivity(AC_ContainFGBase.class, shadowOf(app.get()).getNextStartedActivity()).setup();
        Await.until(() -> events("SDKPageViewData").size() == 2 && events("SDKSaveEventListData").size() == 3);

        JsonObject start = events("SDKStartData").get(0);
        List<JsonObject> pages = events("SDKPageViewData");
        List<JsonObject> taps = events("SDKSaveEventListData");
        assertEquals("1.0", get(start, "av"));
        assertEquals("hanzhan-shouye", get(pages.get(0), "pn"));
        assertEquals("hanzhan-shouye-chengshixuanze", get(pages.get(1), "pn"));
        assertEquals("swapClick", get(taps.get(0), "act"));
        assertEquals("stuChecked", get(taps.get(1), "act"));
        assertEquals("departureStation", get(taps.get(2), "act"));
        for (JsonObject tap : taps) assertEquals("hanzhan-shouye", get(tap, "cg"));
        // The city selection tap still belongs to the session opened at start.
        assertEquals(get(start, "sid"), get(taps.get(2), "sid"));
        // sc counts events within the session: the home view is 1 and the second tap is 3.
        assertEquals("1", get(pages.get(0), "sc"));
        assertEquals("3", get(taps.get(1), "sc"));
    }

    @Test
    public void uploadsGoEncryptedOverHttpsOnEveryCpu() {
        // Reports a single x86_64 ABI, so sealed uploads are checked on a CPU other than the
        // default.
        ShadowBuild.setSupportedAbis(new String[]{"x86_64"});
        click(R.id.change_img);
        Await.until(() -> events("SDKSaveEventListData").size() == 1);
        assertTrue(events("SDKSaveEventListData").get(0).get("sealed").getAsBoolean());
        assertTrue(server.urls().contains("https://track.example/wireless/Trajectory/1/SDKStartData"));
        assertTrue(server.urls().contains("https://track.example/wireless/Trajectory/1/SDKSaveEventListData"));
    }

    @Test
    public void eventsRecordedWhileTheServerIsDownReachItOnceItIsBack() throws IOException {
        // Ports are read before stopping, so the proxies can point at the stopped server and the
        // uploads fail.
        String port = String.valueOf(server.port());
        String tunnelPort = String.valueOf(server.tunnelPort());
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", tunnelPort);
        click(R.id.change_img);
        // Backgrounding is what writes the unsent events to the cache file awaited below.
        app.pause().stop();
        File saved = new File(app.get().getCacheDir(), "track_cache/track_common");
        Await.until(saved::exists);

        server.start().useAsProxy();
        app.start().resume();
        // The cache file disappears once the queued event has been sent.
        Await.until(() -> !saved.exists());
        click(R.id.timePickerRel);
        Await.until(() -> events("SDKSaveEventListData").size() == 2);
        // The event from the outage arrives first, ahead of the tap made after recovery.
        assertEquals("swapClick", get(events("SDKSaveEventListData").get(0), "act"));
        assertEquals("dateClick", get(events("SDKSaveEventListData").get(1), "act"));
    }

    @Test
    public void sessionLastsThroughAShortBackgroundAndRollsOverAfterExit() {
        String sid = get(events("SDKStartData").get(0), "sid");
        // Pausing, stopping and resuming counts as a short background and keeps the session.
        app.pause().stop();
        app.start().resume();
        click(R.id.change_img);
        Await.until(() -> events("SDKSaveEventListData").size() == 1);
        assertEquals(sid, get(events("SDKSaveEventListData").get(0), "sid"));

        // Destroying and rebuilding the activity opens a new session with a second start event.
        app.pause().stop().destroy();
        app = Robolectric.buildActivity(FG_Main.class).setup();
        Await.until(() -> events("SDKStartData").size() == 2);
        click(R.id.change_img);
        Await.until(() -> events("SDKSaveEventListData").size() == 2);
        JsonObject after = events("SDKSaveEventListData").get(1);
        assertNotEquals(sid, get(after, "sid"));
        assertEquals(get(events("SDKStartData").get(1), "sid"), get(after, "sid"));
        // 新会话重新计数：首页浏览为 1，点击为 2
        assertEquals("2", get(after, "sc"));
    }
}
