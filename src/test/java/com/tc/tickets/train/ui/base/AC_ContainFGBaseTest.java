/*
 * Runs AC_ContainFGBase under Robolectric and reaches it the way app code does. A plain caller
 * activity starts the intent built by createIntent, and open replays that recorded intent to build
 * and set up the host. The tests check three things: the host puts the named fragment into
 * R.id.fg_container with the caller's title and Bundle; TaskManager holds the fragment until the
 * host is destroyed; and only the back key reaches the key listener. Through AC_CutDown they also
 * drive the SMS countdown, whose send time GlobalSharedPrefsUtils keeps under a key derived from
 * the mobile number.
 */
package com.tc.tickets.train.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.task.TaskManager;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AC_ContainFGBaseTest {

    /** A screen as the app writes them: title from the activity, arguments from the Bundle. */
    public static class TitledFG extends FG_TitleBase {
        /**
         * Filled from the arguments in init, so the first test can prove that the caller's Bundle
         * reached the fragment.
         */
        String orderId;

        @Override
        protected int getLayoutId() {
            // A platform layout containing android.R.id.text1, which the first test finds in the
            // host to prove that the fragment's view was inflated.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void init() {
            // Copies the activity's title, which came from createIntent, so the host's title bar
            // shows the same text.
            setTitle(getActivity().getTitle());
            orderId = getArguments().getString("orderId");
        }
    }

    /**
     * Puts orderId 42 into the Bundle, which must arrive both as a fragment argument and as an
     * intent extra. Returns the controller rather than the activity so a test can drive the rest
     * of the lifecycle itself.
     */
    private ActivityController<AC_ContainFGBase> open(String title) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", "42");
        caller.startActivity(AC_ContainFGBase.createIntent(caller, TitledFG.class.getName(), title, bundle));
        // getNextStartedActivity consumes the intent the caller recorded, and setup takes the host
        // through create, start and resume before returning.
        return Robolectric.buildActivity(AC_ContainFGBase.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    @Test
    public void hostsTheFragmentUnderItsTitleBarAndTheBackButtonCloses() {
        ActivityController<AC_ContainFGBase> controller = open("订单填写");
        AC_ContainFGBase activity = controller.get();
        TitledFG fg = (TitledFG) activity.getSupportFragmentManager().findFragmentById(R.id.fg_container);
        assertEquals("42", fg.orderId);
        assertEquals("42", activity.getIntent().getStringExtra("orderId"));
        assertEquals("订单填写", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertNotNull(activity.findViewById(android.R.id.text1));
        // The fragment is registered under its identification while the host lives; after destroy,
        // the same lookup must give null.
        assertSame(fg, TaskManager.getInstance().get(fg.getIdentification()));

        // title_left is the title bar's back control; clicking it must finish the host.
        activity.findViewById(R.id.title_left).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife enables clicks again on the next loop, for every screen
        assertTrue(activity.isFinishing());
        // Only the full lifecycle down to destroy unregisters the fragment, so these calls must
        // come before the null check.
        controller.pause().stop().destroy();
        assertNull(TaskManager.getInstance().get(fg.getIdentification()));
    }

    @Test
    public void onlyTheBackKeyGoesToTheKeyListener() {
        // A null title is enough here, since this test needs only a live host.
        AC_ContainFGBase activity = open(null).get();
        // A one-cell array, so the anonymous listener can record the last key code; 0 means the
        // listener was never called.
        final int[] keys = {0};
        activity.setOnKeyDownListener(new OnKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                keys[0] = keyCode;
                return true;
            }
        });
        // Volume-up must bypass the listener, so the cell stays 0.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, keys[0]);
        // Back is handed to the listener, and its true return value becomes the result of
        // onKeyDown.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(KeyEvent.KEYCODE_BACK, keys[0]);
    }

    @Test
    public void smsCountdownRunsStoresTheCodeTimeAndResets() {
        // Assigning the host to AC_CutDown compiles only because AC_ContainFGBase is an
        // AC_CutDown.
        AC_CutDown activity = open(null).get();
        String mobile = "13800000000";
        // The send time is stored per number under the mobile number followed by this suffix.
        String timeKey = mobile + "verity_code_time";
        TextView btn = new TextView(activity);
        btn.setText("获取验证码");

        // Starting the countdown disables the button, shows 60 seconds left and stores a send time
        // greater than 0.
        activity.countDown(btn, mobile);
        assertEquals("60秒后重发", btn.getText().toString());
        assertFalse(btn.isEnabled());
        assertTrue(GlobalSharedPrefsUtils.getLong(timeKey) > 0);
        // The main looper's clock is paused, so advancing it one second runs exactly one tick,
        // from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", btn.getText().toString());
        TextView other = new TextView(activity);
        // A second countdown started while one is running leaves the new view blank, so only one
        // countdown runs at a time.
        activity.countDown(other, mobile);
        assertEquals("", other.getText().toString());

        // Sixty more seconds carry the count past zero: the button text and enabled state come
        // back, canCount is true, and the stored time is cleared to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", btn.getText().toString());
        assertTrue(btn.isEnabled() && activity.canCount());
        assertEquals(0, GlobalSharedPrefsUtils.getLong(timeKey));

        // a code sent 20 s ago: the countdown goes on from 40, and stop keeps the time
        long sent = System.currentTimeMillis() - 20000;
        // With a send time 20000 ms in the past, countDown resumes from 60 - 20 = 40 rather than
        // from 60.
        GlobalSharedPrefsUtils.store(timeKey, sent);
        activity.countDown(btn, mobile);
        assertEquals("40秒后重发", btn.getText().toString());
        // stop restores the button but keeps the stored time, whereas running out cleared it.
        activity.stop();
        assertEquals("获取验证码", btn.getText().toString());
        assertEquals(sent, GlobalSharedPrefsUtils.getLong(timeKey));

        activity.countDown(btn, mobile);
        // resetCutDown stops the running countdown and also clears the number's stored offset, so
        // a fresh countdown can start.
        activity.resetCutDown();
        assertTrue(activity.canCount());
        assertEquals(0, GlobalSharedPrefsUtils.getCodeTimeOffset(mobile));
    }
}
