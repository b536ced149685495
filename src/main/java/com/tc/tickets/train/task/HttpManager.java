/*
 * Routes the outcome of a network call back to whichever screen is registered under a given
 * identification. request can put a progress dialog on that screen, then passes the request and an
 * anonymous callback to i.a().a. Every callback path first dismisses the dialog, then looks the
 * screen up again in TaskManager, so a screen that went away in the meantime simply receives
 * nothing. Business errors arrive through refreshUI like ordinary responses, while onError goes to
 * showErrMessage.
 */
package com.tc.tickets.train.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.qualerel.netframe.b_2;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.i;

/** 发出请求，结果只送给标识为 remark 的界面 */
public class HttpManager {

    /**
     * One shared instance; the class keeps no state of its own between calls.
     */
    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param actionId    任务id，随结果带回
     * @param remark      发起界面的标识
     * @param showLoading 请求期间在发起界面上显示进度框
     */
    public void request(final int actionId, final String remark, i request, boolean showLoading) {
        // Null when showLoading is false, or when no live Activity can be found for remark.
        final ProgressDialog loading = showLoading ? showLoading(TaskManager.getInstance().get(remark)) : null;
        i.a().a(request, new b_2() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                IController controller = done();
                if (controller != null) controller.refreshUI(actionId, response);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                onSuccess(response, info);
            }

            @Override
            public void onError(int code, String msg, RequestInfo info) {
                IController controller = done();
                if (controller != null) controller.showErrMessage(actionId, code, msg);
            }

            private IController done() {
                // The checks keep dismiss from running on a dialog that is already hidden or whose
                // owner Activity is destroyed.
                if (loading != null && loading.isShowing() && !loading.getOwnerActivity().isDestroyed()) loading.dismiss();
                return TaskManager.getInstance().get(remark);
            }
        });
    }

    private static ProgressDialog showLoading(IController controller) {
        Activity activity = controller instanceof Activity ? (Activity) controller
                : controller instanceof Fragment ? ((Fragment) controller).getActivity() : null;
        if (activity == null || activity.isFinishing()) return null;
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setMessage("加载中...");
        dialog.show();
        return dialog;
    }
}
