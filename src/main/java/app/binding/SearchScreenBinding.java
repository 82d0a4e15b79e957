/*
 * Keeps final references to the views of a screen rooted at a RelativeLayout. These include a
 * CoordinatorLayout, an AppBarLayout, a text field, five RecyclerView lists, three
 * ShimmerFrameLayout placeholders, filter controls built from SegmentedButton views and a
 * SegmentedButtonGroup, and one nested binding object in toolbar. The constructor copies each
 * argument into the field of the same name, so adapters, listeners and visibility are all set by
 * the caller. getRoot returns the RelativeLayout passed first.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton action;

  /**
   * Named as a button but typed FlowLayout, a container that wraps its children onto a new row
   * when a row is full.
   */
  @NonNull
  public final FlowLayout addressesButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView badgeAddress;

  /**
   * A RecyclerView rather than a dot indicator widget, so it shows indicator items only through an
   * adapter the caller supplies.
   */
  @NonNull
  public final RecyclerView bannerIndicator;

  @NonNull
  public final ShimmerFrameLayout bannersLoading;

  @NonNull
  public final NestedScrollView body;

  /**
   * Held alongside appBar. The binding records no parent relation between them, so any collapsing
   * behaviour comes from the layout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView deliveryError;

  @NonNull
  public final ShimmerFrameLayout deliveryShimmer;

  @NonNull
  public final ImageView drawerLogo;

  /**
   * The only text input here. getText returns a live Editable, so call toString for a fixed copy.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout home;

  @NonNull
  public final RelativeLayout optionsContainer;

  @NonNull
  public final AppCompatImageView searchClose;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final ImageView segmentLogo;

  @NonNull
  public final ShimmerFrameLayout shimmerTab;

  @NonNull
  public final TextView tabCounter;

  @NonNull
  public final RecyclerView tabs;

  @NonNull
  public final ConstraintLayout tabsShimmerContainer;

  /**
   * The only field that holds a binding object instead of a view; the header's own views are
   * reached through it.
   */
  @NonNull
  public final HeaderBinding2 toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final RecyclerView trendingList;

  @NonNull
  public final TextView trendingTitle;

  @NonNull
  public final MaterialCardView trendingView;

  @NonNull
  public final TextView trendingWidgetBack;

  @NonNull
  public final AppCompatImageButton trendingWidgetFilter;

  @NonNull
  public final TextView trendingWidgetFilterBadge;

  /**
   * The three filter options are separate SegmentedButton fields. This class ties none of them to
   * trendingWidgetScope or to each other, so any grouping comes from the layout.
   */
  @NonNull
  public final SegmentedButton trendingWidgetFilter_popular;

  @NonNull
  public final SegmentedButton trendingWidgetFilter_recent;

  @NonNull
  public final SegmentedButton trendingWidgetFilter_trending;

  @NonNull
  public final MaterialCardView trendingWidgetFilters;

  @NonNull
  public final TextView trendingWidgetFiltersTitle;

  @NonNull
  public final RecyclerView trendingWidgetList;

  /**
   * A SegmentedButtonGroup that selects among its own child buttons; nothing here records which
   * buttons those are.
   */
  @NonNull
  public final SegmentedButtonGroup trendingWidgetScope;

  @NonNull
  public final TextView trendingWidgetScopeTitle;

  /**
   * A TextView, unlike the SegmentedButton fields, so it has none of their selection methods.
   */
  @NonNull
  public final TextView trendingWidgetScope_all;

  @NonNull
  public final RecyclerView trendingWidgetSearchList;

  /**
   * Copies forty positional arguments without checks. Many neighbours share a type, for example
   * the three SegmentedButton parameters, so a swapped argument compiles and the fields then point
   * at each other's views.
   */
  public SearchScreenBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton action,
      @NonNull FlowLayout addressesButton, @NonNull AppBarLayout appBar,
      @NonNull TextView badgeAddress, @NonNull RecyclerView bannerIndicator,
      @NonNull ShimmerFrameLayout bannersLoading, @NonNull NestedScrollView body,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView deliveryError,
      @NonNull ShimmerFrameLayout deliveryShimmer, @NonNull ImageView drawerLogo,
      @NonNull EditText editText, @NonNull FrameLayout home,
      @NonNull RelativeLayout optionsContainer, @NonNull AppCompatImageView searchClose,
      @NonNull ConstraintLayout searchView, @NonNull ImageView segmentLogo,
      @NonNull ShimmerFrameLayout shimmerTab, @NonNull TextView tabCounter,
      @NonNull RecyclerView tabs, @NonNull ConstraintLayout tabsShimmerContainer,
      @NonNull HeaderBinding2 toolbar, @NonNull AppCompatImageButton toolbarBack,
      @NonNull RecyclerView trendingList, @NonNull TextView trendingTitle,
      @NonNull MaterialCardView trendingView, @NonNull TextView trendingWidgetBack,
      @NonNull AppCompatImageButton trendingWidgetFilter,
      @NonNull TextView trendingWidgetFilterBadge,
      @NonNull SegmentedButton trendingWidgetFilter_popular,
      @NonNull SegmentedButton trendingWidgetFilter_recent,
      @NonNull SegmentedButton trendingWidgetFilter_trending,
      @NonNull MaterialCardView trendingWidgetFilters,
      @NonNull TextView trendingWidgetFiltersTitle, @NonNull RecyclerView trendingWidgetList,
      @NonNull SegmentedButtonGroup trendingWidgetScope,
      @NonNull TextView trendingWidgetScopeTitle, @NonNull TextView trendingWidgetScope_all,
      @NonNull RecyclerView trendingWidgetSearchList) {
    this.rootView = rootView;
    this.action = action;
    this.addressesButton = addressesButton;
    this.appBar = appBar;
    this.badgeAddress = badgeAddress;
    this.bannerIndicator = bannerIndicator;
    this.bannersLoading = bannersLoading;
    this.body = body;
    this.coordinator = coordinator;
    this.deliveryError = deliveryError;
    this.deliveryShimmer = deliveryShimmer;
    this.drawerLogo = drawerLogo;
    this.editText = editText;
    this.home = home;
    this.optionsContainer = optionsContainer;
    this.searchClose = searchClose;
    this.searchView = searchView;
    this.segmentLogo = segmentLogo;
    this.shimmerTab = shimmerTab;
    this.tabCounter = tabCounter;
    this.tabs = tabs;
    this.tabsShimmerContainer = tabsShimmerContainer;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.trendingList = trendingList;
    this.trendingTitle = trendingTitle;
    this.trendingView = trendingView;
    this.trendingWidgetBack = trendingWidgetBack;
    this.trendingWidgetFilter = trendingWidgetFilter;
    this.trendingWidgetFilterBadge = trendingWidgetFilterBadge;
    this.trendingWidgetFilter_popular = trendingWidgetFilter_popular;
    this.trendingWidgetFilter_recent = trendingWidgetFilter_recent;
    this.trendingWidgetFilter_trending = trendingWidgetFilter_trending;
    this.trendingWidgetFilters = trendingWidgetFilters;
    this.trendingWidgetFiltersTitle = trendingWidgetFiltersTitle;
    this.trendingWidgetList = trendingWidgetList;
    this.trendingWidgetScope = trendingWidgetScope;
    this.trendingWidgetScopeTitle = trendingWidgetScopeTitle;
    this.trendingWidgetScope_all = trendingWidgetScope_all;
    this.trendingWidgetSearchList = trendingWidgetSearchList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the RelativeLayout root, not coordinator or the root of the nested toolbar binding.
    return rootView;
  }
}
