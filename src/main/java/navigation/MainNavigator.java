package navigation;

import android.widget.ImageView;

/**
 * The main screen as the menu screens see it: an added item's image flies to its cart.
 */
public interface MainNavigator {
    void flyToCart(ImageView imageView, String imageUrl);
}
