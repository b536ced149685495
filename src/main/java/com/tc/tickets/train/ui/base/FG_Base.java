/*
 * Base Fragment that joins the app's plumbing for its lifetime. In onCreate it registers as a
 * network-result receiver, joins EventBus when a subclass declares @Subscribe methods, and listens
 * for connectivity changes on the application context; onDestroy undoes all three. onCreateView
 * inflates the layout, binds ButterKnife and only then calls init, and onDestroyView unbinds.
 * Permission requests are delegated to the host Activity.
 */
package com.tc.tickets.train.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.netframe.entity.JsonResponse;
import com.tc.tickets.train.task.IController;
import com.tc.tickets.train.task.TaskManager;
import com.tc.tickets.train.task.permission.PermissionResultCallBack;
import com.tc.tickets.train.utils.Utils_Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局 getLayoutId，ButterKnife 绑定后调用 init；接收网络结果（IController）；
 * 有 @Subscribe 方法的子类登记到 EventBus；网络连通变化时调用 isConnected
 */
public abstract class FG_Base extends Fragment implements IController {

    private Unbinder mUnbinder;
    private Context mAppContext;

    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // CONNECTIVITY_ACTION is sticky, so registering delivers the last broadcast at once;
            // skipping it means isConnected fires only on later broadcasts.
            if (!isInitialStickyBroadcast()) {
                // The extra defaults to false, so a broadcast without it counts as connected.
                isConnected(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
            }
        }
    };

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskManager.getInstance().registerUIController(this);
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        // The same application context is kept for unregistering in onDestroy, so that step does
        // not depend on the Activity still being attached.
        mAppContext = getActivity().getApplicationContext();
        mAppContext.registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        mUnbinder = ButterKnife.bind(this, view);
        // init runs after binding, so subclasses can use their bound views there.
        init();
        return view;
    }

    /** 本界面的根布局 */
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().unregisterUIController(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mAppContext.unregisterReceiver(mNetReceiver);
    }

    /** EventBus 不接受没有 @Subscribe 方法的对象 */
    private boolean hasSubscriber() {
        // Walks from the runtime class up to, but not including, FG_Base. getDeclaredMethods
        // covers private methods but not inherited ones, hence the walk.
        for (Class<?> c = getClass(); c != FG_Base.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getIdentification() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    @Override
    public void refreshUI(int taskId, JsonResponse jsonResponse) {
    }

    @Override
    public void showErrMessage(int taskId, int errCode, String msg) {
        Utils_Toast.show(msg);
    }

    /** 网络连通（true）或断开（false） */
    public void isConnected(boolean isConnected) {
    }

    /**
     * The request and its callback live in the host Activity, so the host must extend AC_CutDown
     * or the cast fails with a ClassCastException.
     */
    public void performCodeWithPermission(int requestCode, PermissionResultCallBack callBack, String rationale, String... permissions) {
        ((AC_CutDown) getActivity()).performCodeWithPermission(requestCode, callBack, rationale, permissions);
    }
}
