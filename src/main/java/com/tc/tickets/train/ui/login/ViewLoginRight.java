/*
 * Lets a user log in with a phone number and an SMS code inside a LoginPopupWindow. Tapping the
 * code button validates the phone, checks registration and asks for a code, while the hosting
 * AC_CutDown counts down on that button. loginByCode validates both fields, then either saves a
 * whitelisted user directly or sends the code login and handles the reply. setPopupWindow must be
 * called before loginByCode, and the Context must be an AC_CutDown wherever it is cast outside
 * onClick. close() stops the countdown and clears the form when the popup closes.
 */
package com.tc.tickets.train.ui.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.response.LoginLocalByCodeResult;
import com.tc.tickets.train.request.url.AccountUrl;
import com.tc.tickets.train.myenum.EnumLogin;
import com.tc.tickets.train.myenum.EnumUsedFor;
import com.tc.tickets.train.track.config.TrackEvent;
import com.tc.tickets.train.ui.base.AC_CutDown;
import com.tc.tickets.train.utils.Util;
import com.tc.tickets.train.utils.Utils_Request;
import com.tc.tickets.train.utils.Utils_Shape;
import com.tc.tickets.train.utils.Utils_Toast;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.ui.base.AC_Auth.ILoginAction;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.qualerel.netframe.b_2;
import com.qualerel.netframe.e_2;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.f_2;
import com.qualerel.netframe.h;
import com.qualerel.netframe.i;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号和验证码登录
 */
public class ViewLoginRight extends RelativeLayout implements View.OnClickListener,LoginPopupWindow.OpenOrClose {

    /**
     * Kept apart from getContext() because it is cast to AC_CutDown to control the countdown.
     */
    private Context mContext;
    private View contentView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView verificationCode;
    private ILoginAction mAction;
    /**
     * phoneStr and codeStr hold the values last read from the fields; loginRequest and the onClick
     * callbacks read these fields, not the live EditTexts.
     */
    private String phoneStr;
    private String codeStr;
    /**
     * Owning popup, used to hide its progress bar on failures and to dismiss it on success.
     */
    private LoginPopupWindow mPopup;

    public ViewLoginRight(Context context) {
        this(context, null);
    }

    public ViewLoginRight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLoginRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent and then attached with addView, so the root layout_ attributes
        // in the XML are not applied.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_login_right,null);
        phoneEdit = (EditText) contentView.findViewById(R.id.phoneNum_et);
        codeEdit = (EditText) contentView.findViewById(R.id.codeEdit);
        verificationCode = (TextView) contentView.findViewById(R.id.verificationCode);

