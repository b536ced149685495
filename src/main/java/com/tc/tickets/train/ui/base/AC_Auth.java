/*
 * Adds two login dialogs to an activity: the app's own account by mobile number and SMS code, and
 * a 12306 account by name and password. showLoginSelf and showLogin12306 inflate a layout, show it
 * and wire its views to listener objects. Replies come back through refreshUI and showErrMessage,
 * keyed by TD_ task ids. Depending on the id, they chain the next code request, update the tip
 * text, or close the dialog, store the account and call the ILoginAction. builder, codeTipTv and
 * login refer to the most recently opened dialog.
 */
package com.tc.tickets.train.ui.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tc.tickets.train.R;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.myenum.EnumLogin;
import com.tc.tickets.train.request.api.AccountService;
import com.tc.tickets.train.request.bean.Account_12306;
import com.tc.tickets.train.request.bean.User12306;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.utils.Utils_AES;
import com.tc.tickets.train.utils.Utils_Toast;
import com.tc.tickets.train.view.CustomDialog;
import com.tc.tickets.train.view.CustomEditText;
import com.tc.tickets.train.view.LayoutLoading;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.Map;

public class AC_Auth extends AC_CutDown {
	/**
	 * Set by showLoginDialog; dismiss() calls through it, so a dialog must have been shown first.
	 */
	com.tc.tickets.customdialog.b builder;
	protected TextView codeTipTv;
	protected LayoutLoading login;
	/**
	 * Each AccountService call is tagged with one of these ids, and refreshUI branches on the same
	 * id; TD_send_shot_mail has no case there.
	 */
	static final int TD_check_register = 10001;
	static final int TD_get_register_code = 10002;
	static final int TD_register = 10003;
	static final int TD_get_login_code = 10004;
	static final int TD_login_by_code = 10005;
	static final int TD_login_12306 = 10006;
	private static final int TD_send_shot_mail = 10007;
	/**
	 * Any other type passed to showLoginDialog inflates nothing, so no dialog appears.
	 */
	protected final int LOGIN_SELF = 0;
	protected final int LOGIN_12306 = 1;
	private ILoginAction mAction;

	/*************** 登录数据（12306和自己的账号） ************/
	String mobile;
	/**
	 * Together with mobile above, these fields are read in refreshUI and showErrMessage: mobile
	 * keys the saved mobile state, psd goes to sendShotMail after registration, and the 12306 pair
	 * is stored after that login, so each must be set before its response arrives.
	 */
	String psd;
	String code;
	String userName_12306;
	String password_12306;

	public void setLoginAction(ILoginAction action) {
		this.mAction = action;
	}

	/**
	 * refreshUI calls it with the EnumLogin action of the finished flow and null args, and skips
	 * it while none is set.
	 */
	public interface ILoginAction {
		/** 登录成功后，所要执行的事件 (name:action) */
		void nextAction(int action, Map<String, String> args);
	}

	public void showLoginSelf() {
		showLoginDialog(LOGIN_SELF);
		TrackConfig.loginHanzhan(this);
	}

	public void showLogin12306() {
		showLoginDialog(LOGIN_12306);
		TrackConfig.login12306(this);
	}

	protected void dismiss() {
		builder.dismiss();
	}

