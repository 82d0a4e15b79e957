/*
 * Applies a freshly loaded list of menu categories to the home page fragment when it runs. It
 * reveals the list, creates the adapter on first use or feeds the new categories into the existing
 * one, and then consumes any pending deep link held in DeepLinkState. A null or empty list leaves
 * both the screen and the deep link untouched.
 */
package app.menu2;

import android.view.View;

import deeplink.DeepLinkState;
import com.ixravel.base.BaseActivity;
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class MenuCategoriesUpdater implements Runnable {
    public final List<MenuCategory> categories;
    public final NewMenuHomePageFragment fragment;
    public final BaseActivity activity;

    @Override
    public final void run() {
        if (categories != null && !categories.isEmpty()) {
            fragment.hideTransientViews();
            fragment.binding.reviewList.setVisibility(View.VISIBLE);
            // The first run creates the adapter and stores it on the fragment, so later runs reuse
            // it.
            if (fragment.homeMenuAdapter == null) {
                fragment.homeMenuAdapter = new NewHomeMenuAdapter(activity, categories, fragment);
                Intrinsics.checkNotNull(fragment.homeMenuAdapter);
                fragment.binding.reviewList.setAdapter(fragment.homeMenuAdapter);
                Intrinsics.checkNotNull(fragment.homeMenuAdapter);
                fragment.homeMenuAdapter.notifyDataSetChanged();
            } else {
                // Reattaches the stored adapter if the list view has lost it, before the data is
                // swapped in place.
                if (fragment.binding.reviewList.getAdapter() == null) {
                    fragment.binding.reviewList.setAdapter(fragment.homeMenuAdapter);
                }
                NewHomeMenuAdapter adapter = fragment.homeMenuAdapter;
                if (adapter != null) {
                    adapter.categories = categories;
                    adapter.notifyDataSetChanged();
                }
            }

            // A pending deep link is opened once the categories are shown, then cleared.
            if (!DeepLinkState.deepLink.isEmpty()) {
                boolean handled = false;
                // Matching is case-sensitive and checks categories before items, so a link
                // containing both opens the category. A link matching neither stays pending for a
                // later run.
                if (StringsKt.contains(DeepLinkState.deepLink, "categories", false)) {
                    handled = true;
                    fragment.selectMenuCategory(DeepLinkState.deepLinkId);
                } else if (StringsKt.contains(DeepLinkState.deepLink, "items", false)) {
                    handled = true;
                    fragment.onMenuItemClicked(DeepLinkState.deepLinkId);
                }
                if (handled) {
                    DeepLinkState.deepLink = "";
                    DeepLinkState.deepLinkId = "";
                }
            }
        }
    }

    public MenuCategoriesUpdater(List<MenuCategory> categories, NewMenuHomePageFragment fragment, BaseActivity activity) {
        this.categories = categories;
        this.fragment = fragment;
        this.activity = activity;
    }
}