        // Outlined button with a transparent fill and a blue_app stroke; resetView rebuilds the
        // same drawable.
        verificationCode.setBackgroundDrawable(Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE,
                        mContext.getResources().getColor(R.color.transparent), mContext.getResources().getColor(R.color.blue_app), 0.5f, 5f));
        verificationCode.setOnClickListener(this);
        addView(contentView);
    }

    private void loginRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", phoneStr);
        map.put("vCode", codeStr);
        // The request body carries loginName and vCode, and the reply is typed as
        // LoginLocalByCodeResult.
        e_2 request = f_2.a(new h(AccountUrl.LOGIN_LOCAL_BY_CODE),map, LoginLocalByCodeResult.class);
        i
                .a()
                .a(request, new b_2() {

                    @Override
                    public void onBizError(JsonResponse response, RequestInfo info) {
                        // A business error hides the spinner and shows the server's description.
                        mPopup.hideProgressBar();
                        Utils_Toast.show(response.getRspDesc());
                    }

                    @Override
                    public void onSuccess(JsonResponse response, RequestInfo info) {
                        // Login succeeds only when rspCode is "0000" and msgCode is "1000"; for
                        // example rspCode "0000" with msgCode "1002" falls to the last branch.
                        boolean isSuccess = "0000".equals(response.getRspCode());
                        LoginLocalByCodeResult responseBody = (LoginLocalByCodeResult) response.getPreParseResponseBody();
                        String msgCode = responseBody.getMsgCode();
                        String msgInfo = responseBody.getMsgInfo();
                        if (isSuccess && "1000".equals(msgCode)) {
                            // 登录成功
                            UserInfo user = responseBody.getUser();
                            UserManager.getInstance().saveUserInfo(user);
                            ((AC_CutDown)mContext).resetCutDown();
                            if(mAction != null) {
                                mAction.nextAction(EnumLogin.LOGIN_self.action(), null);
                            }
                            if (mPopup != null) {
                                mPopup.dismissSelf();
                            }

                        } else if("1003".equals(msgCode)){
                            // 跳到设置密码界面
                            UserInfo user = responseBody.getUser();
                            // The "1003" branch is chosen on msgCode alone, whatever rspCode is;
                            // it saves the returned user and opens FG_SetPassWord in TYPE_SET mode
                            // with the typed phone and member id. With a null user this branch
                            // does nothing further.
                            if (user != null) {
                                UserManager.getInstance().saveUserInfo(user);
                                FG_SetPassWord.startActivity(getContext(), phoneEdit.getText().toString(), user.getMemberId(), FG_SetPassWord.TYPE_SET);
                                if (mPopup != null) {
                                    mPopup.dismissSelf();
                                }
                            }
                        } else {
                            mPopup.hideProgressBar();
                            // Prefers the body's msgInfo and falls back to rspDesc when msgInfo is
                            // empty.
                            Utils_Toast.show(Util.isEmpty(msgInfo) ? response.getRspDesc() : msgInfo);
                        }
                    }
                });

    }

    /**
     * Returns the form to its initial look: empty fields, the default label and the same blue
     * outline as initView.
     */
    private void resetView() {
        phoneEdit.setText("");
        codeEdit.setText("");
        verificationCode.setText("获取验证码");
        verificationCode.setTextColor(getResources().getColor(R.color.blue_app));
        verificationCode.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getContext(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.transparent), getResources().getColor(R.color.blue_app), 0.5f, 5f));
    }

    /**
     * Shown when the registration check reports an error. "注册" opens FG_Register for a result with
     * REQ_REGISTER, so the Context must be an Activity.
     */
    private void toRegister(){
        new WarnDialog.Builder(getContext())
                .setMessage("该手机号未注册")
                .setYes("注册", new WarnDialog.ClickObserver() {
                    @Override
                    public void click(WarnDialog dialog, View view) {
                        dialog.dismiss();
                        FG_Register.startActivity((Activity) getContext(), LoginPopupWindow.REQ_REGISTER);
                    }
                })
                .setNo("取消")
                .show();
    }

    /**
     * Called by LoginPopupWindow when it closes: it stops the running countdown, then clears the
     * form so a reopened popup starts fresh.
     */
    @Override
    public void close() {
        ((AC_CutDown) mContext).stop();
        resetView();
    }

    public void loginByCode() {
        // The phone is checked first. Each failure hides the popup's progress bar, which requires
        // mPopup to be set.
        codeStr = codeEdit.getText().toString();
        phoneStr = phoneEdit.getText().toString();
        String phoneError = Util.verifyPhoneNum(phoneStr);
        if (!Util.isEmpty(phoneError)) {
            Utils_Toast.show(phoneError);
            mPopup.hideProgressBar();
        }else if (TextUtils.isEmpty(codeStr.trim())) {
            Utils_Toast.show("短信验证码不能为空");
            mPopup.hideProgressBar();
        } else {
            // 测试账号直接进人
            if(Util.whiteList(phoneStr)){
                // Whitelisted numbers skip the server: a local UserInfo with the mobile and the
                // whitelist member id is saved, then the same steps as a server success run,
                // except the countdown reset.
                UserInfo userInfo = new UserInfo();
                userInfo.setMobile(phoneStr);
                userInfo.setMemberId(Util.getWhiteListValue(phoneStr));
                UserManager.getInstance().saveUserInfo(userInfo);
                // 下一步的接口自行调用
                if(mAction != null)
                    mAction.nextAction(EnumLogin.LOGIN_self.action(), null);
                if (mPopup != null) {
                    mPopup.dismissSelf();
                }
            }else {
                // 正常登录
                loginRequest();
            }

        }
    }

    /**
     * Handles the get-code button, the only view given this listener.
     */
    @Override
    public void onClick(View v) {
        phoneStr = phoneEdit.getText().toString();
        String phoneError = Util.verifyPhoneNum(phoneStr);
        if (!Util.isEmpty(phoneError)) {
            Utils_Toast.show(phoneError);
            return;
        }
        // Moves focus to the code field so the user can type the code next.
        codeEdit.requestFocus();
        codeEdit.requestFocusFromTouch();
        codeEdit.setFocusable(true);


        // canCount gates the registration check, the code request and the tracking event.
        // countDown itself runs on every click with a valid phone while the host is an AC_CutDown,
        // even when canCount is false, and without waiting for either callback.
        if (mContext instanceof AC_CutDown) {
            if (((AC_CutDown) mContext).canCount()) {
                // Read again with trim, so the checks and the countdown use the number without
                // surrounding spaces.
                phoneStr = phoneEdit.getText().toString().trim();
                if(!Util.whiteList(phoneStr)) {
                    Utils_Request.checkRegister(phoneStr, new Utils_Request.CallBack() {
                        @Override
                        public void onSuccess() {
                            // A code is sent only when no offset is stored (0) or the offset is at
                            // least 60; for example an offset of 30 skips sending, while 0 or 75
                            // sends.
                            if(GlobalSharedPrefsUtils.getCodeTimeOffset(phoneStr) == 0 || GlobalSharedPrefsUtils.getCodeTimeOffset(phoneStr) >= 60) {
                                Utils_Request.sendLocalCode(phoneStr, EnumUsedFor.LOGIN.code(), new Utils_Request.CallBack() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    // If sending fails, the countdown is cancelled and the error
                                    // is shown.
                                    @Override
                                    public void onError(String error) {
                                        ((AC_CutDown)mContext).resetCutDown();
                                        Utils_Toast.show(error);
                                    }
                                });
                            }
                        }

                        // Any error from the registration check is treated as an unregistered
                        // number: the countdown is reset and registration is offered.
                        @Override
                        public void onError(String error) {
                            ((AC_CutDown)mContext).resetCutDown();
                            toRegister();
                        }
                    });
                }
                // The tracking event is sent whenever canCount passes, whether or not the number
                // is whitelisted.
                TrackEvent.sendShotMailFromLogin();
            }
            ((AC_CutDown) mContext).countDown(verificationCode,phoneStr);
        }
    }

    /**
     * Stores the next step that runs after a successful login, from either the server or the
     * whitelist path.
     */
    public void setLoginAction(ILoginAction action) {
        mAction = action;

    }

    public void setPopupWindow(LoginPopupWindow popupWindow) {
        mPopup = popupWindow;
    }
}
