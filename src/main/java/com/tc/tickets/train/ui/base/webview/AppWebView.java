/*
 * A WebView with JavaScript, DOM and database storage, an app cache in a private "cache" directory
 * and file access turned on, and zoom off. It removes all cookies once during construction and
 * again after destroy. The one- and two-argument constructors chain into the three-argument one,
 * so every instance goes through the same setup.
 */
package com.tc.tickets.train.ui.base.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AppWebView extends WebView {

	private Context context = null;

	public AppWebView(Context context) {
		this(context, null);
	}

	public AppWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public AppWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		clearCookie(); // 清除初始化前多余的cookie
		init(context);
	}

	private void init(Context context) {
		// Stored before initWebSettings, which reads it for the app cache path.
		this.context = context;
		initWebSettings();
	}

	@Override
	public void destroy() {
		super.destroy();
		// webview销毁也清除cookie
		clearCookie();
	}

	/**
	 * 配置WebSettings
	 */
	private void initWebSettings() {
		WebSettings webSettings = getSettings();

		webSettings.setJavaScriptEnabled(true);

		// 不支持缩放
		webSettings.setSupportZoom(false);

		// 默认使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// 开启DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		// 开启Database storage API 功能
		webSettings.setDatabaseEnabled(true);
		// 开启Application Cache功能
		webSettings.setAppCacheEnabled(true);
		// 设置application cache 路径
		webSettings.setAppCachePath(context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
		// 允许访问文件
		webSettings.setAllowFileAccess(true);
	}

	private void initUserAgent(WebSettings ws) {
	}

	public final void resetUserAgent() {
	}

	/**
	 * 清除全部Cookie
	 */
	private void clearCookie() {
		// removeAllCookie is the call for releases before Lollipop; from Lollipop on,
		// removeAllCookies runs without a completion callback.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().removeAllCookie();
		} else {
			CookieManager.getInstance().removeAllCookies(null);
		}
	}

}
