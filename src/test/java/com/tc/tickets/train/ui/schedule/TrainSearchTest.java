/*
 * Tests the city picker and the train list screen against a fresh server per test, which start
 * launches and sets as the app's proxy and stop shuts down. Screens are launched from a bare
 * caller activity and built from the intent it recorded, by next(). Views are found by their text
 * through find and clickIn, since list rows and popup options are made at runtime. shown reads the
 * list adapter's data, so assertions see the trains after the screen has sorted and filtered them.
 */
package com.tc.tickets.train.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tc.tickets.train.Await;
import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.OrderNeedInfo;
import com.tc.tickets.train.request.bean.TrainSchedule;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.city.FG_CityList;
import com.tc.tickets.train.ui.order.fill.FG_FillOrder;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.utils.Utils_Time;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** City list and train list against the stand-in server's timetable (trains.txt). */
@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

    private StandInServer server;
    private Activity caller;

    @Before
    public void start() throws Exception {
        // useAsProxy sends the app's requests to this server, so each test reads the same fixed
        // timetable.
        server = new StandInServer().start().useAsProxy();
        caller = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Activity next() {
        // getNextStartedActivity consumes the caller's recorded intent, so each launch is read
        // once. setup takes the container through create, start and resume.
        return Robolectric.buildActivity(AC_ContainFGBase.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static void settle() {
        // Advances the main looper's clock by 100 ms and runs whatever falls due, which also
        // covers work posted with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view showing exactly this text under root. */
    private static View find(View root, String text) {
        // Searches depth-first in child order and returns the first view whose whole text matches.
        // It gives null when nothing matches, which clickIn and the assertions turn into a
        // failure.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void clickIn(View root, String text) {
        settle();
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static View popup() {
        // The sort menu and the filter panel are PopupWindows, not dialogs, so they are reached
        // through the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static List<TrainSchedule> shown(Activity activity) {
        // Returns the adapter's data, which is the list after sorting and filtering, not the order
        // of the server's reply.
        return ((ScheduleAdapter) ((RecyclerView) activity.findViewById(R.id.train_rv)).getAdapter()).getData();
    }

    private static String trainNos(Activity activity) {
        List<String> nos = new ArrayList<>();
        for (TrainSchedule train : shown(activity)) nos.add(train.trainNum);
        // Joins the train numbers with commas; an empty list gives "".
        return String.join(",", nos);
    }

    private Activity schedule(String from, String to, Date date, boolean highSpeed) {
        // highSpeed limits the list to G and D trains, as highSpeedTodayAndTheDayButtons shows.
        FG_TrainSchedule.startActivity(caller, from, to, date, 30, "可预订30天内车票", false, highSpeed);
        Activity activity = next();
        // Either outcome ends the wait: a filled list or a visible empty view.
        Await.until(() -> activity.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE || !shown(activity).isEmpty());
        return activity;
    }

    @Test
    public void pickingACityReturnsItsNameAndKeepsHistoryAndTheVersionedList() {
        FG_CityList.startActivityForResult(caller, "出发地", 1001);
        Activity list = next();
        // The screen stores the server's city list in preferences along with a data version, and
        // the second half of the test reuses that version.
        Await.until(() -> GlobalSharedPrefsUtils.getCity() != null);
        String version = GlobalSharedPrefsUtils.getCityVersion();
        assertNotNull(version);
        // the search matches names, full pinyin and initials
        ((EditText) list.findViewById(R.id.city_search_et)).setText("sh");
        settle();
        // "sh" finds 上海 and 深圳 but not 北京.
        assertNotNull(find(list.getWindow().getDecorView(), "上海"));
        assertNotNull(find(list.getWindow().getDecorView(), "深圳"));
        assertNull(find(list.getWindow().getDecorView(), "北京"));
        ((EditText) list.findViewById(R.id.city_search_et)).setText("");
        settle();
        // The header's parent holds the hot-cities block, so the click picks 上海 there and not
        // another row with the same name.
        View hot = (View) find(list.getWindow().getDecorView(), "热门城市").getParent();
        clickIn(hot, "上海");
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        // Picking finishes the screen with RESULT_OK and puts the name under cityName.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("上海", result.getStringExtra("cityName"));

        // again: with the same data version the server sends no cities and the kept list shows
        GlobalSharedPrefsUtils.saveCity("{\"response\":{\"body\":{\"trainCityTags\":[{\"title\":\"S\",\"trainCityList\":"
                + "[{\"cName\":\"上海\",\"cPY\":\"sh\",\"cPYS\":\"shanghai\"},{\"cName\":\"沙城\",\"cPY\":\"sc\",\"cPYS\":\"shacheng\"}]}]}}}");
        // The saved list now holds 沙城 and no 北京, so seeing it proves that the screen showed the
        // kept list rather than a new one.
        FG_CityList.startActivityForResult(caller, "上海", 1002);
        Activity again = next();
        // The loading dialog closing marks the end of the city request.
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(version, GlobalSharedPrefsUtils.getCityVersion());
        settle();
        View decor = again.getWindow().getDecorView();
        assertNotNull(find(decor, "沙城"));
        assertNotNull(find(decor, "当前城市"));
        assertNotNull(find(decor, "历史选择"));
        assertNull(find(decor, "北京"));
    }

    @Test
    public void queryListsTheRouteSortedAndFiltered() {
        Date tomorrow = Utils_Time.getDate(new Date(), 1);
        Activity activity = schedule("北京", "上海", tomorrow, false);
        assertEquals("北京 - 上海", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        // The default order is by departure time, the sort button's first label.
        assertEquals("G103,G1,G7,T109,D311", trainNos(activity));
        TrainSchedule t109 = shown(activity).get(3);
        assertEquals("北京", t109.fromCity);
        assertEquals(Utils_Time.getFormatDate(tomorrow, 0) + " 19:45", t109.fromTime);
        // T109 leaves at 19:45 and arrives at 11:50 the next day: 4 h 15 min to midnight plus 11 h
        // 50 min gives 16小时5分.
        assertEquals(Utils_Time.getFormatDate(Utils_Time.getDate(tomorrow, 1), 0) + " 11:50", t109.toTime);
        assertEquals("16小时5分", t109.usedTime);
        assertEquals("161", t109.ticketState.get(0).seatPrice);

        View decor = activity.getWindow().getDecorView();
        clickIn(decor, "最早出发");
        // The sort button shows the current order's name and opens a popup of choices. After this
        // pick the button reads 最早到达, which is why the next click uses that label.
        clickIn(popup(), "最早到达");
        // Sorted by arrival, T109 drops behind D311 because it arrives the next day.
        assertEquals("G103,G1,G7,D311,T109", trainNos(activity));
        clickIn(decor, "最早到达");
        clickIn(popup(), "耗时最短");
        // Sorted by duration, T109's 16 hours put it last.
        assertEquals("G1,G7,G103,D311,T109", trainNos(activity));

        clickIn(decor, "综合筛选");
        View filter = popup();
        clickIn(filter, "高铁（G）");
        clickIn(filter, "只看有票");
        filter.findViewById(R.id.filter_confirm_tv).performClick();
        // Keeping only G trains with tickets leaves G1 and G103, still in duration order. G7 has
        // no tickets, as aTrainWithTicketsOpensFillOrder shows.
        assertEquals("G1,G103", trainNos(activity));

        clickIn(decor, "综合筛选");
        // The popup's content view is reused when it opens again, so filter still refers to it.
        // Reset clears the G and ticket choices.
        filter.findViewById(R.id.filter_reset_tv).performClick();
        clickIn(filter, "北京");
        clickIn(filter, "18:00-24:00");
        filter.findViewById(R.id.filter_confirm_tv).performClick();
        // Station 北京 with departures between 18:00 and 24:00 leaves only T109, which leaves 北京 at
        // 19:45.
        assertEquals("T109", trainNos(activity));

        // a filter that leaves nothing
        clickIn(decor, "综合筛选");
        clickIn(filter, "18:00-24:00");
        // Without a reset the earlier picks stay. Clicking 18:00-24:00 again clears it, and
        // 00:00-06:00 with station 北京 matches no train.
        clickIn(filter, "00:00-06:00");
        filter.findViewById(R.id.filter_confirm_tv).performClick();
        assertEquals("", trainNos(activity));
        // An empty result from filtering shows its own message, unlike a route with no trains.
        assertEquals("没有符合筛选条件的车次", ((TextView) activity.findViewById(R.id.empty_tv)).getText().toString());
    }

    @Test
    public void highSpeedTodayAndTheDayButtons() {
        Activity activity = schedule("北京", "上海", new Date(), true);
        assertEquals("G103,G1,G7,D311", trainNos(activity));
        // The list is for today, so the previous-day button starts disabled, and high speed leaves
        // T109 out.
        assertFalse(activity.findViewById(R.id.prev_day_tv).isEnabled());
        activity.findViewById(R.id.next_day_tv).performClick();
        Date tomorrow = Utils_Time.getDate(new Date(), 1);
        // Waits until the list shows tomorrow's departures.
        Await.until(() -> shown(activity).get(0).fromTime.startsWith(Utils_Time.getFormatDate(tomorrow, 0)));
        assertTrue(activity.findViewById(R.id.prev_day_tv).isEnabled());
        // The date text is the date, its weekday and 明天 for tomorrow.
        assertEquals(Utils_Time.getFormatDate(tomorrow) + " " + Utils_Time.getDayOfWeek(tomorrow) + " 明天",
                ((TextView) activity.findViewById(R.id.date_tv)).getText().toString());
    }

    @Test
    public void unknownRouteShowsTheEmptyState() {
        // The timetable has no train from 北京 to 拉萨.
        Activity activity = schedule("北京", "拉萨", new Date(), false);
        assertTrue(shown(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_tv).getVisibility());
        assertEquals("没有找到直达车次", ((TextView) activity.findViewById(R.id.empty_tv)).getText().toString());
    }

    @Test
    public void aTrainWithTicketsOpensFillOrder() {
        Activity activity = schedule("北京", "上海", Utils_Time.getDate(new Date(), 1), false);
        View list = activity.findViewById(R.id.train_rv);
        clickIn(list, "G7");
        assertNull(shadowOf(caller).peekNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // G7 is sold out tomorrow: clicking it starts nothing from either activity and only shows
        // a toast.
        assertEquals("该车次已无余票", ShadowToast.getTextOfLatestToast());

        clickIn(list, "G1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // G1 opens the container with FG_FillOrder named as its fragment and an OrderNeedInfo
        // preset to 二等座 at 606.5.
        assertEquals(FG_FillOrder.class.getName(), intent.getStringExtra(AC_ContainFGBase.KEY_FRAGMENT));
        OrderNeedInfo info = (OrderNeedInfo) intent.getSerializableExtra(FG_FillOrder.KEY_ORDER_NEED_INFO);
        assertEquals("G1", info.orderRequest.trainNo);
        assertEquals("北京南", info.orderRequest.fromStation);
        assertEquals("上海虹桥", info.orderRequest.toStation);
        assertEquals("北京", info.orderRequest.fromCity);
        assertEquals("二等座", info.orderRequest.ticket.seatCn);
        assertEquals("606.5", info.orderRequest.ticket.seatPrice);
        // fill order loads the same train from the server
        Activity fill = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        Await.until(() -> "4小时28分".equals(((TextView) fill.findViewById(R.id.usedTime_tv)).getText().toString()));

        // from the list the radar entry shows; a ticket chosen in the radar is booked without it
        assertEquals(View.VISIBLE, fill.findViewById(R.id.radar_ll).getVisibility());
        fill.findViewById(R.id.radar_ll).performClick();
        Activity radar = Robolectric.buildActivity(AC_ContainFGBase.class, shadowOf(fill).getNextStartedActivity()).setup().get();
        RecyclerView replacements = radar.findViewById(R.id.radarReplacement_rv);
        // The radar lists two replacement tickets, and the first one ends at 南京南.
        Await.until(() -> replacements.getChildCount() == 2);
        replacements.getChildAt(0).performClick();
        Intent chosen = shadowOf(radar).getNextStartedActivity();
        assertEquals("南京南", ((OrderNeedInfo) chosen.getSerializableExtra(FG_FillOrder.KEY_ORDER_NEED_INFO)).orderRequest.toStation);
        Activity radarFill = Robolectric.buildActivity(AC_ContainFGBase.class, chosen).setup().get();
        // The fill screen opened from the radar loads its own trip, whose duration 3小时30分 differs
        // from G1's.
        Await.until(() -> "3小时30分".equals(((TextView) radarFill.findViewById(R.id.usedTime_tv)).getText().toString()));
        assertEquals(View.GONE, radarFill.findViewById(R.id.radar_ll).getVisibility());
    }
}
