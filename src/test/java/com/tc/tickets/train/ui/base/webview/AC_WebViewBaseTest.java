/*
 * Opens AC_WebViewBase from the intent that its static startActivity records on a caller activity,
 * then checks the title bar. A given title is shown as it is, and the url reaches the AppWebView,
 * read back through its shadow. Without a title, the title reported to the page's chrome client is
 * shown instead.
 */
package com.tc.tickets.train.ui.base.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tc.tickets.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AC_WebViewBaseTest {

    private AC_WebViewBase open(Intent intent) {
        return Robolectric.buildActivity(AC_WebViewBase.class, intent).setup().get();
    }

    @Test
    public void showsThePageUnderItsTitle() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        String url = "file:///android_asset/html/terms_index.html";
        AC_WebViewBase.startActivity(caller, "服务条款", url);
        AC_WebViewBase page = open(shadowOf(caller).getNextStartedActivity());
        assertEquals("服务条款", ((TextView) page.findViewById(R.id.web_title_tv)).getText().toString());
        assertEquals(url, shadowOf((AppWebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void withoutATitleShowsThePagesOwn() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        AC_WebViewBase.startActivity(caller, "http://api.example/notice/1");
        AC_WebViewBase page = open(shadowOf(caller).getNextStartedActivity());
        AppWebView web = (AppWebView) page.findViewById(R.id.web_view);
        // Calls the WebChromeClient that the activity installed, as a page load would, so the
        // title bar must follow onReceivedTitle when no title was passed.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "公告");
        assertEquals("公告", ((TextView) page.findViewById(R.id.web_title_tv)).getText().toString());
    }
}
