/*
 * Opens the system share chooser with the first ShareBean's title and content, optionally filling
 * in a count; a null or empty list shows a toast instead.
 */
package com.tc.tickets.train.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tc.tickets.train.request.bean.ShareBean;
import com.tc.tickets.train.utils.Utils_Toast;

import java.util.ArrayList;

/**
 * 分享订单：服务端给出的分享文案交给系统分享面板
 */
public class ShareUtil {

    /** 文案中抢票次数的占位 */
    static final String ROB_TICKET_NUM = "{robTicketNum}";

    public static void shareOrderDetail(Context context, ArrayList<ShareBean> shares) {
        shareOrderDetail(context, shares, null);
    }

    public static void shareOrderDetail(Context context, ArrayList<ShareBean> shares, String robTicketNum) {
        if (shares == null || shares.isEmpty()) {
            Utils_Toast.show("暂无分享内容");
            return;
        }
        // Only the first share entry is used; any others are ignored.
        ShareBean share = shares.get(0);
        String text = share.getContent();
        if (robTicketNum != null) {
            // For example, content "抢了{robTicketNum}次" with robTicketNum "12" becomes "抢了12次";
            // when robTicketNum is null the placeholder stays in the text.
            text = text.replace(ROB_TICKET_NUM, robTicketNum);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, share.getTitle()).putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "分享到");
        if (!(context instanceof Activity)) {
            // A context that is not an Activity has no task to start into, so Android needs
            // NEW_TASK here.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
