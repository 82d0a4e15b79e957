/*
 * Loads the page named by the intent's url extra into a WebView, with JavaScript and DOM storage
 * on and a page client handed this activity, and shows the title extra in the header. A null or
 * empty url shows a translated alert instead, whose button listener is handed this activity, and
 * nothing is loaded. The back key walks the WebView's own history first and only reaches the
 * activity's default once there is nothing left to go back to.
 */
package com.ixravel.browser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import browser.BackButtonClickListener;
import browser.BackDialogClickListener;
import browser.BrowserPageClient;

/**
 * In-app browser: shows the page of the "url" extra under the "title" extra. Back steps back
 * through the pages it visited before closing; without a url it says so and closes.
 */
public class BrowserActivity extends BaseActivity {

    public WebView webView;
    public TextView title;
    public ImageButton back;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        webView = findViewById(R.id.web_view);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);

        String pageTitle = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A missing title extra shows as empty text.
        title.setText(pageTitle == null ? "" : pageTitle);
        back.setOnClickListener(new BackButtonClickListener(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new BrowserPageClient(this));
        // An empty string counts as a missing url; the return also keeps the loading dialog from
        // being shown for a page that is never requested.
        if (url == null || url.isEmpty()) {
            AppCache cache = AppCache.getInstance();
            showAlertDialog("", cache.translateWithFallback("page_not_available", "This page is not available."),
                    cache.translateWithFallback("ok", "OK"), new BackDialogClickListener(this));
            return;
        }
        showLoadingDialog();
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // webView is only assigned in onCreate, hence the null check.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
