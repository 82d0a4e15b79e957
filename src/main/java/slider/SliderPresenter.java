/*
 * Picks a slider id with sliderId, fetches its slides through MenuService and parses the
 * response's "data" array into Slide objects. The result replaces the shared sliders list before
 * the view shows either the slides or its empty state. onSlideClicked sends a tapped slide to a
 * category, a menu item or a Uri, depending on its action type.
 */
package slider;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Slide;

import org.json.JSONObject;

import java.util.ArrayList;

import app.core.AppCache;
import app.network.ApiClient;
import app.network.MenuService;
import app.network.ResponseCallback;

/**
 * Loads the banner slides of the application's slider (AppCache "SliderId", else the concept) and
 * opens what a tapped slide points to.
 */
public class SliderPresenter {

    public final SliderView view;
    /**
     * Holds the slides of the last load; an empty id, a failed call or an unreadable answer leave
     * it empty.
     */
    public final ArrayList<Slide> sliders = new ArrayList<>();

    public SliderPresenter(SliderView view) {
        this.view = view;
    }

    /** The slider shown on the menu: the stored slider id, else the concept's slider. */
    public String sliderId() {
        String conceptId = AppCache.getInstance().getConcept() != null ? AppCache.getInstance().getConcept().getId() : null;
        // The concept id is only the default, so a stored "SliderId" wins; with neither, the
        // result is null and loadSlides shows the empty state.
        return AppCache.getInstance().prefs.getString("SliderId", conceptId);
    }

    public void loadSlides() {
        String sliderId = sliderId();
        if (sliderId == null || sliderId.isEmpty()) {
            sliders.clear();
            view.showEmptySlides();
            return;
        }
        ApiClient.enqueue(ApiClient.Companion.create(MenuService.class).getSlides(sliderId), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                ArrayList<Slide> slides;
                try {
                    // Any failure here, such as a null answer, non-JSON text or a missing "data"
                    // key, is caught and becomes an empty list.
                    String list = new JSONObject(data.toString()).getJSONArray("data").toString();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds Slide objects.
                    slides = new Gson().fromJson(list, new TypeToken<ArrayList<Slide>>() { }.getType());
                } catch (Exception e) {
                    slides = new ArrayList<>();
                }
                sliders.clear();
                sliders.addAll(slides);
                if (slides.isEmpty()) {
                    view.showEmptySlides();
                } else {
                    // The view gets its own copy of the list, so changing it leaves sliders
                    // untouched.
                    view.showSlides(new ArrayList<>(slides));
                }
            }

            @Override
            public void onError(Object error) {
                sliders.clear();
                view.showEmptySlides();
            }
        });
    }

    public void loadSliders() {
        loadSlides();
    }

    /** "category" opens the category, "item" the item, "url"/"link" the address. */
    public void onSlideClicked(Slide slide) {
        String type = slide.getActionType() == null ? "" : slide.getActionType();
        String value = slide.getActionValue() == null ? "" : slide.getActionValue();
        // For example, a slide of type "category" with value "12" calls onCategorySelected("12").
        // Any other type, a missing one included, parses the value as a Uri; an empty value opens
        // nothing.
        switch (type) {
            case "category":
                view.onCategorySelected(value);
                break;
            case "item":
                view.openMenuItem("", value);
                break;
            default:
                if (!value.isEmpty()) {
                    view.openUri(Uri.parse(value));
                }
        }
    }
}
