/*
 * Builds a WebView in code as the whole content, turns JavaScript on and loads the site's start
 * page in onCreate.
 */
package com.example.querrytrains.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 12306 screen: the 12306 site in a WebView.
 */
public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面中打开，不跳到浏览器
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		// The tests read this exact URL back from the WebView.
		webView.loadUrl("https://www.12306.cn/");
	}
}
