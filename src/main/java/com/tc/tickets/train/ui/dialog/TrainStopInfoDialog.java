/*
 * Shows a web page in a popup. The constructor turns on JavaScript for the WebView, loads the
 * given URL and makes the close text dismiss the popup.
 */
package com.tc.tickets.train.ui.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.tc.tickets.train.R;

/**
 * 经停站信息框：网页显示车次的经停信息
 */
public class TrainStopInfoDialog extends BasePopupDialog {

    public TrainStopInfoDialog(Context context, String url) {
        super(context);
        WebView webView = (WebView) mView.findViewById(R.id.stopInfo_web);
        // This is set before loadUrl so that scripts on the first page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        mView.findViewById(R.id.stopInfoClose_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_train_stop_info;
    }
}
