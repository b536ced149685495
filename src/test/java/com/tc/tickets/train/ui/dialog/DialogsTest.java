/*
 * Exercises the app's dialogs on Robolectric activities: WarnDialog with each of its listener
 * styles, ActiveDialog's picture carousel and delayed close, CustomDialog's system-alert level,
 * and the PhoneDialog that FG_CallPhone opens inside AC_ContainFGBase. Buttons are pressed through
 * click by view id. Timed behaviour is driven by idle, which advances the paused main looper. The
 * answers field records, in order, which WarnDialog listener fired.
 */
package com.tc.tickets.train.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tc.tickets.train.Await;
import com.tc.tickets.train.R;
import com.tc.tickets.train.entity.ActiveEntity;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.general.FG_CallPhone;
import com.tc.tickets.train.view.CarouselView;
import com.tc.tickets.train.view.CustomDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Holds the PNG files that ActiveDialog loads; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled by the WarnDialog listeners; the last assertion of that test checks both the entries
     * and their order.
     */
    private final List<String> answers = new ArrayList<>();

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task and animation frame due by
     * then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void warnDialogAnswersEachButtonInEachListenerStyleAndDismisses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The no button takes a ClickObserver and the yes button a DialogButtonClickListener. Each
        // press must answer once and dismiss, so show is called again before the second button is
        // pressed.
        WarnDialog observed = new WarnDialog.Builder(activity).setMessage("确认删除该乘客吗？")
                .setNo("点错了", new WarnDialog.ClickObserver() {
                    @Override
                    public void click(WarnDialog dialog, View v) {
                        answers.add("observer");
                    }
                }).setYes("确认", new WarnDialog.DialogButtonClickListener() {
                    @Override
                    public void buttonClick() {
                        answers.add("button");
                    }
                }).show();
        click(observed, R.id.warn_no_tv);
        assertFalse(observed.isShowing());
        observed.show();
        click(observed, R.id.warn_yes_tv);
        assertFalse(observed.isShowing());

        // setNo with only a label must still dismiss without adding an answer. The yes button's
        // DialogInterface listener receives BUTTON_POSITIVE as which.
        WarnDialog plain = new WarnDialog.Builder(activity).setMessage("最多只能添加五位乘客").setNo("取消")
                .setYes("重新添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answers.add("interface " + which);
                    }
                }).show();
        click(plain, R.id.warn_no_tv);
        assertFalse(plain.isShowing());
        plain.show();
        click(plain, R.id.warn_yes_tv);
        assertFalse(plain.isShowing());
        // Three entries rather than four prove that the label-only no button called nothing.
        assertEquals(Arrays.asList("observer", "button", "interface " + DialogInterface.BUTTON_POSITIVE), answers);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void activeDialogShowsItsPicturesAndClosesAfterItsAnimation() throws Exception {
        List<ActiveEntity> actives = new ArrayList<>();
        // Writes two black 20 by 28 PNGs into the temporary folder and refers to them by file URI,
        // so loading the pictures needs no network.
        for (String name : new String[]{"a", "b"}) {
            File png = tmp.newFile(name + ".png");
            ImageIO.write(new BufferedImage(20, 28, BufferedImage.TYPE_INT_RGB), "png", png);
            actives.add(new ActiveEntity(name, png.toURI().toString(), "http://api.example/active/" + name));
        }
        ActiveDialog dialog = new ActiveDialog(Robolectric.setupActivity(Activity.class));
        dialog.setImages(actives);
        final Object[] clicked = new Object[2];
        dialog.start(new CarouselView.IItemClickListener<ActiveEntity>() {
            @Override
            public void onClick(View view, ActiveEntity item, int position) {
                clicked[0] = item;
                clicked[1] = position;
            }
        });
        dialog.show();
        // 600 ms lets the opening animation finish before the carousel is checked.
        idle(600);
        final CarouselView<ActiveEntity> carousel = (CarouselView<ActiveEntity>) dialog.findViewById(R.id.carouseView_ad);
        assertTrue(carousel.isShown());
        assertEquals(2, carousel.getChildCount());
        // The images load asynchronously, so the test polls until both children hold a drawable.
        Await.until(() -> ((ImageView) carousel.getChildAt(0)).getDrawable() != null
                && ((ImageView) carousel.getChildAt(1)).getDrawable() != null);

        carousel.getChildAt(1).performClick();
        assertNotNull(clicked[0]);
        // The reported position must index the same entity in the list that was passed to
        // setImages.
        assertSame(actives.get((Integer) clicked[1]), clicked[0]);

        // Closing runs an animation first: the dialog is still showing right after the click and
        // is gone only after another 600 ms.
        click(dialog, R.id.close_img);
        assertTrue(dialog.isShowing());
        idle(600);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSystemAlertDialogTakesTheSystemAlertWindowType() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog dialog = CustomDialog.getInstance(activity).createDialog(null, CustomDialog.Dialog_Level.SYSTEM_ALERT,
                "余票不足", "知道了", null, null, null, null, true);
        // The SYSTEM_ALERT level shows up as the window's type attribute.
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, dialog.getWindow().getAttributes().type);
    }

    @Test
    public void callPhoneOffersToDialTheServiceNumber() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // FG_CallPhone records an intent for AC_ContainFGBase on the caller. Building that intent
        // shows the phone dialog, which is then read as the latest dialog.
        FG_CallPhone.startActivity(caller);
        Activity host = Robolectric.buildActivity(AC_ContainFGBase.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(PhoneDialog.SERVICE_PHONE, ((TextView) dialog.findViewById(R.id.phone_num_tv)).getText().toString());
        click(dialog, R.id.phone_call_tv);
        // The call button starts ACTION_DIAL from the host with a tel: URI of the same service
        // number, which opens a dialer rather than placing the call, and the dialog closes.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PhoneDialog.SERVICE_PHONE, dial.getDataString());
        assertFalse(dialog.isShowing());
    }
}
