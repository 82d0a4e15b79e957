/*
 * Keeps final references to the views of a screen rooted at a ConstraintLayout. These include a
 * builder block with address, date and time texts, banner and promo cards, six RecyclerView lists,
 * two ViewPager2 pagers, two dot indicators, a shimmer placeholder, a totals block and one nested
 * binding object. The constructor only copies each argument into the field of the same name, so
 * adapters, listeners and text are all applied by whoever holds the instance. getRoot returns the
 * ConstraintLayout passed first.
 */
package app.binding;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

import androidx.viewbinding.ViewBinding;

public final class CheckoutScreenBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, so attaching this binding's content means attaching this
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout builderAddressLayout;

  @NonNull
  public final TextView cateringBuilderAddress;

  @NonNull
  public final LinearLayout builderLayout;

  /**
   * Declared as plain View, so only View-level calls such as setVisibility work on it without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final RelativeLayout builderDateLayout;

  @NonNull
  public final TextView cateringBuilderDate;

  @NonNull
  public final AppCompatTextView headerSubtitle;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final ConstraintLayout catering;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final FrameLayout promoFrame;

  @NonNull
  public final CardView promoCard;

  @NonNull
  public final ConstraintLayout categoriesLayout;

  @NonNull
  public final AppCompatImageView cateringImage;

  @NonNull
  public final TextView cateringBuilderTime;

  @NonNull
  public final TextView cateringCountView;

  @NonNull
  public final TextView saleTitle;

  @NonNull
  public final RecyclerView categoriesList;

  /**
   * Nothing in this class attaches this indicator to cateringCatList or to either pager; that
   * pairing is up to the caller.
   */
  @NonNull
  public final StrokeDotsIndicator cateringCatDotsIndicator;

  @NonNull
  public final RecyclerView cateringCatList;

  @NonNull
  public final TextView cateringTitle;

  @NonNull
  public final RelativeLayout cateringFilterLayout;

  @NonNull
  public final TextView cateringFilterTitle;

  @NonNull
  public final RelativeLayout cateringSort;

  @NonNull
  public final TextView cateringSortArrow;

  /**
   * Unlike its neighbours, this field holds a binding object, not a view, so the views inside it
   * are reached through this object.
   */
  @NonNull
  public final ListItemBinding cateringTabItem;

  @NonNull
  public final RecyclerView cateringTrendingList;

  @NonNull
  public final RecyclerView journal;

  @NonNull
  public final StrokeDotsIndicator articleDotsIndicator;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * A ViewPager2 despite the List suffix. Like the RecyclerView fields it takes a
   * RecyclerView.Adapter, but it shows one page at a time.
   */
  @NonNull
  public final ViewPager2 footerList;

  @NonNull
  public final NestedScrollView body;

  /**
   * The only shimmer placeholder on this screen; this class neither starts nor stops its
   * animation.
   */
  @NonNull
  public final ShimmerFrameLayout articleShimmer;

  @NonNull
  public final RecyclerView saleRecommendationList;

  @NonNull
  public final AppCompatTextView saleLabel;

  @NonNull
  public final RecyclerView saleUpdatesList;

  /**
   * The four amount fields are plain TextViews, so they hold only the display strings set on them.
   * Sums must be computed before setText rather than read back from these views.
   */
  @NonNull
  public final TextView subtotalValue;

  @NonNull
  public final TextView taxesValue;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final LinearLayout totals;

  @NonNull
  public final AppCompatTextView totalsTitle;

  @NonNull
  public final AppCompatTextView dateView;

  /**
   * The only text input in this binding. AppCompatEditText.getText returns an Editable that
   * reflects later edits, so copy it with toString to keep a snapshot.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ViewPager2 heroViewPager;

  /**
   * Named toolbar but typed ConstraintLayout, so it cannot be passed where a Toolbar is expected,
   * such as setSupportActionBar.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView addressView;

  @NonNull
  public final TextView cateringTabCounter;

  @NonNull
  public final FrameLayout viewContainer;

  public CheckoutScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout builderAddressLayout, @NonNull TextView cateringBuilderAddress,
      @NonNull LinearLayout builderLayout, @NonNull View divider,
      @NonNull AppCompatTextView headerTitle, @NonNull RelativeLayout builderDateLayout,
      @NonNull TextView cateringBuilderDate, @NonNull AppCompatTextView headerSubtitle,
      @NonNull FrameLayout bannerFrame, @NonNull ConstraintLayout catering,
      @NonNull CardView bannerCard, @NonNull FrameLayout promoFrame, @NonNull CardView promoCard,
      @NonNull ConstraintLayout categoriesLayout, @NonNull AppCompatImageView cateringImage,
      @NonNull TextView cateringBuilderTime, @NonNull TextView cateringCountView,
      @NonNull TextView saleTitle, @NonNull RecyclerView categoriesList,
      @NonNull StrokeDotsIndicator cateringCatDotsIndicator, @NonNull RecyclerView cateringCatList,
      @NonNull TextView cateringTitle, @NonNull RelativeLayout cateringFilterLayout,
      @NonNull TextView cateringFilterTitle, @NonNull RelativeLayout cateringSort,
      @NonNull TextView cateringSortArrow, @NonNull ListItemBinding cateringTabItem,
      @NonNull RecyclerView cateringTrendingList, @NonNull RecyclerView journal,
      @NonNull StrokeDotsIndicator articleDotsIndicator, @NonNull ConstraintLayout footerLayout,
      @NonNull ViewPager2 footerList, @NonNull NestedScrollView body,
      @NonNull ShimmerFrameLayout articleShimmer, @NonNull RecyclerView saleRecommendationList,
      @NonNull AppCompatTextView saleLabel, @NonNull RecyclerView saleUpdatesList,
      @NonNull TextView subtotalValue, @NonNull TextView taxesValue, @NonNull TextView totalValue,
      @NonNull TextView discountValue, @NonNull LinearLayout totals,
      @NonNull AppCompatTextView totalsTitle, @NonNull AppCompatTextView dateView,
      @NonNull AppCompatEditText editText, @NonNull ViewPager2 heroViewPager,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView addressView,
      @NonNull TextView cateringTabCounter, @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.builderAddressLayout = builderAddressLayout;
    this.cateringBuilderAddress = cateringBuilderAddress;
    this.builderLayout = builderLayout;
    this.divider = divider;
    this.headerTitle = headerTitle;
    this.builderDateLayout = builderDateLayout;
    this.cateringBuilderDate = cateringBuilderDate;
    this.headerSubtitle = headerSubtitle;
    this.bannerFrame = bannerFrame;
    this.catering = catering;
    this.bannerCard = bannerCard;
    this.promoFrame = promoFrame;
    this.promoCard = promoCard;
    this.categoriesLayout = categoriesLayout;
    this.cateringImage = cateringImage;
    this.cateringBuilderTime = cateringBuilderTime;
    this.cateringCountView = cateringCountView;
    this.saleTitle = saleTitle;
    this.categoriesList = categoriesList;
    this.cateringCatDotsIndicator = cateringCatDotsIndicator;
    this.cateringCatList = cateringCatList;
    this.cateringTitle = cateringTitle;
    this.cateringFilterLayout = cateringFilterLayout;
    this.cateringFilterTitle = cateringFilterTitle;
    this.cateringSort = cateringSort;
    this.cateringSortArrow = cateringSortArrow;
    this.cateringTabItem = cateringTabItem;
    this.cateringTrendingList = cateringTrendingList;
    this.journal = journal;
    this.articleDotsIndicator = articleDotsIndicator;
    this.footerLayout = footerLayout;
    this.footerList = footerList;
    this.body = body;
    this.articleShimmer = articleShimmer;
    this.saleRecommendationList = saleRecommendationList;
    this.saleLabel = saleLabel;
    this.saleUpdatesList = saleUpdatesList;
    this.subtotalValue = subtotalValue;
    this.taxesValue = taxesValue;
    this.totalValue = totalValue;
    this.discountValue = discountValue;
    this.totals = totals;
    this.totalsTitle = totalsTitle;
    this.dateView = dateView;
    this.editText = editText;
    this.heroViewPager = heroViewPager;
    this.toolbar = toolbar;
    this.addressView = addressView;
    this.cateringTabCounter = cateringTabCounter;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always the same ConstraintLayout stored by the constructor.
    return rootView;
  }
}
