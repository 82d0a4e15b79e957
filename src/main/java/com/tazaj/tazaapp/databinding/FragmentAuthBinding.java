/*
 * Holds typed references to the auth layout's close button, tab strip and pager, found once in
 * bind. Callers inflate fragment_auth, pass its root to bind and use the public fields. The
 * private constructor lets only bind create an instance.
 */
package com.tazaj.tazaapp.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tazaj.tazaapp.R;

/**
 * Views of the auth screen (layout fragment_auth): the sign-in/register tabs, their pager and the
 * close button.
 */
public final class FragmentAuthBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageButton close;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager viewPager;

    private FragmentAuthBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.close = close;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds an inflated fragment_auth; throws naming the first view the layout lacks. */
    @NonNull
    public static FragmentAuthBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so when a lookup fails the thrown message
        // names that view's resource.
        int id = R.id.close;
        ImageButton close = ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    // The cast assumes the layout's root is a LinearLayout; another root type
                    // throws ClassCastException here.
                    return new FragmentAuthBinding((LinearLayout) rootView, close, tabLayout, viewPager);
                }
            }
        }
        // Reached only when one of the three lookups returned null; views after the failing one
        // are not searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
