/*
 * Switches the menu screen from loading to loaded. It hides the banner, tab, item and search
 * shimmers, the empty slider and the blocker, and shows the tab layout and the menu list. If an
 * order change is pending and the fragment is still attached, it then redraws the slides from the
 * slider presenter's current list. Each view access reads the binding again, so an unset binding
 * stops the sequence there, with the earlier visibility changes already applied.
 */
package app.menu2;

import databinding.FragmentMenuNewBinding;
import slider.SliderPresenter;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MenuViewsShower implements Runnable {
    public final NewMenuFragment fragment;

    public MenuViewsShower(NewMenuFragment newMenuFragment) {
        this.fragment = newMenuFragment;
    }

    @Override
    public final void run() {
        NewMenuFragment newMenuFragment = this.fragment;
        int defaultValue = NewMenuFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(newMenuFragment, "this$0");
        // Hide the loading placeholders and show the loaded menu views.
        Object object = newMenuFragment.binding;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FragmentMenuNewBinding)object).newMenuBannerShimmer.setVisibility(8);
        object = newMenuFragment.binding;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FragmentMenuNewBinding)object).newMenuTabsShimmer.setVisibility(8);
        object = newMenuFragment.binding;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FragmentMenuNewBinding)object).newMenuTabsShimmerText.setVisibility(8);
        object = newMenuFragment.binding;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FragmentMenuNewBinding)object).emptySlider.setVisibility(8);
        object = newMenuFragment.binding;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FragmentMenuNewBinding)object).newMenuItemShimmer.setVisibility(8);
        object = newMenuFragment.binding;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FragmentMenuNewBinding)object).newMenuItemSearchShimmer.setVisibility(8);
        object = newMenuFragment.binding;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FragmentMenuNewBinding)object).tabsLayout.setVisibility(0);
        object = newMenuFragment.binding;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FragmentMenuNewBinding)object).menuRecyclerView.setVisibility(0);
        object = newMenuFragment.binding;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FragmentMenuNewBinding)object).blocker.setVisibility(8);
        // The isAdded check limits the slide redraw to an attached fragment; a pending change on a
        // detached fragment leaves the slides untouched.
        if (newMenuFragment.isOrderChangePending && newMenuFragment.isAdded()) {
            object = newMenuFragment.sliderPresenter;
            if (object == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sliderPresenter");
                throw null;
            }
            object = ((SliderPresenter)object).sliders;
            Intrinsics.checkNotNullExpressionValue(object, "sliderPresenter.sliders");
            // The presenter's list is passed on as it is; the cast expects sliders to be an
            // ArrayList of Slide.
            newMenuFragment.showSlides((ArrayList<Slide>)object);
        }
    }
}
