/*
 * Keeps direct references to the views of a card list item that can come from two different
 * layouts, each filled by its own constructor. Both constructors fill the same eleven view fields,
 * but several fields receive different widget types. Those fields are declared as the closest
 * class both types share, often plain View, so callers must check variant before casting them.
 * getRoot and getRootLayout both switch on variant, and in every branch they return the
 * ConstraintLayout passed first.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.tubb.smrv.SwipeMenuRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CardListItemBinding implements ViewBinding {
  // Tells which of the two constructors filled this binding (0 or 1)
  public final int variant;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds a ConstraintLayout under variant 0 but a TextView under variant 1, hence the View type.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final View badgeView;

  /**
   * Holds a SwipeMenuRecyclerView for variant 0 and an ImageView for variant 1.
   */
  @NonNull
  public final View priceView;

  /**
   * Typed TextView because variant 0 passes an EditText, which extends TextView.
   */
  @NonNull
  public final TextView bottomLayout1;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View footerLayout1;

  @NonNull
  public final View titleView;

  public CardListItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View placeholderView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ShimmerFrameLayout badgeView,
      @NonNull SwipeMenuRecyclerView priceView, @NonNull EditText bottomLayout1,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout footerLayout,
      @NonNull AppCompatTextView footerLayout1, @NonNull AppCompatTextView titleView) {
    variant = 0;
    this.rootLayout = rootLayout;
    this.placeholderView = placeholderView;
    this.imageView = imageView;
    this.bottomLayout = bottomLayout;
    this.badgeView = badgeView;
    this.priceView = priceView;
    this.bottomLayout1 = bottomLayout1;
    this.cardView = cardView;
    this.footerLayout = footerLayout;
    this.footerLayout1 = footerLayout1;
    this.titleView = titleView;
  }

  /**
   * Variant 1 takes its arguments in a different order from variant 0, so the same parameter
   * position does not map to the same field in the two constructors.
   */
  public CardListItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialCardView cardView, @NonNull TextView bottomLayout,
      @NonNull ImageView imageView, @NonNull TextView badgeView, @NonNull View placeholderView,
      @NonNull ImageView priceView, @NonNull TextView bottomLayout1,
      @NonNull LinearLayout footerLayout, @NonNull ProgressBar footerLayout1,
      @NonNull LinearLayout titleView) {
    variant = 1;
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.bottomLayout = bottomLayout;
    this.imageView = imageView;
    this.badgeView = badgeView;
    this.placeholderView = placeholderView;
    this.priceView = priceView;
    this.bottomLayout1 = bottomLayout1;
    this.footerLayout = footerLayout;
    this.footerLayout1 = footerLayout1;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches delegate to getRootLayout, so the root never depends on variant.
    switch (variant) {
      case 0: return getRootLayout();
      default: return getRootLayout();
    }
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0: return rootLayout;
      default: return rootLayout;
    }
  }

}
