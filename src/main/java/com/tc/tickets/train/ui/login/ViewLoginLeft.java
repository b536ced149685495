/*
 * Password-login page of the login popup. initView inflates the phone and password fields and an
 * eye icon that switches the password between masked and plain text. The popup's login button
 * calls loginByPasswordLocal, which runs verify and then sends the phone and the output of
 * Utils_MD5.md5Salt for the password. The callbacks either store the user, close the popup and
 * notify the ILoginAction, or hide the popup's progress bar and report the failure. setPopupWindow
 * must be called before any login, because every path uses mPopup.
 */
package com.tc.tickets.train.ui.login;

import android.app.Activity;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.response.LoginLocalResult;
import com.tc.tickets.train.request.url.AccountUrl;
import com.tc.tickets.train.myenum.EnumLogin;
import com.tc.tickets.train.myenum.EnumLoginStatus;
import com.tc.tickets.train.track.config.TrackEvent;
import com.tc.tickets.train.utils.Util;
import com.tc.tickets.train.utils.Utils_MD5;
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

public class ViewLoginLeft extends RelativeLayout implements LoginPopupWindow.OpenOrClose {

    private LoginPopupWindow mPopup;
    private ILoginAction mAction;
    /**
     * True while the password is masked. The first eye tap shows plain text, and the flag flips
     * after every tap.
     */
    private boolean isHidden = true;
    private EditText mobileEt;
    private EditText passwordEt;
    private View contentView;
    private ImageView eyeImage;

    public ViewLoginLeft(Context context) {
        this(context, null);
    }

