/*
 * Uses no layout file: a single WebView made in code fills the screen, so it is the only child of
 * the content frame, which is where NewsListTest finds it.
 */
package com.prinetia.greece.clockrss;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the intent extra "url".
 */
public class ReadNews extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// Links and redirects stay in this view instead of leaving for a browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
