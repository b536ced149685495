/*
 * Base Activity that registers as a network-result receiver for its whole lifetime, runs
 * permission requests with per-request callbacks, and drives a 60-second resend countdown on a
 * verification-code button. The countdown state is the button, its original text, the phone number
 * and the remaining seconds. tick redraws the button once a second until the count runs out, and
 * then resetCutDown restores the button. Stored send times let a new countdown for the same number
 * resume where an earlier one stopped.
 */
package com.tc.tickets.train.ui.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.qualerel.netframe.entity.JsonResponse;
import com.tc.tickets.train.R;
import com.tc.tickets.train.task.ActivityManager;
import com.tc.tickets.train.task.IController;
import com.tc.tickets.train.task.TaskManager;
import com.tc.tickets.train.task.permission.PermissionResultCallBack;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.utils.Utils_Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面基类：接收网络结果（IController）、权限申请、获取短信验证码的 60 秒倒计时
 */
public abstract class AC_CutDown extends FragmentActivity implements IController {

    protected LayoutInflater inflater;
    protected Resources resources;
    protected Context context;

    /** 两次获取验证码的间隔（秒） */
    static final int CUT_DOWN_SECONDS = 60;
    /**
     * Main-looper handler, so tick always runs on the UI thread, where it may touch the button.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pending callbacks keyed by request code. A second request with the same code, made before
     * the first returns, replaces the first callback.
     */
    private final SparseArray<PermissionResultCallBack> permissionCallBacks = new SparseArray<>();
    /** 倒计时中的按钮、它原来的文字和验证码时间的存储键（手机号），空闲时为 null */
    private TextView codeBtn;
    private CharSequence codeBtnText;
    private String codeKey;
    private int remain;

    /**
     * Shows remain, then decrements it. From 60 the button reads 60, 59 … 1 over 60 seconds, and
     * the tick after 1 ends the countdown and clears the stored send time.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remain <= 0) {
                resetCutDown();
                return;
            }
            codeBtn.setText(getString(R.string.code_count_down, remain--));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so they are already available while it runs.
        context = this;
        inflater = LayoutInflater.from(this);
        resources = getResources();
        super.onCreate(savedInstanceState);
        TaskManager.getInstance().registerUIController(this);
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so none runs against a destroyed screen.
        handler.removeCallbacks(tick);
        TaskManager.getInstance().unregisterUIController(this);
        ActivityManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public String getIdentification() {
        // Class name plus identity hash, so instances of the same screen class are told apart by
        // identity.
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    @Override
    public void refreshUI(int taskId, JsonResponse jsonResponse) {
    }

    @Override
    public void showErrMessage(int taskId, int errCode, String msg) {
        Utils_Toast.show(msg);
    }

    /**
     * 已有全部权限时直接 hasPermission，否则申请，结果交给 callBack
     * @param rationale 用户曾拒绝时提示的理由，可为空
     */
    public void performCodeWithPermission(int requestCode, PermissionResultCallBack callBack, String rationale, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.hasPermission();
            return;
        }
        permissionCallBacks.put(requestCode, callBack);
        // The rationale is shown only when the platform advises it, and only the first missing
        // permission is asked about.
        if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(this, missing.get(0))) {
            Utils_Toast.show(rationale);
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionResultCallBack callBack = permissionCallBacks.get(requestCode);
        if (callBack == null) {
            return;
        }
        // Removed before calling back, so the callback may start a new request with the same code.
        permissionCallBacks.remove(requestCode);
        // An empty result, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.hasPermission();
        } else {
            callBack.noPermission();
        }
    }

    /** 没有倒计时在进行 */
    public boolean canCount() {
        return codeBtn == null;
    }

    /**
     * 在 btn 上开始倒计时（进行中时不做任何事）。mobile 上次取码不足 60 秒时接着剩下的时间数，
     * 否则记下本次取码时间（GlobalSharedPrefsUtils.getCodeTimeOffset 据此判断能否再发）。
     */
    public void countDown(TextView btn, String mobile) {
        if (!canCount()) {
            return;
        }
        int offset = GlobalSharedPrefsUtils.getCodeTimeOffset(mobile);
        // Resumes a recent countdown: an offset of 20 gives a remain of 40. An offset of 0, or of
        // 60 and above, starts afresh and records a new send time.
        if (offset > 0 && offset < CUT_DOWN_SECONDS) {
            remain = CUT_DOWN_SECONDS - offset;
        } else {
            GlobalSharedPrefsUtils.saveCodeTime(mobile);
            remain = CUT_DOWN_SECONDS;
        }
        codeBtn = btn;
        codeBtnText = btn.getText();
        codeKey = mobile;
        btn.setEnabled(false);
        // The first tick runs at once, so the count shows without a one-second delay.
        tick.run();
    }

    /** 结束倒计时并清除取码时间，可立即重新获取 */
    public void resetCutDown() {
        if (codeKey != null) {
            GlobalSharedPrefsUtils.clearCodeTime(codeKey);
        }
        stop();
    }

    /** 结束倒计时，保留取码时间（再次倒计时接着剩下的秒数） */
    public void stop() {
        handler.removeCallbacks(tick);
        if (codeBtn != null) {
            codeBtn.setText(codeBtnText);
            codeBtn.setEnabled(true);
        }
        codeBtn = null;
        codeKey = null;
    }
}
