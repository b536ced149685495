/*
 * Drives the home screen FG_Main as a Robolectric activity against a StandInServer. The server is
 * started with useAsProxy before each test and stopped after it. Tests either shape the server's
 * replies before calling open or post events afterwards, and poll with Await for the asynchronous
 * results: notice and banners, login before the sign-in page, the located city, the update prompt,
 * route swap and history, pull to refresh, frequent trains, the calendar's enabled days, rebooking
 * and QR scanning. Values the screen writes to GlobalSharedPrefsUtils and UserManager are read
 * back directly.
 */
package com.tc.tickets.train.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tc.tickets.train.Await;
import com.tc.tickets.train.HanzhanApplication;
import com.tc.tickets.train.R;
import com.tc.tickets.train.bean.OneKeyOrderTrainBean;
import com.tc.tickets.train.bean.StationHistoryBean;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.database.DbBaseHelper;
import com.tc.tickets.train.event.QueryCityInfoEvent;
import com.tc.tickets.train.qrcode.CaptureActivity;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.ui.base.webview.AC_WebViewBase;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.tc.tickets.train.ui.login.LoginPopupWindow;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.utils.Utils_Time;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import standin.AccountApi;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FG_MainTest {

    /**
     * Created fresh before each test; tests change its home, noticeApi and accounts fields to
     * shape what the screen receives.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
        // sVersion is static, so without this reset one test's value would carry into the next
        // test in the same JVM.
        HanzhanApplication.sVersion = null;
    }

    private FG_Main open() {
        FG_Main home = Robolectric.buildActivity(FG_Main.class).setup().get();
        // The notice arrives from the server after setup, so open returns only once its text is
        // non-empty, and tests can read the notice without waiting again.
        Await.until(() -> home.noticeTv.getText().length() > 0);
        return home;
    }

    /**
     * Runs the click and then every task it posted to the main looper, so its effects are visible
     * at once.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithTheServersNoticeBannerAndPresellPeriod() {
        // Set before open, because the screen reads the presell days while it loads.
        server.home.presellDays = 45;
        FG_Main home = open();
        assertEquals(server.noticeApi.notices.get("1").content, home.noticeTv.getText().toString());
        assertEquals(View.VISIBLE, home.arrImg.getVisibility());
        // Banners and the stored presell days come from their own replies, so they are polled
        // apart from the notice.
        Await.until(() -> home.carouselView.getAdapter() != null && GlobalSharedPrefsUtils.getPresellDays() == 45);
        assertEquals(View.VISIBLE, home.carouselView.getVisibility());
        assertEquals(server.home.banners.size(), home.carouselView.getAdapter().getCount());

        // 不需登录的活动直接打开其网页
        home.carouselView.measure(0, 0);
        // Measure and layout give the carousel a size of 720 by 300 and laid-out pages, as a real
        // layout pass would, before its first child is clicked.
        home.carouselView.layout(0, 0, 720, 300);
        click(home.carouselView.getChildAt(0));
        assertEquals(AC_WebViewBase.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSignInCampaignAsksForLoginFirstThenOpensItsPage() {
        // Registers the account on the server; the returned record holds the memberId that the
        // login must produce.
        AccountApi.Account account = server.accounts.add("13800138000", "abc12345");
        FG_Main home = open();
        Await.until(() -> home.carouselView.getAdapter() != null);
        // Drops any intents started while the screen loaded, so the null check below sees only
        // what the sign click started.
        shadowOf(home).clearNextStartedActivities();
        click(home.findViewById(R.id.sign_img));
        // The user is not logged in, so the click starts nothing and shows LoginPopupWindow
        // instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        LoginPopupWindow popup = (LoginPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View v = popup.getContentView();
        ((TextView) v.findViewById(R.id.mobileEt)).setText("13800138000");
        ((TextView) v.findViewById(R.id.passwordEt)).setText("abc12345");
        click(v.findViewById(R.id.login_RL));
        // Login is asynchronous; once it completes, the screen goes on to the campaign page with
        // no further click.
        Await.until(() -> UserManager.getInstance().isLogin());
        assertEquals(account.memberId, UserManager.getInstance().getMemberId());
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(AC_WebViewBase.class.getName(), page.getComponent().getClassName());
        // The page's url extra is the sign campaign's redirectUrl from the server's home reply.
        assertEquals(server.home.sign.redirectUrl, page.getStringExtra("url"));
    }

    /** 定位所得地址的城市名 */
    @Implements(Geocoder.class)
    public static class NanjingGeocoder {
        /**
         * Used only by the test whose Config names this shadow: any coordinates give a single
         * address whose locality is 南京市.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("南京市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = NanjingGeocoder.class)
    public void theDepartureStartsAtTheCurrentCity() {
        // The fine-location permission, an enabled GPS provider and a last known fix are all set
        // before open, so the screen finds a location as soon as it loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.06);
        fix.setLongitude(118.80);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        FG_Main home = open();
        // The geocoder's 南京市 is shown and saved without the trailing 市, as 南京.
        Await.until(() -> "南京".equals(home.firstPlace.getText().toString()));
        assertEquals("南京", GlobalSharedPrefsUtils.getGPSLocation());
    }

    @Test
    public void aNewerVersionOnTheServerAsksToUpdate() {
        HanzhanApplication.sVersion = null;
        // A server versionCode of 2 must count as newer than the installed version, so the screen
        // raises a WarnDialog holding versionContent.
        server.home.versionCode = 2;
        FG_Main home = open();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(server.home.versionContent, ((TextView) ask.findViewById(R.id.warn_message_tv)).getText().toString());
        // Yes starts ACTION_VIEW on versionUrl, leaving the download to whatever handles that
        // address.
        click(ask.findViewById(R.id.warn_yes_tv));
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.home.versionUrl, download.getDataString());
    }

    @Test
    public void swapTurnsTheQueryAround() {
        // Stored as departure#arrival; the screen fills both places from it when it opens.
        GlobalSharedPrefsUtils.saveLastChoose("上海#北京");
        FG_Main home = open();
        assertEquals("上海", home.firstPlace.getText().toString());
        // The swap leaves a tag on firstPlace, and a second swap clears it again.
        click(home.changeImg);
        assertNotNull(home.firstPlace.getTag());
        click(home.findViewById(R.id.place_query_btn));
        // Querying saves the swapped pair, so 上海#北京 becomes 北京#上海.
        assertEquals("北京#上海", GlobalSharedPrefsUtils.getLastChoose());
        click(home.changeImg);
        assertNull(home.firstPlace.getTag());
    }

    @Test
    public void aHistoryEntryRefillsTheSearch() {
        // Three saves with the first route repeated; the screen must show two rows, newest first,
        // with the third slot gone.
        DbBaseHelper<StationHistoryBean> helper = new DbBaseHelper<>();
        for (String route : Arrays.asList("杭州 - 南京", "广州 - 深圳", "杭州 - 南京")) {
            StationHistoryBean bean = new StationHistoryBean();
            bean.setStation(route);
            // nanoTime gives each save a distinct, increasing date, which fixes the newest-first
            // order.
            bean.setDate(System.nanoTime());
            helper.saveOrUpdate(bean);
        }
        helper.close();
        FG_Main home = open();
        assertEquals(View.VISIBLE, home.historyLinerLayout.getVisibility());
        TextView newest = (TextView) home.historyContext.getChildAt(0);
        assertEquals("杭州 - 南京", newest.getText().toString());
        assertEquals("广州 - 深圳", ((TextView) home.historyContext.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, home.historyContext.getChildAt(2).getVisibility());

        // Clicking a row splits it at " - " into departure and arrival, turns the place text black
        // and saves 杭州#南京.
        click(newest);
        assertEquals("杭州", home.firstPlace.getText().toString());
        assertEquals("南京", home.secondPlace.getText().toString());
        assertEquals(home.getResources().getColor(R.color.black), home.firstPlace.getCurrentTextColor());
        assertEquals("杭州#南京", GlobalSharedPrefsUtils.getLastChoose());
    }

    @Test
    public void pullToRefreshReloadsTheHomeAndCompletes() {
        FG_Main home = open();
        // Changes the notice on the server after the first load, so the new text proves that the
        // refresh made a fresh request.
        server.noticeApi.notices.put("1", new standin.NoticeApi.Notice("国庆加开临客", null));
        // the header's scroll animation would spin on the paused clock: move it at once
        home.ptrLayout.setDurationToClose(0);
        home.ptrLayout.setDurationToCloseHeader(0);
        home.ptrLayout.autoRefresh();
        assertTrue(home.ptrLayout.isRefreshing());
        // Each poll advances the paused looper by 100 ms, which lets the refresh reply arrive and
        // the header close.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !home.ptrLayout.isRefreshing();
        });
        assertEquals("国庆加开临客", home.noticeTv.getText().toString());
    }

    @Test
    public void closingTheFrequentTrainsAsksThenClearsThemOnTheServer() {
        // A saved user with memberId M100 makes the screen ask the server for that member's
        // collected trains.
        UserInfo user = new UserInfo();
        user.setMemberId("M100");
        UserManager.getInstance().saveUserInfo(user);
        List<OneKeyOrderTrainBean> trains = new ArrayList<>();
        trains.add(new OneKeyOrderTrainBean(1, "上海虹桥", "汉口", "D", "D636", "二等座", "06:12", "12:04"));
        trains.add(new OneKeyOrderTrainBean(2, "北京南", "上海虹桥", "G", "G1", "一等座", "09:00", "13:28"));
        // Keyed by memberId; with two trains the card becomes visible and its adapter holds both.
        server.home.collected.put("M100", trains);
        FG_Main home = open();
        Await.until(() -> home.oneKeyOrderCardView.getVisibility() == View.VISIBLE);
        assertEquals(2, home.oneKeyOrderRecyclerView.getAdapter().getItemCount());

        click(home.findViewById(R.id.home_close_one_key_order));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof WarnDialog && ask.isShowing());
        // The trains are still on the server until the dialog's yes is pressed, so the close
        // button alone clears nothing.
        assertTrue(server.home.collected.containsKey("M100"));
        click(ask.findViewById(R.id.warn_yes_tv));
        Await.until(() -> home.oneKeyOrderCardView.getVisibility() == View.GONE);
        assertFalse(server.home.collected.containsKey("M100"));
    }

    @Test
    public void theCalendarDisablesOnlyPastDays() throws Exception {
        // 90 presell days bound the checked range, whose end is today plus 90 days.
        server.home.presellDays = 90;
        FG_Main home = open();
        Await.until(() -> GlobalSharedPrefsUtils.getPresellDays() == 90);
        click(home.findViewById(R.id.timePickerRel));
        // The picker is a dialog, so find walks its decor view to reach the calendar widget.
        MaterialCalendarView widget = find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), MaterialCalendarView.class).get(0);
        shadowOf(Looper.getMainLooper()).idle();
        CalendarDay today = CalendarDay.today();
        CalendarDay end = CalendarDay.from(Utils_Time.getDate(new Date(), 90));
        int checked = 0;
        // 本月与下月两页的每一天
        for (CheckedTextView day : find(widget, CheckedTextView.class)) {
            // getMethod finds the public getDate, and setAccessible lets it be invoked even when
            // the day view's class is not accessible from this package.
            Method getDate = day.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            CalendarDay date = (CalendarDay) getDate.invoke(day);
            // Days past the presell end are skipped; each remaining day must be enabled exactly
            // when it is today or later.
            if (date.isAfter(end)) continue;
            assertEquals(date.toString(), !date.isBefore(today), day.isEnabled());
            checked++;
        }
        // More than 40 checked days shows that both month pages were walked, not only what is left
        // of this month.
        assertTrue(checked > 40);
    }

    @Test
    public void rebookingFromAnOrderRefillsTheSearchFromToday() {
        FG_Main home = open();
        // The event carries a date three days back; the screen must replace it with today's date.
        EventBus.getDefault().post(new QueryCityInfoEvent("南京", "武汉", Utils_Time.getDate(new Date(), -3)));
        assertEquals("南京", home.firstPlace.getText().toString());
        assertEquals("武汉", home.secondPlace.getText().toString());
        assertEquals(Utils_Time.getFormatDate(new Date()), home.startTimeTv.getText().toString());
    }

    @Test
    public void scanningShowsTheTextOrOpensTheWebAddress() throws Exception {
        // The camera permission lets the scan icon start CaptureActivity; its recorded intent is
        // reused to build a new scanner for each text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FG_Main home = open();
        click(home.scanIcon);
        Intent scan = shadowOf(home).getNextStartedActivity();
        for (String text : Arrays.asList("G1 北京南-上海虹桥", "http://api.example/active/summer")) {
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
            SurfaceView preview = capture.findViewById(R.id.capture_preview);
            // Robolectric never creates the surface on its own, so each registered callback is
            // called by hand before the camera is read.
            for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(preview.getHolder());
            }
            // mCamera is private, so it is read by reflection to get the preview size and to
            // deliver a frame.
            Field field = CaptureActivity.class.getDeclaredField("mCamera");
            field.setAccessible(true);
            Camera camera = (Camera) field.get(capture);
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Encodes the text as a QR code exactly the preview's size, with UTF-8 so the Chinese
            // text decodes intact.
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            // A YUV 4:2:0 frame has width*height luma bytes followed by half as many chroma bytes;
            // for 640 by 480 that is 307200 + 153600 = 460800.
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            for (int i = 0; i < size.width * size.height; i++) {
                // Fills only the luma plane, row by row, with i % width as the column and i /
                // width as the row: dark modules become 0 and light ones 255.
                frame[i] = (byte) (qr.get(i % size.width, i / size.width) ? 0 : 255);
            }
            shadowOf(camera).invokePreviewCallback(frame);
            // A web address finishes the scanner and opens AC_WebViewBase; any other text is shown
            // in the result view.
            if (text.startsWith("http")) {
                assertTrue(capture.isFinishing());
                assertEquals(AC_WebViewBase.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(text, ((TextView) capture.findViewById(R.id.capture_result_tv)).getText().toString());
            }
        }
    }

    /**
     * Depth-first search in child order: a matching view is collected and not searched further,
     * and any other ViewGroup is searched recursively.
     */
    private static <V> List<V> find(ViewGroup group, Class<V> type) {
        List<V> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) found.add(type.cast(child));
            else if (child instanceof ViewGroup) found.addAll(find((ViewGroup) child, type));
        }
        return found;
    }
}
