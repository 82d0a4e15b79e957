/*
 * Keeps direct references to the views of the home layout, so screen code reaches each view
 * without searching the tree again. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up every required child by id in a fixed order and builds
 * the binding only if all of them are found. If one is absent, bind throws and names the first
 * missing id. The fields are final and set once by the constructor, and getRoot returns the root
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tazaj.tazaapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_home, the home page with the account and order entries, the
 * order-type card, the menu categories, the rows of best sellers, recent items, favourites and
 * coupons, and the coupon card.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to this type, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final EditText couponInput;

  @NonNull
  public final TextView couponLabel;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final TextView homeAccount;

  @NonNull
  public final TextView homeOrders;

  @NonNull
  public final TextView homeOrderType;

  @NonNull
  public final TextView homePopular;

  @NonNull
  public final RecyclerView homeBestSellers;

  @NonNull
  public final RecyclerView homeRecent;

  @NonNull
  public final TextView homeFavorites;

  @NonNull
  public final RecyclerView homeFavoritesList;

  @NonNull
  public final RecyclerView homeCoupons;

  /**
   * Only stores its arguments and does no checks of its own. Code that calls it directly, rather
   * than through bind, must pass views that are already found and non-null.
   */
  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerFrame,
      @NonNull CardView bottomCard, @NonNull EditText couponInput, @NonNull TextView couponLabel,
      @NonNull TextView emptyText, @NonNull ProgressBar loading, @NonNull TextView menuTitle,
      @NonNull RecyclerView reviewList, @NonNull TextView homeAccount, @NonNull TextView homeOrders,
      @NonNull TextView homeOrderType, @NonNull TextView homePopular,
      @NonNull RecyclerView homeBestSellers, @NonNull RecyclerView homeRecent,
      @NonNull TextView homeFavorites, @NonNull RecyclerView homeFavoritesList,
      @NonNull RecyclerView homeCoupons) {
    this.rootView = rootView;
    this.bannerFrame = bannerFrame;
    this.bottomCard = bottomCard;
    this.couponInput = couponInput;
    this.couponLabel = couponLabel;
    this.emptyText = emptyText;
    this.loading = loading;
    this.menuTitle = menuTitle;
    this.reviewList = reviewList;
    this.homeAccount = homeAccount;
    this.homeOrders = homeOrders;
    this.homeOrderType = homeOrderType;
    this.homePopular = homePopular;
    this.homeBestSellers = homeBestSellers;
    this.homeRecent = homeRecent;
    this.homeFavorites = homeFavorites;
    this.homeFavoritesList = homeFavoritesList;
    this.homeCoupons = homeCoupons;
  }

  /**
   * Always inflates without attaching, then adds the root to parent itself when attachToParent is
   * true. In that case parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent with attach set to false still lets LayoutInflater use it to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still holds the id that failed, and
    // the message below reports that id.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw. The return inside the
    // block is reached only when all seventeen lookups succeed.
    missingId: {
      id = R.id.banner_frame;
      // findChildViewById searches the views below rootView. Each result is checked for null
      // before the next lookup, so lookups stop at the first missing view.
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.coupon_input;
      EditText couponInput = ViewBindings.findChildViewById(rootView, id);
      if (couponInput == null) {
        break missingId;
      }

      id = R.id.coupon_label;
      TextView couponLabel = ViewBindings.findChildViewById(rootView, id);
      if (couponLabel == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.review_list;
      RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      id = R.id.home_account;
      TextView homeAccount = ViewBindings.findChildViewById(rootView, id);
      if (homeAccount == null) {
        break missingId;
      }

      id = R.id.home_orders;
      TextView homeOrders = ViewBindings.findChildViewById(rootView, id);
      if (homeOrders == null) {
        break missingId;
      }

      id = R.id.home_order_type;
      TextView homeOrderType = ViewBindings.findChildViewById(rootView, id);
      if (homeOrderType == null) {
        break missingId;
      }

      id = R.id.home_popular;
      TextView homePopular = ViewBindings.findChildViewById(rootView, id);
      if (homePopular == null) {
        break missingId;
      }

      id = R.id.home_best_sellers;
      RecyclerView homeBestSellers = ViewBindings.findChildViewById(rootView, id);
      if (homeBestSellers == null) {
        break missingId;
      }

      id = R.id.home_recent;
      RecyclerView homeRecent = ViewBindings.findChildViewById(rootView, id);
      if (homeRecent == null) {
        break missingId;
      }

      id = R.id.home_favorites;
      TextView homeFavorites = ViewBindings.findChildViewById(rootView, id);
      if (homeFavorites == null) {
        break missingId;
      }

      id = R.id.home_favorites_list;
      RecyclerView homeFavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (homeFavoritesList == null) {
        break missingId;
      }

      id = R.id.home_coupons;
      RecyclerView homeCoupons = ViewBindings.findChildViewById(rootView, id);
      if (homeCoupons == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception.
      return new FragmentHomeBinding((LinearLayout) rootView, bannerFrame, bottomCard, couponInput,
          couponLabel, emptyText, loading, menuTitle, reviewList, homeAccount, homeOrders,
          homeOrderType, homePopular, homeBestSellers, homeRecent, homeFavorites, homeFavoritesList,
          homeCoupons);
    }
    // getResourceName gives the full name in package:type/entry form. For example, a missing
    // banner_frame produces "Missing required view with ID: <package>:id/banner_frame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
