package newmenu;

import android.view.View;

/** Swallows taps on the search results panel so they don't reach the menu beneath it. */
public final class SearchLayoutClickListener implements View.OnClickListener {
    public static final SearchLayoutClickListener INSTANCE = new SearchLayoutClickListener();

    @Override
    public void onClick(View view) {
    }
}
