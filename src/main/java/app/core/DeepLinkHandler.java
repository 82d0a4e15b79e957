package app.core;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import deeplink.DeepLinkState;

/**
 * Stores a deep link (from a push notification) in {@link DeepLinkState} until a screen opens it.
 */
public final class DeepLinkHandler {

    private DeepLinkHandler() {
    }

    /**
     * Keeps link as the pending deep link: "https://host.page.link/items/42" is kind "items" with
     * id "42". Its analytics parameters (the link, its kind and id, and any utm_* query values)
     * go with the add-to-cart and purchase events.
     */
    public static void handle(String link) {
        if (link == null || link.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(link);
        List<String> segments = uri.getPathSegments();
        String kind = segments.isEmpty() ? "" : segments.get(0);
        String id = segments.size() > 1 ? segments.get(segments.size() - 1) : "";

        DeepLinkState.deepLink = link;
        DeepLinkState.deepLinkUrl = link;
        DeepLinkState.deepLinkSource = "notification";
        DeepLinkState.sDeepLink = kind;
        DeepLinkState.deepLinkId = id;

        Bundle params = new Bundle();
        params.putString("deep_link", link);
        params.putString("deep_link_type", kind);
        params.putString("deep_link_id", id);
        params.putString("deep_link_source", DeepLinkState.deepLinkSource);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                if (name.startsWith("utm_")) {
                    params.putString(name, uri.getQueryParameter(name));
                }
            }
        }
        DeepLinkState.addToCartBundle = new Bundle(params);
        DeepLinkState.eventParams = new Bundle(params);
        DeepLinkState.cartEventParams = new Bundle(params);
        DeepLinkState.extras = new Bundle(params);
    }
}
