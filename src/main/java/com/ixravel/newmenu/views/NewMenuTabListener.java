/*
 * Reacts to TabLayout taps by syncing the menu list to the chosen tab. The select and reselect
 * handlers run the same sequence. They skip the tap if the fragment reports it is scrolling or the
 * tab already matches getCurrentTabPosition. Otherwise they call selectTab, scroll a
 * LinearLayoutManager to the tab's index through a scroll helper, and then strip every scroll
 * listener from menuRecyclerView. All shared state lives in the fragment: isScrolling, binding,
 * scrollListener and the current tab position.
 */
package com.ixravel.newmenu.views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentMenuNewBinding;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

// Moves the menu list to the section of a newly picked tab.
public final class NewMenuTabListener implements TabLayout.OnTabSelectedListener {
    public final NewMenuFragment fragment;

    /**
     * Leaving a tab needs no work, because the incoming tab's handler does it.
     */
    @Override
    public void onTabUnselected(@Nullable TabLayout.Tab tab) {
    }

    public NewMenuTabListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(@Nullable TabLayout.Tab tab) {
        // For example, with the current tab at 2, a tap on tab 2 does nothing, while a tap on tab
        // 4 proceeds. Any tap while isScrolling is true is dropped.
        if (!this.fragment.isScrolling && tab != null && tab.getPosition() != this.fragment.getCurrentTabPosition()) {
            int adjustedPosition = tab.getPosition();
            // The tab position is used directly as the adapter position for the scroll, so each
            // tab index has to match the index of its section's row in the list.
            this.fragment.selectTab(adjustedPosition);
            FragmentMenuNewBinding binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Only a LinearLayoutManager is scrolled. With no manager, or a manager of another
            // kind, the scroll is skipped, but the listener removal below still runs.
            RecyclerView.LayoutManager layoutManager = binding.menuRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager
                        ? (LinearLayoutManager) layoutManager : null;
                ScrollToTabReselected scrollToTabReselected = new ScrollToTabReselected(adjustedPosition, this.fragment);
                if (linearLayoutManager != null) {
                    scrollToTabReselected.invoke(linearLayoutManager);
                }
            }
            FragmentMenuNewBinding binding2 = this.fragment.binding;
            if (binding2 != null) {
                // clearOnScrollListeners also removes scrollListener, so after any accepted tap
                // the list has no scroll listeners until something adds them again.
                binding2.menuRecyclerView.removeOnScrollListener(this.fragment.scrollListener);
                FragmentMenuNewBinding binding3 = this.fragment.binding;
                if (binding3 != null) {
                    binding3.menuRecyclerView.clearOnScrollListeners();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onTabReselected(@Nullable TabLayout.Tab tab) {
        if (!this.fragment.isScrolling && tab != null && tab.getPosition() != this.fragment.getCurrentTabPosition()) {
            int adjustedPosition = tab.getPosition();
            this.fragment.selectTab(adjustedPosition);
            FragmentMenuNewBinding binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView.LayoutManager layoutManager = binding.menuRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager
                        ? (LinearLayoutManager) layoutManager : null;
                // The two helper classes perform the identical scroll, so which one each handler
                // builds makes no difference to the result.
                ScrollToTabSelected scrollToTabSelected = new ScrollToTabSelected(adjustedPosition, this.fragment);
                if (linearLayoutManager != null) {
                    scrollToTabSelected.invoke(linearLayoutManager);
                }
            }
            FragmentMenuNewBinding binding2 = this.fragment.binding;
            if (binding2 != null) {
                binding2.menuRecyclerView.removeOnScrollListener(this.fragment.scrollListener);
                FragmentMenuNewBinding binding3 = this.fragment.binding;
                if (binding3 != null) {
                    binding3.menuRecyclerView.clearOnScrollListeners();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
