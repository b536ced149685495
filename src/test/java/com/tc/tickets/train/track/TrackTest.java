package com.tc.tickets.train.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.tc.tickets.train.Await;
import com.tc.tickets.train.track.config.TrackEvent;
import com.tc.tickets.train.track.config.TrackPV;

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

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    private StandInServer server;
    private ActivityController<Activity> app;

    @Before
    public void start() throws IOException {
        server = new StandInServer().start().useAsProxy();
        app = Robolectric.buildActivity(Activity.class).setup();
        Await.until(() -> events("SDKStartData").size() == 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    private List<JsonObject> events(String kind) {
        return server.track.events(kind);
    }

    private static String get(JsonObject event, String key) {
        return event.get(key).getAsString();
    }

    @Test
    public void startPageViewsAndEventsReachTheServer() {
        TrackPV.shouye(app.get());
        TrackEvent.queryClick(app.get());
        Await.until(() -> events("SDKPageViewData").size() == 1 && events("SDKSaveEventListData").size() == 1);

        JsonObject start = events("SDKStartData").get(0);
        JsonObject page = events("SDKPageViewData").get(0);
        JsonObject click = events("SDKSaveEventListData").get(0);
        assertEquals("1.0", get(start, "av"));
        assertEquals("hanzhan-shouye", get(page, "pn"));
        assertEquals("hanzhan-shouye", get(click, "cg"));
        assertEquals("queryClick", get(click, "act"));
        assertEquals(get(start, "sid"), get(click, "sid"));
        assertEquals("1", get(page, "sc"));
        assertEquals("2", get(click, "sc"));
    }

    @Test
    public void eventsRecordedWhileTheServerIsDownReachItOnceItIsBack() throws IOException {
        String port = String.valueOf(server.port());
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        TrackEvent.swapClick(app.get());
        app.pause().stop();
        File saved = new File(app.get().getCacheDir(), "track_cache/track_common");
        Await.until(saved::exists);

        server.start().useAsProxy();
        app.start().resume();
        Await.until(() -> !saved.exists());
        TrackEvent.dateClick(app.get());
        Await.until(() -> events("SDKSaveEventListData").size() == 2);
        assertEquals("swapClick", get(events("SDKSaveEventListData").get(0), "act"));
        assertEquals("dateClick", get(events("SDKSaveEventListData").get(1), "act"));
    }

    @Test
    public void sessionLastsThroughAShortBackgroundAndRollsOverAfterExit() {
        String sid = get(events("SDKStartData").get(0), "sid");
        app.pause().stop();
        app.start().resume();
        TrackEvent.scan();
        Await.until(() -> events("SDKSaveEventListData").size() == 1);
        assertEquals(sid, get(events("SDKSaveEventListData").get(0), "sid"));

        app.pause().stop().destroy();
        app = Robolectric.buildActivity(Activity.class).setup();
        Await.until(() -> events("SDKStartData").size() == 2);
        TrackEvent.scan();
        Await.until(() -> events("SDKSaveEventListData").size() == 2);
        JsonObject after = events("SDKSaveEventListData").get(1);
        assertNotEquals(sid, get(after, "sid"));
        assertEquals(get(events("SDKStartData").get(1), "sid"), get(after, "sid"));
        assertEquals("1", get(after, "sc"));
    }
}
