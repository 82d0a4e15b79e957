/*
 * Binds the cart bar: bind looks up the four child views of an already inflated bar root and wraps
 * them, throwing a NullPointerException that names the first absent id. Only bind is offered, so
 * the bar is bound from a view that already sits in a parent layout, as ActivityMainBinding does
 * for cart_bar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tazaj.tazaapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of main_cart_bar, the bottom cart bar of MainActivity.
 */
public final class CartBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView advanceOrderButton;

  @NonNull
  public final TextView cartButton;

  @NonNull
  public final TextView cartCount;

  @NonNull
  public final LinearLayout cartView;

  /**
   * bind checks each view before calling this constructor; direct callers must pass non-null views
   * themselves.
   */
  public CartBarBinding(@NonNull LinearLayout rootView, @NonNull TextView advanceOrderButton,
      @NonNull TextView cartButton, @NonNull TextView cartCount, @NonNull LinearLayout cartView) {
    this.rootView = rootView;
    this.advanceOrderButton = advanceOrderButton;
    this.cartButton = cartButton;
    this.cartCount = cartCount;
    this.cartView = cartView;
  }

  @NonNull
  public static CartBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is set before each one, so the message after the block
    // names the first missing view.
    missingId: {
      id = R.id.advance_order_button;
      TextView advanceOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (advanceOrderButton == null) {
        break missingId;
      }

      id = R.id.cart_button;
      TextView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.cart_count;
      TextView cartCount = ViewBindings.findChildViewById(rootView, id);
      if (cartCount == null) {
        break missingId;
      }

      id = R.id.cart_view;
      LinearLayout cartView = ViewBindings.findChildViewById(rootView, id);
      if (cartView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new CartBarBinding((LinearLayout) rootView, advanceOrderButton, cartButton, cartCount,
          cartView);
    }
    // The numeric id is turned into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
