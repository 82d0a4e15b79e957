/*
 * Holds direct references to the views of the menu screen under a ConstraintLayout root. These
 * include a Material app bar with a collapsing toolbar, a ViewPager2 slider with page dots, search
 * controls, two RecyclerView lists, shimmer placeholders and a total area. The constructor only
 * stores the thirty-six views it is given, in field order. It inflates nothing, so the caller must
 * pass views from one inflated layout. getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixravel.views.CenteringTabLayout;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

/**
 * Views of the menu screen (fragment_menu_new): app bar with slider, order-type card, search box and
 * category tabs, the item list, the search results panel and the cart total bar.
 */
public final class FragmentMenuNewBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;
    /**
     * appBarLayout and mainToolbar are Material app bar views; how they nest and collapse is set
     * by the layout file, not by this class.
     */
    @NonNull public final AppBarLayout appBarLayout;
    /**
     * blocker, space, spaceTwo and emptySlider are plain View fields with no content of their own
     * beyond size, background and visibility.
     */
    @NonNull public final View blocker;
    @NonNull public final AppCompatTextView branchName;
    @NonNull public final AppCompatTextView btnViewBag;
    @NonNull public final FrameLayout cardClose;
    @NonNull public final ConstraintLayout cardOrderType;
    @NonNull public final CardView cardOrderTypeContainer;
    @NonNull public final FrameLayout cardSearch;
    @NonNull public final CardView cardSearchContainer;
    @NonNull public final AppCompatImageView cartIcon;
    @NonNull public final TextView cartQuantity;
    /**
     * StrokeDotsIndicator draws one dot per page once attached to a pager with its attachTo call,
     * which screen code must make for sliderViewPager.
     */
    @NonNull public final StrokeDotsIndicator dotsIndicator;
    @NonNull public final View emptySlider;
    @NonNull public final CollapsingToolbarLayout mainToolbar;
    @NonNull public final RelativeLayout menuContent;
    /**
     * menuItemsSearchList and menuRecyclerView are the two RecyclerView fields; each shows rows
     * only after screen code sets its adapter and layout manager.
     */
    @NonNull public final RecyclerView menuItemsSearchList;
    @NonNull public final RecyclerView menuRecyclerView;
    /**
     * There are five ShimmerFrameLayout placeholders here (banner, item search, item, tabs, tab
     * text) from Facebook's Shimmer library; startShimmer and stopShimmer run or halt each
     * animation.
     */
    @NonNull public final ShimmerFrameLayout newMenuBannerShimmer;
    @NonNull public final ShimmerFrameLayout newMenuItemSearchShimmer;
    @NonNull public final ShimmerFrameLayout newMenuItemShimmer;
    @NonNull public final ShimmerFrameLayout newMenuTabsShimmer;
    @NonNull public final ShimmerFrameLayout newMenuTabsShimmerText;
    @NonNull public final AppCompatTextView orderType;
    @NonNull public final ConstraintLayout searchBox;
    @NonNull public final LinearLayout searchEmptyLayout;
    @NonNull public final AppCompatTextView searchEmptyText;
    @NonNull public final AppCompatTextView searchEmptyTextDesc;
    /**
     * searchText is the only editable field on this screen, so any listener reacting to typed
     * search text must be attached to it.
     */
    @NonNull public final AppCompatEditText searchText;
    /**
     * A ViewPager2 has no pages until screen code sets an adapter on it.
     */
    @NonNull public final ViewPager2 sliderViewPager;
    @NonNull public final View space;
    @NonNull public final View spaceTwo;
    @NonNull public final CenteringTabLayout tabsLayout;
    @NonNull public final ConstraintLayout totalContainer;
    @NonNull public final AppCompatTextView totalPrice;
    @NonNull public final FrameLayout withSearchLayout;

    /**
     * Parameters follow the field order, and neighbours often share a type, such as the five
     * ShimmerFrameLayout ones in a row or searchEmptyText and searchEmptyTextDesc, so a swapped
     * pair would still compile but bind the wrong view.
     */
    public FragmentMenuNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull View blocker,
            @NonNull AppCompatTextView branchName,
            @NonNull AppCompatTextView btnViewBag,
            @NonNull FrameLayout cardClose,
            @NonNull ConstraintLayout cardOrderType,
            @NonNull CardView cardOrderTypeContainer,
            @NonNull FrameLayout cardSearch,
            @NonNull CardView cardSearchContainer,
            @NonNull AppCompatImageView cartIcon,
            @NonNull TextView cartQuantity,
            @NonNull StrokeDotsIndicator dotsIndicator,
            @NonNull View emptySlider,
            @NonNull CollapsingToolbarLayout mainToolbar,
            @NonNull RelativeLayout menuContent,
            @NonNull RecyclerView menuItemsSearchList,
            @NonNull RecyclerView menuRecyclerView,
            @NonNull ShimmerFrameLayout newMenuBannerShimmer,
            @NonNull ShimmerFrameLayout newMenuItemSearchShimmer,
            @NonNull ShimmerFrameLayout newMenuItemShimmer,
            @NonNull ShimmerFrameLayout newMenuTabsShimmer,
            @NonNull ShimmerFrameLayout newMenuTabsShimmerText,
            @NonNull AppCompatTextView orderType,
            @NonNull ConstraintLayout searchBox,
            @NonNull LinearLayout searchEmptyLayout,
            @NonNull AppCompatTextView searchEmptyText,
            @NonNull AppCompatTextView searchEmptyTextDesc,
            @NonNull AppCompatEditText searchText,
            @NonNull ViewPager2 sliderViewPager,
            @NonNull View space,
            @NonNull View spaceTwo,
            @NonNull CenteringTabLayout tabsLayout,
            @NonNull ConstraintLayout totalContainer,
            @NonNull AppCompatTextView totalPrice,
            @NonNull FrameLayout withSearchLayout) {
        // Each reference is stored as passed; the NonNull annotations inform lint and Kotlin
        // callers and add no runtime check.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.blocker = blocker;
        this.branchName = branchName;
        this.btnViewBag = btnViewBag;
        this.cardClose = cardClose;
        this.cardOrderType = cardOrderType;
        this.cardOrderTypeContainer = cardOrderTypeContainer;
        this.cardSearch = cardSearch;
        this.cardSearchContainer = cardSearchContainer;
        this.cartIcon = cartIcon;
        this.cartQuantity = cartQuantity;
        this.dotsIndicator = dotsIndicator;
        this.emptySlider = emptySlider;
        this.mainToolbar = mainToolbar;
        this.menuContent = menuContent;
        this.menuItemsSearchList = menuItemsSearchList;
        this.menuRecyclerView = menuRecyclerView;
        this.newMenuBannerShimmer = newMenuBannerShimmer;
        this.newMenuItemSearchShimmer = newMenuItemSearchShimmer;
        this.newMenuItemShimmer = newMenuItemShimmer;
        this.newMenuTabsShimmer = newMenuTabsShimmer;
        this.newMenuTabsShimmerText = newMenuTabsShimmerText;
        this.orderType = orderType;
        this.searchBox = searchBox;
        this.searchEmptyLayout = searchEmptyLayout;
        this.searchEmptyText = searchEmptyText;
        this.searchEmptyTextDesc = searchEmptyTextDesc;
        this.searchText = searchText;
        this.sliderViewPager = sliderViewPager;
        this.space = space;
        this.spaceTwo = spaceTwo;
        this.tabsLayout = tabsLayout;
        this.totalContainer = totalContainer;
        this.totalPrice = totalPrice;
        this.withSearchLayout = withSearchLayout;
    }

    /**
     * Returns the ConstraintLayout held in rootView, the view a fragment returns from
     * onCreateView.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
