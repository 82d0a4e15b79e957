/*
 * Performs the same scroll as ScrollToTabReselected: the row at the stored position is placed
 * below the top by the menu list's layout-params height.
 */
package com.ixravel.newmenu.views;

import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.FragmentMenuNewBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Scrolls to the tab's position, offset by the height of the menu list.
public final class ScrollToTabSelected extends Lambda<Unit> implements Function1<LinearLayoutManager, Unit> {
    public final NewMenuFragment fragment;
    /**
     * The adapter index to bring into view, fixed when the helper is created.
     */
    public final int position;

    public ScrollToTabSelected(int i, NewMenuFragment newMenuFragment) {
        super(1);
        this.position = i;
        this.fragment = newMenuFragment;
    }

    @Override
    public Unit invoke(LinearLayoutManager it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LinearLayoutManager linearLayoutManager = it;
        int i = this.position;
        FragmentMenuNewBinding binding = this.fragment.binding;
        if (binding != null) {
            // An unset binding throws UninitializedPropertyAccessException. Otherwise, a stored
            // position of 3 with a list height of 800 px places row 3 at 800 px below the top
            // padding.
            linearLayoutManager.scrollToPositionWithOffset(i, binding.menuRecyclerView.getLayoutParams().height);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