	private void showLoginDialog(int type) {
		View view = null;
		boolean isSelf = false;
		if (type == LOGIN_SELF) {
			view = inflater.inflate(R.layout.login, null);
			isSelf = true;
		} else if (type == LOGIN_12306) {
			view = inflater.inflate(R.layout.login12306, null);
		}
		if (view != null) {
			builder = CustomDialog.getInstance(this).createDialog(null, CustomDialog.Dialog_Level.INFO, null, null, null, view,
					null, null, false);
			builder.show();
			// Runs however the dialog closes, so the code countdown is reset for the next dialog.
			builder.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					resetCutDown();
				}
			});
			if (isSelf) {
				initSelf(view);
			} else {
				init12306(view);
			}
		}
	}

	/**
	 * Overwrites codeTipTv and login with this dialog's views, and hands each listener the views
	 * it needs along with this activity.
	 */
	private void initSelf(View v) {
		codeTipTv = (TextView) v.findViewById(R.id.code_tip_tv);
		final ViewSwitcher mSwitch = (ViewSwitcher) v.findViewById(R.id.view_switch);
		final ImageView backBtn = (ImageView) v.findViewById(R.id.back_btn);
		final ImageView closeBtn = (ImageView) v.findViewById(R.id.close_btn);
		final LayoutLoading nextStepBtn = (LayoutLoading) v.findViewById(R.id.next_step_btn);
		nextStepBtn.setTextViewColor(getResources().getColor(R.color.text_white));
		nextStepBtn.setTextViewContent(getResources().getString(R.string.next_step));
		nextStepBtn.setDarkBg();
		final CustomEditText mobileEdit = (CustomEditText) v.findViewById(R.id.input_mobile_et);
		mobileEdit.addTextChangedListener(new PhoneNumberWatcher(nextStepBtn));
		final EditText codeEdit = (EditText) v.findViewById(R.id.codeEdit);
		final TextView getCodeBtn = (TextView) v.findViewById(R.id.get_verification_code);
		login = (LayoutLoading) v.findViewById(R.id.loading_view);
		login.setTextViewColor(getResources().getColor(R.color.text_white));
		login.setTextViewContent(getResources().getString(R.string.login));
		login.setBg();
		closeBtn.setOnClickListener(new LoginCloseListener(this));
		backBtn.setOnClickListener(new CodePageBackListener(this, mSwitch, backBtn));
		getCodeBtn.setOnClickListener(new GetCodeListener(this));
		nextStepBtn.setOnClickListener(new NextStepListener(this, mobileEdit, mSwitch, backBtn, getCodeBtn));
		login.setOnClickListener(new CodeLoginListener(this, codeEdit));
	}

	private void init12306(View v) {
		final ImageView closeBtn = (ImageView) v.findViewById(R.id.close_btn);
		codeTipTv = (TextView) v.findViewById(R.id.code_tip_tv);
		final EditText mobileEdit = (EditText) v.findViewById(R.id.input_mobile_et);
		final EditText pwdEdit = (EditText) v.findViewById(R.id.input_password);
		login = (LayoutLoading) v.findViewById(R.id.loading_view);
		login.setTextViewColor(getResources().getColor(R.color.text_white));
		login.setTextViewContent(getResources().getString(R.string.login));
		login.setBg();
		closeBtn.setOnClickListener(new Login12306CloseListener(this));
		login.setOnClickListener(new Login12306Listener(this, mobileEdit, pwdEdit));
	}

	protected void showCodeState(String msg) {
		changeCodeState(msg, true);
	}

	protected void hideCodeState(String msg) {
		changeCodeState(msg, false);
	}

	/**
	 * Undoes the loading state after a failed login so the button can be pressed again.
	 */
	protected void hideBar() {
		login.setClickable(true);
		login.showProgressBar(View.INVISIBLE);
	}

	/**
	 * INVISIBLE keeps the tip's space in the layout; the text is replaced whether the tip is shown
	 * or hidden.
	 */
	private void changeCodeState(String msg, boolean isShow) {
		if (isShow) {
			codeTipTv.setVisibility(View.VISIBLE);
		} else {
			codeTipTv.setVisibility(View.INVISIBLE);
		}
		codeTipTv.setText(msg);
	}

	@Override
	public void refreshUI(int taskId, JsonResponse response) {
		super.refreshUI(taskId, response);
		final String code = response.getRspCode();
		// Response code 0000 is success for the code and login cases; the registration check tests
		// 1200 instead.
		final boolean isSuccess = "0000".equals(code);
		switch (taskId) {
		case TD_check_register:
			// Example: a reply of 1200 saves state 1 for mobile and sends a TD_get_login_code
			// request, whose reply lands in the next case; any other code saves -1 and asks for a
			// register code.
			if ("1200".equals(code)) {
				// 已注册的直接登录
				GlobalSharedPrefsUtils.saveMobileState(mobile, "1");
				AccountService.getLoginCode(TD_get_login_code, getIdentification(), mobile);
			} else {
				GlobalSharedPrefsUtils.saveMobileState(mobile, "-1");
				// 未注册的，注册后登录
				AccountService.getRegisterCode(TD_get_register_code, getIdentification(), mobile);
			}
			break;
		case TD_get_register_code:
		case TD_get_login_code:
			if (isSuccess) {
				showCodeState("短信验证码已发送,请注意查收");
			} else {
				showCodeState("短信验证码获取失败,请重新获取");
				// A failed send resets the countdown so another code can be requested.
				resetCutDown();
			}
			break;
		case TD_register:
		case TD_login_by_code:
			if (isSuccess) {
				// The dialog closes and the user is stored before nextAction runs; only
				// TD_register also sends mobile and psd through sendShotMail.
				dismiss();

				UserInfo user = (UserInfo) response.getPreParseResponseBody();
				// 将登陆信息存入缓存
				UserManager.getInstance().saveUserInfo(user);
				GlobalSharedPrefsUtils.saveMobileState(mobile, "1");
				if (taskId == TD_register) {
					AccountService.sendShotMail(TD_send_shot_mail, getIdentification(), mobile, psd);
				}
				if (mAction != null) {
					mAction.nextAction(EnumLogin.LOGIN_self.action(), null);
				}
			} else {
				showCodeState(response.getRspDesc());
				hideBar();
			}
			break;
		case TD_login_12306:
			if (isSuccess) {
				User12306 user12306 = (User12306) response.getPreParseResponseBody();
				// Needs msgCode 1000 as well as 0000; the stored Account_12306 holds the password
				// encrypted by Utils_AES.
				if (user12306 != null && "1000".equals(user12306.getMsgCode())) {
					dismiss();
					// 将12306账号信息存入缓存
					UserManager.getInstance()
							.save12306(user12306,
									new Account_12306(userName_12306, Utils_AES.encrypt(password_12306)));
					if (mAction != null) {
						mAction.nextAction(EnumLogin.LOGIN_12306.action(), null);
					}
				} else {
					if (user12306 != null) {
						codeTipTv.setText(user12306.getMsgInfo());
					}
					hideBar();
				}
			} else {
				hideBar();
				Utils_Toast.show("登录失败");
			}
			break;
		}
	}

	@Override
	public void showErrMessage(int taskId, int errorCode, String responseMessage) {
		super.showErrMessage(taskId, errorCode, responseMessage);
		// Only a failure of the registration check is handled: state 0 is saved and the countdown
		// reset, while other tasks' errors go only to super.
		if (taskId == TD_check_register) {
			GlobalSharedPrefsUtils.saveMobileState(mobile, "0");
			showCodeState("短信验证码获取失败,请重新获取");
			resetCutDown();
		}
	}
}
