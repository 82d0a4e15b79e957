package slider;

import android.net.Uri;

import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

/** The screen that shows the banner slider and reacts to a tapped slide. */
public interface SliderView {

    void showSlides(ArrayList<Slide> slides);

    void showEmptySlides();

    void showCategoryBanners(ArrayList<Slide> banners);

    /** A slide that opens a web page or a deep link. */
    void openUri(Uri uri);

    /** A slide that opens a menu item. */
    void openMenuItem(String categoryId, String menuItemId);

    /** A slide that opens a menu category. */
    void onCategorySelected(String menuCategoryId);
}
