package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixravel.browser.BrowserActivity;

/**
 * Opens web pages of the service in the in-app browser.
 */
public final class Navigator {

    private Navigator() {
    }

    /** Opens the web ordering page of a concept: the service's address with ?concept=key. */
    public static void openLink(Context context, String baseUrl, String conceptKey) {
        Uri link = Uri.parse(baseUrl).buildUpon().appendQueryParameter("concept", conceptKey == null ? "" : conceptKey).build();
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("title", conceptKey);
        intent.putExtra("url", link.toString());
        context.startActivity(intent);
    }
}
