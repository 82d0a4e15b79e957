/*
 * WebView for a hosted payment page that turns on JavaScript and DOM storage, keeps http(s)
 * navigation inside itself, and hands other URI schemes to outside apps as browsable intents. A
 * caller starts it with load, which loads the URL and stores a listener. The listener is told of
 * URLs both when a link is followed and when the visited history updates, so it can receive the
 * same URL more than once. JavaScript alert, confirm and prompt dialogs are confirmed at once
 * without showing anything.
 */
package com.peldalio.sdk.android.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentView extends WebView {
    @Nullable
    private Function1<? super String, Unit> urlChangesListener;

    public PaymentView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.setupWebView();
    }

    private final void setupWebView() {
        this.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Multiple windows are off, so window-opening scripts do not create separate WebView
        // windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        this.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
                if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
                    try {
                        Intent intent = Intent.parseUri(url, 1);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector makes the system resolve the intent
                        // only by its action, data and category, so the URI cannot target a
                        // specific app component.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        PaymentView.this.getContext().startActivity(intent);
                        return true;
                    } catch (Throwable e) {
                        // No app can handle the URI; keep the current page instead of loading it
                        return true;
                    }
                } else {
                    Function1<? super String, Unit> listener = PaymentView.this.urlChangesListener;
                    if (listener != null) {
                        // The listener sees the URL before it starts loading, and
                        // doUpdateVisitedHistory usually reports it again later.
                        listener.invoke(url);
                    }
                }

                // Reached only for http(s) URLs. Returning true
                // skips the WebView's own navigation, because loadUrl has already started it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void doUpdateVisitedHistory(@Nullable WebView view, @Nullable String url, boolean isReload) {
                // Reports every history change, including reloads and in-page navigations that
                // shouldOverrideUrlLoading does not see.
                Function1<? super String, Unit> listener = PaymentView.this.urlChangesListener;
                if (listener != null) {
                    listener.invoke(url);
                }

                super.doUpdateVisitedHistory(view, url, isReload);
            }
        });
        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(@Nullable WebView view, @Nullable String url, @Nullable String message, @Nullable JsResult result) {
                if (result != null) {
                    // Confirming settles the script's call straight away. Returning true tells the
                    // WebView the dialog was handled, so none is shown.
                    result.confirm();
                }

                return true;
            }

            @Override
            public boolean onJsConfirm(@Nullable WebView view, @Nullable String url, @Nullable String message, @Nullable JsResult result) {
                if (result != null) {
                    result.confirm();
                }

                return true;
            }

            @Override
            public boolean onJsPrompt(@Nullable WebView view, @Nullable String url, @Nullable String message, @Nullable String defaultValue, @Nullable JsPromptResult result) {
                if (result != null) {
                    result.confirm();
                }

                return true;
            }
        });
    }

    public final void load(@NotNull String url, @NotNull Function1<? super String, Unit> listener) {
        // loadUrl only starts the load and WebViewClient callbacks arrive later, so the listener
        // set on the next line is in place before they run.
        this.loadUrl(url);
        this.urlChangesListener = listener;
    }
}