    public ViewLoginLeft(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLoginLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added as the only child, so the layout
        // params written on its XML root are not applied.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_login_left, null);
        mobileEt = (EditText) contentView.findViewById(R.id.mobileEt);
        passwordEt = (EditText) contentView.findViewById(R.id.passwordEt);
        eyeImage = (ImageView) contentView.findViewById(R.id.eyeImage);

        /*密码显示及隐藏切换*/
        eyeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHidden) {
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyeImage.setImageResource(R.drawable.ic_eyes_open);
                    TrackEvent.eyes();
                } else {
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeImage.setImageResource(R.drawable.ic_eyes_closed);
                }
                isHidden = !isHidden;
            }
        });
        addView(contentView);
    }

    /**
     * 本地用户登录请求
     */
    private void loginByPsdLocalRequest(String loginName, String password) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginName", loginName);
        // The raw password never goes into the map; only the result of Utils_MD5.md5Salt is sent.
        map.put("password", Utils_MD5.md5Salt(password));
        e_2 request = f_2.a(new h(AccountUrl.LOGIN_BY_PASSWORD_LOCAL), map, LoginLocalResult.class);
        // Results arrive in the two overrides below. onBizError hides the popup's progress bar and
        // shows the server description.
        i.a().a(request, new b_2() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mPopup.hideProgressBar();
                Utils_Toast.show(jsonResponse.getRspDesc());
            }

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // A login counts as successful only when the response code is "0000" and the
                // parsed MsgCode equals EnumLoginStatus.SUCCESS. A null parsed body is reported
                // with the generic error text.
                boolean isSuccess = (response != null && "0000".equals(response.getRspCode()));
                LoginLocalResult result = (LoginLocalResult) response.getPreParseResponseBody();

                if (result == null) {
                    mPopup.hideProgressBar();
                    Utils_Toast.show("登录异常,请稍后重试.");
                    return;
                }

                int msgCodeResult = result.getMsgCode();
                String msgInfoResult = result.getMsgInfo();

                if (isSuccess && msgCodeResult == EnumLoginStatus.SUCCESS.code()) {  // 成功
                    // There is no hideProgressBar call here because saveUserInfo ends in
                    // dismissSelf, which hides it.
                    saveUserInfo(result.getUser());
                } else { // 其它情况
                    mPopup.hideProgressBar();
                    if (EnumLoginStatus.PASSWORD.code() == msgCodeResult) {
                        // On a wrong password the field is cleared. An error count from 6 to 9
                        // opens a dialog that leads to the forget-password screen and closes the
                        // popup. Any other count, for example 5 or 10, only shows the server
                        // message as a toast.
                        int passErrCount = result.getPassErrCount();
                        passwordEt.setText("");
                        if (passErrCount > 5 && passErrCount < 10) {
                            new WarnDialog.Builder(getContext())
                                    .setMessage(msgInfoResult)
                                    .setYes("去设置", new WarnDialog.ClickObserver() {
                                        @Override
                                        public void click(WarnDialog dialog, View view) {
                                            FG_ForgetPassword.startActivity(getContext(), FG_ForgetPassword.FORGET_TYPE);
                                            dialog.dismiss();
                                            if (mPopup != null) {
                                                mPopup.dismissSelf();
                                            }
                                        }
                                    }).setNo("取消").show();
                        } else {
                            Utils_Toast.show(msgInfoResult);
                        }
                    } else if (EnumLoginStatus.UNREGISTER.code() == msgCodeResult) {
                        // For an unregistered number the dialog offers registration with
                        // LoginPopupWindow.REQ_REGISTER, the same code the popup's register link
                        // uses; the popup stays open.
                        mPopup.hideProgressBar();
                        new WarnDialog.Builder(getContext())
                                .setMessage("该手机号未注册")
                                .setYes("注册", new WarnDialog.ClickObserver() {
                                    @Override
                                    public void click(WarnDialog dialog, View view) {
                                        dialog.dismiss();
                                        FG_Register.startActivity((Activity) getContext(), LoginPopupWindow.REQ_REGISTER);
                                    }
                                }).setNo("取消").show();
                    } else if (EnumLoginStatus.DIFF.code() == msgCodeResult) {
                        // The DIFF status shows the server message with a single acknowledge
                        // button and leaves the popup open.
                        new WarnDialog.Builder(getContext())
                                .setMessage(msgInfoResult)
                                .setYes("知道了", new WarnDialog.ClickObserver() {
                                    @Override
                                    public void click(WarnDialog dialog, View view) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else {
                        // Any other MsgCode gets the generic error text instead of the server
                        // message.
                        Utils_Toast.show("登录异常,请稍后重试.");
                    }
                }
            }
        });
    }

    /**
     * 保存用户信息并通知登录回调
     */
    private void saveUserInfo(UserInfo user) {
        // Stores the user first, then records the trimmed phone number with state "1" and closes
        // the popup. The action is notified last with EnumLogin.LOGIN_self and null data, after
        // dismissSelf has begun closing the window.
        UserManager.getInstance().saveUserInfo(user);
        GlobalSharedPrefsUtils.saveMobileState(mobileEt.getText().toString().trim(), "1");
        mPopup.dismissSelf();
        if (mAction != null) {
            mAction.nextAction(EnumLogin.LOGIN_self.action(), null);
        }
    }

    /**
     * Checks the phone first, then that the password is not empty. Each failure shows one toast,
     * hides the progress bar that the popup's login button turned on, and returns false. No
     * password rule beyond non-empty applies here.
     */
    private boolean verify() {
        boolean result = false;
        String mobileS = mobileEt.getText().toString().trim();// 手机号码
        String psd = passwordEt.getText().toString();// 密码

        String phoneError = Util.verifyPhoneNum(mobileS);
        if (!Util.isEmpty(phoneError)) {
            Utils_Toast.show(phoneError);
            mPopup.hideProgressBar();
            return result;
        }// 联系手机

        if (Util.isEmpty(psd)) {
            Utils_Toast.show("密码不能为空，请输入");
            mPopup.hideProgressBar();
            return result;
        }// 密码检查

        result = true;

        return result;
    }

    @Override
    public void close() {
        // The popup's dismissSelf calls this when this page is showing, so the next open starts
        // empty; the eye toggle state is kept.
        mobileEt.setText("");
        passwordEt.setText("");// 清空数据
    }

    /**
     * 密码登录
     */
    public void loginByPasswordLocal() {
        // verify reads the same fields again, so the values sent are the ones it checked.
        String mobileS = mobileEt.getText().toString().trim();// 手机号码
        String psd = passwordEt.getText().toString();// 密码
        if (verify()) {
            loginByPsdLocalRequest(mobileS, psd);
        }
    }

    public void setLoginAction(ILoginAction action) {
        mAction = action;
    }

    public void setPopupWindow(LoginPopupWindow popupWindow) {
        this.mPopup = popupWindow;
    }
}
