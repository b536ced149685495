/*
 * Runs the SMS check a user must pass before setting a new login password, in either forget or
 * change mode chosen by the "type" argument. init reads that argument once to set the title and
 * usedFor, and usedFor is then sent with both the code request and the verification. sendCode asks
 * for a code only after checkRegister confirms the number, while the hosting AC_CutDown activity
 * drives the resend countdown on the button. verifyCode submits the number and code, and refreshUI
 * handles the reply by opening FG_SetPassWord or showing the server message.
 */
package com.tc.tickets.train.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.api.AccountService;
import com.tc.tickets.train.myenum.EnumUsedFor;
import com.tc.tickets.train.track.config.TrackEvent;
import com.tc.tickets.train.track.config.TrackPV;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.AC_CutDown;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.utils.Util;
import com.tc.tickets.train.utils.Utils_Request;
import com.tc.tickets.train.utils.Utils_Shape;
import com.tc.tickets.train.utils.Utils_Toast;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.HashMap;

public class FG_ForgetPassword extends FG_TitleBase {
    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.verificationCode)
    TextView verificationCode;
    @BindView(R.id.codeEdit)
    EditText codeEdit;

    /**
     * Purpose code from EnumUsedFor, assigned only in init, so it keeps its default of 0 when init
     * closes the screen for an unknown type.
     */
    private int usedFor;
    private int type;

    /**
     * Request code handed to AccountService.verifyPasswordCode; refreshUI does not compare it and
     * treats every reply as the verification result.
     */
    private final int TD_verify_forget_code = 1001;

    /**
     * Validates the number, moves focus to the code field, and sends a request only when the
     * throttle allows; the countdown on the button is started in every case, including when
     * nothing was sent.
     */
    private void sendCode() {
        final String mobile = mobileEt.getText().toString().trim();
        String error = Util.verifyPhoneNum(mobile);
        if (!Util.isEmpty(error)) {
            Utils_Toast.show(error);
            return;
        }

        // Focus moves before any network call so the user can start typing while the SMS is on its
        // way.
        codeEdit.requestFocus();
        codeEdit.requestFocusFromTouch();
        codeEdit.setFocusable(true);

        // Only request a new code if none was sent within the last 60 seconds
        boolean canSend = 0 == GlobalSharedPrefsUtils.getCodeTimeOffset(mobile) || GlobalSharedPrefsUtils.getCodeTimeOffset(mobile) >= 60;

        // Example: an offset of 25 skips the request and only restarts the countdown, while 0 or
        // 75 lets checkRegister run.
        if (canSend) {
            // onError is treated as an unregistered number: a dialog offers registration and the
            // countdown is reset; onSuccess goes on to ask for the code.
            Utils_Request.checkRegister(mobile, new Utils_Request.CallBack() {
                @Override
                public void onError(String error) {
                    new WarnDialog.Builder(getContext()).setMessage("该手机号未注册").setNo("取消").setYes("注册", new WarnDialog.ClickObserver() {
                        @Override
                        public void click(WarnDialog dialog, View view) {
                            // Opens registration for a result, then closes this screen so the user
                            // does not return to it.
                            FG_Register.startActivity(getActivity(), LoginPopupWindow.REQ_REGISTER);
                            getActivity().finish();
                        }
                    }).show();
                    ((AC_CutDown) getActivity()).resetCutDown();
                }

                @Override
                public void onSuccess() {
                    // If sending fails, the countdown is reset so the button can be pressed again
                    // at once.
                    Utils_Request.sendLocalCode(mobile, usedFor, new Utils_Request.CallBack() {
                        @Override
                        public void onError(String error) {
                            ((AC_CutDown) getActivity()).resetCutDown();
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                }
            });
            // Tracked as soon as the request starts, before either callback has run.
            TrackEvent.sendShortMailFromPsd();
        }
        ((AC_CutDown) getActivity()).countDown(verificationCode, mobile);
    }

    /**
     * Draws the send-code button as a rectangle in transparent and app-blue colors; init calls it
     * once.
     */
    private void setCodeBg() {
        verificationCode.setBackgroundDrawable(
                Utils_Shape.getGradientDrawable(
                        getContext(), Utils_Shape.ShapeType.RECTANGLE,
                        getContext().getResources().getColor(R.color.transparent),
                        getContext().getResources().getColor(R.color.blue_app),
                        0.5F,
                        5.0F));
    }

    /**
     * type should be FORGET_TYPE or CHANGE_TYPE, because init closes the screen on any other
     * value.
     */
    public static void startActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        context.startActivity(AC_ContainFGBase.createIntent(context, FG_ForgetPassword.class.getName(), bundle));
    }

    /**
     * Only the number is trimmed; the code is checked and sent exactly as typed.
     */
    private void verifyCode() {
        String mobile = mobileEt.getText().toString().trim();
        String code = codeEdit.getText().toString();
        String error = Util.verifyPhoneNum(mobile);
        if (!Util.isEmpty(error)) {
            Utils_Toast.show(error);
            return;
        }
        if (Util.isEmpty(code)) {
            Utils_Toast.show("验证码不能为空，请输入");
            return;
        }
        // The reply comes back through refreshUI.
        AccountService.verifyPasswordCode(TD_verify_forget_code, getIdentification(), usedFor, mobile, code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_forget_password;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // With no arguments type stays 0, which matches neither mode, so the else branch finishes
        // the activity.
        if (null != bundle) {
            type = bundle.getInt("type");
        }
        if (type == FORGET_TYPE) {
            setTitle("忘记密码");
            usedFor = EnumUsedFor.ForgetPwd.code();
        } else if (type == CHANGE_TYPE) {
            setTitle("修改登录密码");
            usedFor = EnumUsedFor.ModifyPwd.code();
        } else {
            getActivity().finish();
        }
        setCodeBg();
    }

    public static final int FORGET_TYPE = 1;
    public static final int CHANGE_TYPE = 2;

    /**
     * The tracking call runs after verifyCode even when its validation toasted an error and
     * returned early.
     */
    @OnClick({R.id.verificationCode, R.id.login_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verificationCode:
                sendCode();
                break;
            case R.id.login_tv:
                verifyCode();

                TrackEvent.setPasswordButton();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        TrackPV.modifyPasswordVerify();
    }

    /**
     * Succeeds only when rspCode is "0000" and the body's MsgCode is "1000"; a null response or a
     * body without a map toasts the description, which is null when the response itself is null.
     */
    @Override
    public void refreshUI(int requestCode, JsonResponse jsonResponse) {
        super.refreshUI(requestCode, jsonResponse);
        boolean success = jsonResponse != null && "0000".equals(jsonResponse.getRspCode());
        HashMap hashMap = null == jsonResponse ? null : (HashMap) jsonResponse.getPreParseResponseBody();
        if (null == hashMap) {
            Utils_Toast.show(null == jsonResponse ? null : jsonResponse.getRspDesc());
            return;
        }
        String msgCode = (String) hashMap.get("MsgCode");
        String msgInfo = (String) hashMap.get("MsgInfo");
        String memberId = (String) hashMap.get("MemberId");
        if (success && "1000".equals(msgCode)) {
            // The number is read again from the field at reply time, so an edit made while waiting
            // is the one passed on.
            String mobile = mobileEt.getText().toString().trim();
            FG_SetPassWord.startActivity(getContext(), mobile, memberId, usedFor);
            getActivity().finish();
        } else {
            Utils_Toast.show(msgInfo);
        }
    }
}
