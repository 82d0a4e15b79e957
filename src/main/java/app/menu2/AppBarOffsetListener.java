/*
 * Reacts to the collapsing app bar on the menu screen. It eases the search box's bottom margin
 * between two dimension sizes, fades the tab cards in step and hides the order-type card once the
 * bar is fully collapsed. Results go into shared fragment fields: the padding into
 * selectedPosition, the alpha into scaleFactor and the bar state into isOrderBarVisible. The
 * padding work has its own try block, so a failure there still lets the visibility update run.
 */
package app.menu2;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import deeplink.DeepLinkState;
import com.google.android.material.appbar.AppBarLayout;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.tazaj.tazaapp.R;
import app.core.AppCache;
import kotlin.jvm.internal.Intrinsics;
import menu.MenuCategoryAdapter;
import kotlin.text.StringsKt;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NewMenuFragment fragment;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        try {
            int scrollRange = Math.abs(appBarLayout.getTotalScrollRange());
            int newOffset = Math.abs(verticalOffset);
            try {
                Context act = fragment.getActivity();
                if (act != null) {
                    int padding = act.getResources().getDimensionPixelSize(R.dimen.search_box_bottom_padding);
                    int desiredPadding = act.getResources().getDimensionPixelSize(R.dimen.search_box_desired_bottom_padding);
                    // When the category display setting differs, ignoring case, from
                    // DeepLinkState.categoryDisplayValue, the text-only pair of sizes is used
                    // instead.
                    if (!StringsKt.equals(AppCache.getInstance().getApplication().getAttributes().getSettings().categoryDisplay, DeepLinkState.categoryDisplayValue, true)) {
                        padding = act.getResources().getDimensionPixelSize(R.dimen.search_box_bottom_padding_text_only);
                        desiredPadding = act.getResources().getDimensionPixelSize(R.dimen.search_box_desired_bottom_padding_text_only);
                    }
                    // Integer arithmetic gives the scroll pixels per pixel of padding. Example:
                    // range 300, padding 40 and desired 10 give 300/30 = 10; at offset 100
                    // remaining is 200, fraction is 20 and the new padding is 30. Equal sizes
                    // divide by zero here, and a range smaller than the padding span makes this 0
                    // so the next division throws; the inner catch absorbs both.
                    int scrollRemainingPercentage = scrollRange / (padding - desiredPadding);
                    int remaining = scrollRange - newOffset;
                    int fraction = remaining / scrollRemainingPercentage;
                    int newPadding = desiredPadding + fraction;
                    newPadding = newPadding > padding ? padding : newPadding;
                    fragment.selectedPosition = newPadding;
                    // Gives the part of the range still expanded, from 0 to 1; in the example 200
                    // / 3 / 100 is about 0.67, which becomes the tab cards' alpha.
                    fragment.scaleFactor = remaining / (scrollRange / 100f) / 100;
                    int len = fragment.getTabCardViews().size();
                    for (int i = 0; i < len; i++) {

                        CardView view = fragment.getTabCardViews().get(i);
                        if (view != null) {
                            view.setAlpha(fragment.scaleFactor);
                        }
                        CardView view2 = fragment.getTabCardViews().get(i);
                        if(view2 != null) {
                            view2.invalidate();
                        }
                    }
                    fragment.setViewBottomMargin(fragment.binding.searchBox, newPadding);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            // Fully collapsed means the offset has reached the total range, and with a range of 0
            // this holds at once.
            if (newOffset >= scrollRange) {
                fragment.binding.cardOrderTypeContainer.setVisibility(View.GONE);
                fragment.isOrderBarVisible = false;
            } else {
                fragment.isOrderBarVisible = true;
                fragment.binding.cardOrderTypeContainer.setVisibility(View.VISIBLE);
            }
            MenuCategoryAdapter categoryAdapter = fragment.getCategoryAdapter();
            boolean isOrderBarVisible = fragment.isOrderBarVisible;
            if (categoryAdapter.categories.length == 0) {
                categoryAdapter.isClosed = isOrderBarVisible;
                categoryAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored2) {
            // Reapplies the padding from the last successful pass unless selectedPosition holds
            // -1.
            if (fragment.selectedPosition != -1) {
                fragment.setViewBottomMargin(fragment.binding.searchBox, fragment.selectedPosition);
            }
            ignored2.printStackTrace();
        }
    }

    public AppBarOffsetListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }
}
