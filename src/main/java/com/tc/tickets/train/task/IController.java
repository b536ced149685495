package com.tc.tickets.train.task;

import com.qualerel.netframe.entity.JsonResponse;

/** 接收网络请求结果的界面 */
public interface IController {

    /** TaskManager 用来找到本界面的标识 */
    String getIdentification();

    /** 业务结果（任何 rspCode） */
    void refreshUI(int taskId, JsonResponse jsonResponse);

    /** 网络或解析失败 */
    void showErrMessage(int taskId, int errCode, String msg);
}
