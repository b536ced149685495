/*
 * Registers a new account, or signs in with an SMS code, for a phone number, then saves the
 * account locally. sendCode chooses which code to request from a per-number state kept in
 * GlobalSharedPrefsUtils: "1" requests a login code, "-1" a register code, and 0 first asks the
 * server. The register button calls loginByCode for state 1 and register otherwise. Both paths end
 * in getRegisterMobile. refreshUI routes every AccountService reply by its request code and chains
 * these steps, storing the account only when the server's recorded number matches the one entered.
 */
package com.tc.tickets.train.ui.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.api.AccountService;
import com.tc.tickets.train.track.config.TrackEvent;
import com.tc.tickets.train.track.config.TrackPV;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.AC_CutDown;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.ui.base.webview.AC_WebViewBase;
import com.tc.tickets.train.utils.Util;
import com.tc.tickets.train.utils.Utils_MD5;
import com.tc.tickets.train.utils.Utils_Request;
import com.tc.tickets.train.utils.Utils_Shape;
import com.tc.tickets.train.utils.Utils_Toast;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.HashMap;

public class FG_Register extends FG_TitleBase {
    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.verificationCode)
    TextView verificationCode;
    @BindView(R.id.registerRL)
    RelativeLayout registerRL;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Account from the register or loginByCode reply, held until the TD_get_register_mobile reply
     * saves it.
     */
    private UserInfo info;

    /**
     * Request codes that refreshUI switches on to route each AccountService reply.
     */
    private static final int TD_check_register = 10001;
    private static final int TD_get_register_code = 10002;
    private static final int TD_register = 10003;
    private static final int TD_get_register_mobile = 1006;
    private static final int TD_get_login_code = 10004;
    private static final int TD_login_by_code = 10005;

    /**
     * Whitelisted numbers skip every request, yet the countdown still starts for them.
     */
    private void sendCode() {
        final String mobile = mobileEt.getText().toString().trim();
        if (!Util.whiteList(mobile)) {
            // onSuccess is treated as an already registered number and shows a dialog instead of
            // sending; onError goes on to request a code.
            Utils_Request.checkRegister(mobile, new Utils_Request.CallBack() {
                @Override
                public void onError(String error) {
                    int state = GlobalSharedPrefsUtils.getMobileState(mobile);
                    // Only request a new code if none was sent within the last 60 seconds
                    boolean canSend = 0 == GlobalSharedPrefsUtils.getCodeTimeOffset(mobile) || GlobalSharedPrefsUtils.getCodeTimeOffset(mobile) >= 60;
                    // Example: state 0 calls checkMobileRegister with no throttle check, and its
                    // reply in refreshUI stores "1" or "-1" and requests the matching code. Any
                    // state other than -1, 0 or 1 requests nothing.
                    switch (state) {
                        case -1:
                            if (canSend) {
                                AccountService.getRegisterCode(TD_get_register_code, getIdentification(), mobile);
                            }
                            break;
                        case 0:
                            AccountService.checkMobileRegister(TD_check_register, getIdentification(), mobile);
                            break;
                        case 1:
                            if (canSend) {
                                AccountService.getLoginCode(TD_get_login_code, getIdentification(), mobile);
                            }
                            break;
                    }
                }

                @Override
                public void onSuccess() {
                    new WarnDialog.Builder(getContext()).setMessage("该手机号已注册").setNo("取消", new WarnDialog.ClickObserver() {
                        @Override
                        public void click(WarnDialog dialog, View view) {
                            dialog.dismiss();
                            TrackEvent.dialogFromRegister();
                        }
                    }).setYes("登录", new WarnDialog.ClickObserver() {
                        @Override
                        public void click(WarnDialog dialog, View view) {
                            dialog.dismiss();
                            getActivity().finish();
                            TrackEvent.dialogFromRegister2();
                        }
                    }).show();
                    ((AC_CutDown) getActivity()).resetCutDown();
                }
            });
            // Tracked whenever the non-whitelisted path starts, before the check returns.
            TrackEvent.sendShortMailFromRegister();
        }
        ((AC_CutDown) getActivity()).countDown(verificationCode, mobile);
    }

    /**
     * Blocks repeat taps on the register button while a request is running; every early return and
     * failed reply calls hideProgressBar to re-enable it.
     */
    private void showProgressBar() {
        registerRL.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        registerRL.setClickable(true);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Started for a result; on success refreshUI sets RESULT_OK before finishing.
     */
    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(AC_ContainFGBase.createIntent(activity, FG_Register.class.getName()), requestCode);
    }

    private void setCodeBg() {
        verificationCode.setTextColor(getContext().getResources().getColor(R.color.blue_app));
        verificationCode.setBackgroundDrawable(
                Utils_Shape.getGradientDrawable(
                        getContext(), Utils_Shape.ShapeType.RECTANGLE,
                        getContext().getResources().getColor(R.color.transparent),
                        getContext().getResources().getColor(R.color.blue_app),
                        0.5F,
                        5.0F));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_register;
    }

    @Override
    protected void init() {
        setTitle("注册");
        setCodeBg();
    }

    @OnClick({R.id.verificationCode, R.id.registerRL, R.id.termsTv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verificationCode:
                // The untrimmed text is validated here, while sendCode trims before using the
                // number.
                String error = Util.verifyPhoneNum(mobileEt.getText().toString());
                if (!TextUtils.isEmpty(error)) {
                    Utils_Toast.show(error);
                    return;
                }

                codeEdit.requestFocus();
                codeEdit.requestFocusFromTouch();
                codeEdit.setFocusable(true);
                sendCode();
                break;
            case R.id.registerRL:
                // The progress bar is shown before validation, so each failed check below must
                // hide it again.
                showProgressBar();
                final String mobile = mobileEt.getText().toString().trim();
                final String code = codeEdit.getText().toString();
                final String password = passwordEt.getText().toString();
                String phoneError = Util.verifyPhoneNum(mobile);
                if (!TextUtils.isEmpty(phoneError)) {
                    Utils_Toast.show(phoneError);
                    hideProgressBar();
                    return;
                }

                if (TextUtils.isEmpty(code.trim())) {
                    Utils_Toast.show("短信验证码不能为空");
                    hideProgressBar();
                    return;
                }

                String error1 = Util.verifyPassword(password);
                if (!TextUtils.isEmpty(error1)) {
                    Utils_Toast.show(error1);
                    hideProgressBar();
                    return;
                }

                // Whitelisted numbers get an account built locally from Util.getWhiteListValue,
                // with no request; the break also skips the tracking call.
                if (Util.whiteList(mobile)) {
                    UserInfo info = new UserInfo();
                    info.setMobile(mobile);
                    info.setMemberId(Util.getWhiteListValue(mobile));
                    UserManager.getInstance().saveUserInfo(info);
                    this.getActivity().finish();
                    break;
                } else {
                    // State 1 signs in with the code and does not send the password; the password
                    // is stored locally only once the flow succeeds.
                    if (1 == GlobalSharedPrefsUtils.getMobileState(mobile)) {
                        AccountService.loginByCode(TD_login_by_code, getIdentification(), mobile, code);
                    } else {
                        AccountService.register(TD_register, getIdentification(), mobile, code, password);
                    }
                }
                TrackEvent.registerButton2();
                break;
            case R.id.termsTv:
                // Opens the terms page bundled in the app's assets.
                AC_WebViewBase.startActivity(getContext(), "服务条款", "file:///android_asset/html/terms_index.html");
                TrackEvent.termButton();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackPV.register();
    }

    @Override
    public void refreshUI(int requestCode, JsonResponse jsonResponse) {
        super.refreshUI(requestCode, jsonResponse);
        // rspCode is read before the switch, so every reply passed here must be non-null.
        String rspCode = jsonResponse.getRspCode();
        boolean success = "0000".equals(rspCode);
        String mobile = mobileEt.getText().toString().trim();
        switch (requestCode) {
            case TD_check_register:
                // Example: "1200" marks the number as "1" and asks for a login code; any other
                // code marks it "-1" and asks for a register code.
                if ("1200".equals(rspCode)) {
                    GlobalSharedPrefsUtils.saveMobileState(mobile, "1");
                    AccountService.getLoginCode(TD_get_login_code, getIdentification(), mobile);
                } else {
                    GlobalSharedPrefsUtils.saveMobileState(mobile, "-1");
                    AccountService.getRegisterCode(TD_get_register_code, getIdentification(), mobile);
                }
                break;
            case TD_get_login_code:
            case TD_get_register_code:
                // A failed code request resets the countdown so the user can ask again at once.
                if (!success) {
                    ((AC_CutDown) getActivity()).resetCutDown();
                    Utils_Toast.show(jsonResponse.getRspDesc());
                }
                break;
            case TD_register:
            case TD_login_by_code:
                if (success) {
                    // The parsed body is kept in info and its memberId used to fetch the number
                    // recorded for that account.
                    info = (UserInfo) jsonResponse.getPreParseResponseBody();
                    AccountService.getRegisterMobile(TD_get_register_mobile, getIdentification(), info.getMemberId());
                } else {
                    hideProgressBar();
                    Utils_Toast.show(jsonResponse.getRspDesc());
                }
                break;
            case TD_get_register_mobile:
                String inputMobile = mobileEt.getText().toString();//输入的手机号;
                final HashMap data = jsonResponse.getResponseBody(HashMap.class);
                String registeredMobile = null;//之前注册的手机号;
                if (null != data) {
                    registeredMobile = (String) data.get("mobile");//创建好账号记录下来的手机号;
                }
                // Example: input A and recorded A, or no body at all, saves the account; recorded
                // B shows the dialog with B masked. The compared input is untrimmed.
                if (success && (null == data || inputMobile.equals(data.get("mobile")))) {
                    if (null != info) {
                        // The password is stored as Utils_MD5.md5Salt of the field, not as
                        // entered.
                        info.setPassword(Utils_MD5.md5Salt(passwordEt.getText().toString()));//本地存储密码的密文形式;
                        UserManager.getInstance().saveUserInfo(info);
                        Utils_Request.insertData(info.toJson());
                        // Marks the number as "1", so the next sendCode for it asks for a login
                        // code.
                        GlobalSharedPrefsUtils.saveMobileState(mobile, "1");
                        Utils_Toast.show("注册成功");
                        ((AC_CutDown) getActivity()).resetCutDown();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    hideProgressBar();
                    // With no recorded number only the progress bar is hidden and no message is
                    // shown.
                    if (null != registeredMobile) {
                        new WarnDialog.Builder(getContext()).setMessage("该用户已存在，请使用有票儿原注册手机号" + Util.transformPhone(registeredMobile) + "登录").setYes("知道了", new WarnDialog.ClickObserver() {
                            @Override
                            public void click(WarnDialog dialog, View view) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
                break;
        }
    }
}
