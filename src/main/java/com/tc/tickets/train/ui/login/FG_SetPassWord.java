/*
 * Shows one password-setting screen for three flows, chosen by an int type: set, forget and
 * modify. startActivity puts phone, memberId and type into the fragment arguments, and init reads
 * them back to fill the phone label and choose the title. A confirm tap checks both fields and
 * sends one AccountService.modifyPassword request. The reply arrives in refreshUI, which closes
 * the hosting activity only when the response code and the body's MsgCode both report success;
 * every other outcome shows a toast.
 */
package com.tc.tickets.train.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.api.AccountService;
import com.tc.tickets.train.track.config.TrackEvent;
import com.tc.tickets.train.track.config.TrackPV;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.utils.Util;
import com.tc.tickets.train.utils.Utils_Toast;
import com.tc.tickets.train.view.ClearEditText;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.HashMap;

public class FG_SetPassWord extends FG_TitleBase {

    /**
     * These values travel in the arguments Bundle under TYPE_KEY. Any value other than TYPE_MODIFY
     * or TYPE_FORGET, including the -1 default, takes the set-password title and tracking
     * branches.
     */
    public static final int TYPE_SET = 6;//设置密码
    public static final int TYPE_FORGET = 3;//忘记密码-设置密码
    public static final int TYPE_MODIFY = 9;//修改密码-设置密码
    private static final String TYPE_KEY = "type_key";

    @BindView(R.id.mobileTv)
    TextView mobileTv;
    @BindView(R.id.passwordEt1)
    ClearEditText passwordEt1;//新密码
    @BindView(R.id.passwordEt2)
    ClearEditText passwordEt2;//确认密码
    @BindView(R.id.confirmTv)
    TextView confirmTv;//确认按钮

    /**
     * This is the request tag given to AccountService.modifyPassword. refreshUI never inspects its
     * code argument, so it treats every response it receives as the password reply.
     */
    private final int TD_MODIFY_PASSWORD = 1001;

    /**
     * 请根据type判断该类的调用类型，进行相应的配置
     */
    private int type = -1;
    private String memberId;
    private String phone;

    /**
     * Starts the container activity with this fragment's class name. The Bundle keys written here
     * must match the ones init reads.
     */
    public static void startActivity(Context ctx, String phone, String memberId, int type) {
        Bundle b = new Bundle();
        b.putString("phone", phone);
        b.putString("memberId", memberId);
        b.putInt(TYPE_KEY, type);
        Intent intent = AC_ContainFGBase.createIntent(ctx, FG_SetPassWord.class.getName(), b);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_set_password;
    }

    @Override
    protected void init() {
        Bundle args = getArguments();
        if (args != null) {
            phone = args.getString("phone");
            memberId = args.getString("memberId");
            type = args.getInt(TYPE_KEY, -1);

            mobileTv.setText(phone);
        }

        if (type == TYPE_MODIFY) {
            setTitle("修改登录密码");
            confirmTv.setText("确认修改");
        }else {
            setTitle("设置密码");
        }
    }

    @OnClick(R.id.confirmTv)
    public void onClick() {
        // The tracking event below fires on every tap, even when modifyPsd stopped early with a
        // toast.
        modifyPsd();
        if (type == TYPE_MODIFY) {
            TrackEvent.setPasswordButton3();
        } else if (type == TYPE_FORGET) {
            TrackEvent.setPasswordButton2();
        } else {
            TrackEvent.setPasswordButton1();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackPV.modifyPassword();
    }

    /**
     * 设置密码
     */
    private void modifyPsd() {
        String psd1 = passwordEt1.getText().toString();
        String psd2 = passwordEt2.getText().toString();
        // Both entries must pass the same rule before they are compared. So two valid but
        // different entries reach the mismatch toast, while an invalid entry stops at its own
        // message first.
        String passwordError = Util.verifyPassword(psd1);
        String confirmError = Util.verifyPassword(psd2);
        if (!Util.isEmpty(passwordError)) {
            Utils_Toast.show(passwordError);
            return;
        }// 验证新的登录密码
        if (!Util.isEmpty(confirmError)) {
            Utils_Toast.show("确认" + confirmError);
            return;
        }// 验证确认登录密码
        if (!psd1.equals(psd2)) {
            Utils_Toast.show("两个密码输入不一致，请重新输入");
            return;
        }// 判断两次输入的新密码是否一致
        AccountService.modifyPassword(TD_MODIFY_PASSWORD,getIdentification(),phone,memberId,psd1);
    }

    @Override
    public void refreshUI(int code, JsonResponse response) {
        super.refreshUI(code, response);
        boolean isSuccess = (response != null && "0000".equals(response.getRspCode()));
        // A null response or an unparsable body shows the response description, which may be null,
        // and returns.
        HashMap map = response == null ? null : response.getResponseBody(HashMap.class);
        if (map == null) {
            Utils_Toast.show(response == null ? null : response.getRspDesc());
            return;
        }
        Object msgCodeResult = map.get("MsgCode");
        String msgInfoResult = (String) map.get("MsgInfo");
        // The body is a plain HashMap, so MsgCode must equal Double 0 for this check to pass; an
        // Integer 0 would fail equals and fall through to the MsgInfo toast.
        if (isSuccess && Double.valueOf(0).equals(msgCodeResult)) {
            Utils_Toast.show("密码修改成功");
            // The screen closes only on confirmed success; on any failure the user stays here with
            // the entries still filled in.
            getActivity().finish();
        }else {
            Utils_Toast.show(msgInfoResult);
        }
    }
}
