/*
 * Each screen is reached the way the app starts it: the intent recorded on a caller is replayed by
 * next, or AC_ContainFGBase is built directly to host a popup or dialog. Codes are never guessed
 * but read back from the SMS the server recorded for the number. Every login callback appends its
 * action number to actions, so tests wait on its size and check which action fired. The server is
 * started before each test and stopped after it.
 */
package com.tc.tickets.train.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tc.tickets.train.Await;
import com.tc.tickets.train.R;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.utils.Utils_MD5;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AccountApi;
import standin.StandInServer;

/** Register, the login popup's two tabs, password reset and AC_Auth's dialogs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * One number serves registration, both logins and the reset; tests that log in first add it to
     * the server.
     */
    private static final String MOBILE = "13800138000";
    private StandInServer server;
    /**
     * Action numbers from the login callbacks, in call order: the quick dialog reports 0 and
     * showLogin12306 reports 1.
     */
    private final List<Integer> actions = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new StandInServer().start().useAsProxy();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static AC_ContainFGBase open(Intent intent) {
        return Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
    }

    /**
     * Builds and sets up the activity the caller last started, consuming that intent.
     */
    private static AC_ContainFGBase next(Activity caller) {
        return open(shadowOf(caller).getNextStartedActivity());
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs the handlers it posted before the next assertion.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Toasts follow server replies, so the test polls the latest toast's text.
     */
    private static void awaitToast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The popup closes with an animation, so each poll advances the looper 100 ms before checking.
     */
    private static void awaitDismissed(LoginPopupWindow popup) {
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !popup.isShowing();
        });
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * The popup needs a host activity, here an AC_ContainFGBase holding FG_SetPassWord; idling 100
     * ms lets it finish showing.
     */
    private LoginPopupWindow popup() {
        LoginPopupWindow popup = new LoginPopupWindow(open(AC_ContainFGBase.createIntent(
                Robolectric.setupActivity(Activity.class), FG_SetPassWord.class.getName())));
        popup.setLoginAction((action, args) -> actions.add(action));
        popup.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return popup;
    }

    @Test
    public void newUserRegistersWithACode() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // Started for a result with REQ_REGISTER, so the register screen must end with RESULT_OK.
        FG_Register.startActivity(caller, LoginPopupWindow.REQ_REGISTER);
        AC_ContainFGBase ac = next(caller);
        View root = ac.getWindow().getDecorView();
        type(root, R.id.mobileEt, MOBILE);
        click(root, R.id.verificationCode);
        // The server records each code it sends, keyed by number; the test waits for it and types
        // it back.
        Await.until(() -> server.accounts.sms.containsKey(MOBILE));
        type(root, R.id.codeEdit, server.accounts.lastCode(MOBILE));
        type(root, R.id.passwordEt, "abc12345");
        click(root, R.id.registerRL);
        // On success the screen logs in and finishes, while the toast and the server's report
        // follow asynchronously.
        Await.until(ac::isFinishing);

        AccountApi.Account account = server.accounts.accounts.get(MOBILE);
        assertEquals(Activity.RESULT_OK, shadowOf(ac).getResultCode());
        assertEquals(account.memberId, UserManager.getInstance().getMemberId());
        // The server stores md5Salt of the typed password rather than the plain text.
        assertEquals(Utils_MD5.md5Salt("abc12345"), account.password);
        awaitToast("注册成功");
        Await.until(() -> server.accounts.reported.containsKey(account.memberId));
    }

    @Test
    public void logsInWithThePasswordThenWithAnSmsCode() {
        AccountApi.Account account = server.accounts.add(MOBILE, "abc12345");
        LoginPopupWindow popup = popup();
        View v = popup.getContentView();
        type(v, R.id.mobileEt, MOBILE);
        type(v, R.id.passwordEt, "abc12345");
        click(v, R.id.login_RL);
        Await.until(() -> actions.size() == 1);
        assertEquals(account.memberId, UserManager.getInstance().getMemberId());
        // A password login marks the number with mobile state 1.
        assertEquals(1, GlobalSharedPrefsUtils.getMobileState(MOBILE));

        awaitDismissed(popup);
        // Clearing the user first means the code login must set the memberId again on its own.
        GlobalSharedPrefsUtils.clearUserInfo();
        popup.show();
        // Page 1 of the pager is the code tab, which has its own phone field.
        popup.viewPager.setCurrentItem(1);
        type(v, R.id.phoneNum_et, MOBILE);
        click(v, R.id.verificationCode);
        Await.until(() -> server.accounts.sms.containsKey(MOBILE));
        // After sending, the button counts down, its text ending in 秒后重发.
        assertTrue(((TextView) v.findViewById(R.id.verificationCode)).getText().toString().endsWith("秒后重发"));
        type(v, R.id.codeEdit, server.accounts.lastCode(MOBILE));
        click(v, R.id.login_RL);
        Await.until(() -> actions.size() == 2);
        assertEquals(account.memberId, UserManager.getInstance().getMemberId());
        awaitDismissed(popup);
        // Login requests reach the member handler over https only.
        assertTrue(server.urls().contains("https://api.example/member/membershiphandler.ashx"));
        assertFalse(server.urls().contains("http://api.example/member/membershiphandler.ashx"));
    }

    @Test
    public void resetsThePasswordWithACode() {
        AccountApi.Account account = server.accounts.add(MOBILE, "abc12345");
        Activity caller = Robolectric.setupActivity(Activity.class);
        FG_ForgetPassword.startActivity(caller, FG_ForgetPassword.FORGET_TYPE);
        AC_ContainFGBase forget = next(caller);
        View root = forget.getWindow().getDecorView();
        type(root, R.id.mobileEt, MOBILE);
        click(root, R.id.verificationCode);
        Await.until(() -> server.accounts.sms.containsKey(MOBILE));
        String code = server.accounts.lastCode(MOBILE);
        // A wrong code one above the sent one, wrapped to six digits: 123456 becomes 123457 and
        // 999999 becomes 000000.
        type(root, R.id.codeEdit, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(root, R.id.login_tv);
        awaitToast("验证码错误或已过期");
        type(root, R.id.codeEdit, code);
        click(root, R.id.login_tv);
        // The correct code finishes the forget screen, which has started the set-password screen
        // that next then builds.
        Await.until(forget::isFinishing);

        AC_ContainFGBase set = next(forget);
        root = set.getWindow().getDecorView();
        // The set screen shows the number carried over from the forget screen.
        assertEquals(MOBILE, ((TextView) root.findViewById(R.id.mobileTv)).getText().toString());
        type(root, R.id.passwordEt1, "new12345");
        type(root, R.id.passwordEt2, "new12345");
        click(root, R.id.confirmTv);
        Await.until(set::isFinishing);
        awaitToast("密码修改成功");
        assertEquals(Utils_MD5.md5Salt("new12345"), account.password);
    }

    @Test
    public void eachWrongEntryGivesTheScreensMessage() {
        AccountApi.Account account = server.accounts.add(MOBILE, "abc12345");
        LoginPopupWindow popup = popup();
        View v = popup.getContentView();
        type(v, R.id.mobileEt, MOBILE);
        click(v, R.id.login_RL);
        awaitToast("密码不能为空，请输入");
        type(v, R.id.passwordEt, "wrong123");
        click(v, R.id.login_RL);
        awaitToast("密码错误");
        // The progress bar is hidden again after the failed reply.
        assertEquals(View.GONE, v.findViewById(R.id.progress_bar).getVisibility());

        // An error count of 5 on the server makes this wrong attempt the sixth, which brings a
        // dialog offering 去设置 instead of a toast.
        account.passErrCount = 5;
        type(v, R.id.passwordEt, "wrong123");
        click(v, R.id.login_RL);
        Await.until(() -> ShadowDialog.getLatestDialog() != null && dialogText(R.id.warn_message_tv).contains("连续输错6次"));
        assertEquals("去设置", dialogText(R.id.warn_yes_tv));

        // An unregistered number is answered with a dialog, not a toast.
        type(v, R.id.mobileEt, "13911112222");
        type(v, R.id.passwordEt, "abc12345");
        click(v, R.id.login_RL);
        Await.until(() -> "该手机号未注册".equals(dialogText(R.id.warn_message_tv)));

        popup.viewPager.setCurrentItem(1);
        type(v, R.id.phoneNum_et, MOBILE);
        type(v, R.id.codeEdit, "123456");
        click(v, R.id.login_RL);
        awaitToast("验证码错误或已过期");
        // None of the failures reached the login callback.
        assertTrue(actions.isEmpty());
    }

    @Test
    public void quickDialogRegistersAndTextsTheGeneratedPassword() {
        ShadowBuild.setSupportedAbis(new String[]{"x86_64"}); // on every CPU
        AC_ContainFGBase ac = open(AC_ContainFGBase.createIntent(Robolectric.setupActivity(Activity.class), FG_SetPassWord.class.getName()));
        ac.setLoginAction((action, args) -> actions.add(action));
        // showLoginSelf opens the quick-login dialog, which is read back as the latest dialog.
        ac.showLoginSelf();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog.getWindow().getDecorView();
        type(v, R.id.input_mobile_et, MOBILE);
        // Next step asks for a code, and the tip line reports that it was sent.
        click(v, R.id.next_step_btn);
        Await.until(() -> "短信验证码已发送,请注意查收".equals(dialogText(R.id.code_tip_tv)));
        type(v, R.id.codeEdit, server.accounts.lastCode(MOBILE));
        click(v, R.id.loading_view);
        // The quick login registers the number and then texts a generated password, so the test
        // waits for both the callback and that second SMS.
        Await.until(() -> actions.size() == 1 && server.accounts.sms.get(MOBILE).startsWith("登录密码："));

        assertEquals(0, (int) actions.get(0));
        assertFalse(dialog.isShowing());
        AccountApi.Account account = server.accounts.accounts.get(MOBILE);
        assertEquals(account.memberId, UserManager.getInstance().getMemberId());
        // The SMS text after its five-character prefix 登录密码： is the password, and its md5Salt must
        // match what the server stored.
        assertEquals(Utils_MD5.md5Salt(server.accounts.sms.get(MOBILE).substring(5)), account.password);
    }

    @Test
    public void logsInTo12306ThroughAC_Auth() {
        AccountApi.Account member = server.accounts.add(MOBILE, "abc12345");
        UserInfo user = new UserInfo();
        user.setMemberId(member.memberId);
        // A logged-in member is needed, because the server stores the binding against its
        // memberId.
        UserManager.getInstance().saveUserInfo(user);
        server.accounts.accounts12306.put("zhang12306", new String[]{"pass12306", "13700000000"});
        AC_ContainFGBase ac = open(AC_ContainFGBase.createIntent(Robolectric.setupActivity(Activity.class), FG_SetPassWord.class.getName()));
        ac.setLoginAction((action, args) -> actions.add(action));
        ac.showLogin12306();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog.getWindow().getDecorView();
        // Submitting with empty fields shows a tip in the dialog.
        click(v, R.id.loading_view);
        assertEquals("请输入12306账号和密码", dialogText(R.id.code_tip_tv));

        type(v, R.id.input_mobile_et, "zhang12306");
        type(v, R.id.input_password, "wrong");
        click(v, R.id.loading_view);
        // A wrong password is reported in the same tip line, which must be visible.
        Await.until(() -> "12306用户名或密码错误".equals(dialogText(R.id.code_tip_tv)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.code_tip_tv).getVisibility());

        type(v, R.id.input_password, "pass12306");
        click(v, R.id.loading_view);
        Await.until(() -> actions.size() == 1);
        // Action 1 marks this account login, as against 0 for the quick dialog.
        assertEquals(1, (int) actions.get(0));
        assertFalse(dialog.isShowing());
        assertEquals("zhang12306", UserManager.getInstance().get12306UserName());
        assertEquals("13700000000", UserManager.getInstance().get12306Mobile());
        // The server records the account name as bound to the member.
        assertEquals("zhang12306", server.accounts.bindings.get(member.memberId));
    }
}
