package deeplink;

import android.os.Bundle;

/**
 * The deep link waiting to be opened, and the analytics parameters it brought. Set by
 * {@link app.core.DeepLinkHandler}; the screens that open the link clear it.
 */
public final class DeepLinkState {

    /** The category display setting (Application settings "category-display") that shows images. */
    public static final String categoryDisplayImages = "images";
    public static final String categoryDisplayStyle = categoryDisplayImages;
    public static final String categoryDisplayValue = categoryDisplayImages;

    /** The pending link, e.g. "https://host.page.link/items/42"; empty when none. */
    public static String deepLink = "";
    /** Where the pending link came from; empty when none. */
    public static String deepLinkSource = "";
    /** The pending link as the router keeps it across the splash; null when none. */
    public static String deepLinkUrl;
    /** The kind of the pending link: its first path segment ("categories", "items", ...). */
    public static String sDeepLink = "";
    /** The id the pending link points at: its last path segment. */
    public static String deepLinkId = "";
    /** A link whose item screen is open and goes back after adding to the cart; null when none. */
    public static String pendingDeepLink;

    /** Analytics parameters of the link, logged with add_to_cart_event. */
    public static Bundle addToCartBundle;
    public static Bundle eventParams;
    public static Bundle cartEventParams;
    /** Analytics parameters of the link, logged with purchase_event. */
    public static Bundle extras;

    /** Set when an address picked from the cart should lead back to the cart. */
    public static boolean returnToCart;

    private DeepLinkState() {
    }
}
