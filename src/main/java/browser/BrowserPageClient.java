/*
 * Each time the web view reports a finished page load, runs the default WebViewClient handling
 * first and then closes the browser activity's dialogs.
 */
package browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixravel.browser.BrowserActivity;

public final class BrowserPageClient extends WebViewClient {
    public final BrowserActivity activity;

    public BrowserPageClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.activity.dismissDialogs();
    }
}
