package com.ixravel.favorites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.tubb.smrv.SwipeMenuRecyclerView;

/**
 * The views of fragment_favorites under the names the favourites screen uses: the touch blocker
 * and shimmer shown while loading, the list, the search box and the empty state (its title and
 * the no-match text).
 */
public final class CardListItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /** R.id.blocker: covers the screen while the favourites load. */
    @NonNull
    public final View placeholderView;

    @NonNull
    public final ImageView dummyImage;

    @NonNull
    public final ConstraintLayout favoritesLayout;

    /** R.id.new_menu_item_search_shimmer. */
    @NonNull
    public final ShimmerFrameLayout shimmerView;

    /** R.id.recycler_view: the favourites. */
    @NonNull
    public final SwipeMenuRecyclerView badgeView;

    /** R.id.search. */
    @NonNull
    public final EditText priceView;

    @NonNull
    public final MaterialCardView searchContainer;

    /** R.id.search_empty_layout: shown instead of the list when it is empty. */
    @NonNull
    public final LinearLayout bottomLayout;

    /** R.id.search_empty_text: "no favourites". */
    @NonNull
    public final AppCompatTextView progressBar;

    /** R.id.search_empty_text_desc: shown when a search matched nothing. */
    @NonNull
    public final AppCompatTextView footerLayout;

    public CardListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View blocker,
            @NonNull ImageView dummyImage, @NonNull ConstraintLayout favoritesLayout,
            @NonNull ShimmerFrameLayout shimmer, @NonNull SwipeMenuRecyclerView recyclerView,
            @NonNull EditText search, @NonNull MaterialCardView searchContainer,
            @NonNull LinearLayout searchEmptyLayout, @NonNull AppCompatTextView searchEmptyText,
            @NonNull AppCompatTextView searchEmptyTextDesc) {
        this.rootView = rootView;
        this.placeholderView = blocker;
        this.dummyImage = dummyImage;
        this.favoritesLayout = favoritesLayout;
        this.shimmerView = shimmer;
        this.badgeView = recyclerView;
        this.priceView = search;
        this.searchContainer = searchContainer;
        this.bottomLayout = searchEmptyLayout;
        this.progressBar = searchEmptyText;
        this.footerLayout = searchEmptyTextDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
