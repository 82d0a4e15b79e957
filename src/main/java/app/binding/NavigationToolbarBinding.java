/*
 * Binds this layout's toolbar. bind looks up eighteen child ids in turn and stops at the first
 * missing one, throwing with its resource name. Otherwise it casts the root to Toolbar and passes
 * the nineteen views to the constructor. The constructor fills twenty-one view fields; three of
 * them reuse another parameter, so each of those pairs is one object reached under two names.
 * getRoot returns the Toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tazaj.tazaapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of navigation_toolbar, the top bar of NavigationActivity. Some views are
 * reachable under two names: backButton is the close button (the back action of the screens that
 * hide back), notifCounter is notifCount and whatsappLayout is whatsapp.
 */
public final class NavigationToolbarBinding implements ViewBinding {
  /**
   * The view given to bind, cast to Toolbar; getRoot returns it.
   */
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView advanceOrderButton;

  @NonNull
  public final ImageButton back;

  /**
   * The same object as close, not back: a listener, text or visibility set through one name is
   * seen through the other.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * Unlike the cart field of MainToolbarBinding, cart here is a ConstraintLayout; cartButton is
   * the FrameLayout.
   */
  @NonNull
  public final ConstraintLayout cart;

  @NonNull
  public final FrameLayout cartButton;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView customActionButton;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final FrameLayout notif;

  @NonNull
  public final TextView notifCount;

  /**
   * Shares its object with notifCount, so updating either name updates the one TextView.
   */
  @NonNull
  public final TextView notifCounter;

  @NonNull
  public final ImageView notifIcon;

  @NonNull
  public final TextView quickOrder;

  @NonNull
  public final FrameLayout schedule;

  @NonNull
  public final TextView title;

  /**
   * Found under its own id, title_view, and distinct from title, which is looked up separately.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout whatsapp;

  /**
   * Shares its object with whatsapp; there is no separate lookup for this name.
   */
  @NonNull
  public final FrameLayout whatsappLayout;

  /**
   * Takes nineteen views; backButton, notifCounter and whatsappLayout have no parameter and are
   * filled from close, notifCount and whatsapp.
   */
  public NavigationToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView actionButton, @NonNull TextView advanceOrderButton, @NonNull ImageButton back, @NonNull ConstraintLayout cart, @NonNull FrameLayout cartButton, @NonNull ImageView cartIcon, @NonNull TextView cartQuantity, @NonNull ImageButton close, @NonNull TextView customActionButton, @NonNull ImageButton menu, @NonNull FrameLayout notif, @NonNull TextView notifCount, @NonNull ImageView notifIcon, @NonNull TextView quickOrder, @NonNull FrameLayout schedule, @NonNull TextView title, @NonNull TextView titleView, @NonNull FrameLayout whatsapp) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.advanceOrderButton = advanceOrderButton;
    this.back = back;
    // Taken from close, so showing or hiding back leaves backButton unaffected.
    this.backButton = close;
    this.cart = cart;
    this.cartButton = cartButton;
    this.cartIcon = cartIcon;
    this.cartQuantity = cartQuantity;
    this.close = close;
    this.customActionButton = customActionButton;
    this.menu = menu;
    this.notif = notif;
    this.notifCount = notifCount;
    this.notifCounter = notifCount;
    this.notifIcon = notifIcon;
    this.quickOrder = quickOrder;
    this.schedule = schedule;
    this.title = title;
    this.titleView = titleView;
    this.whatsapp = whatsapp;
    this.whatsappLayout = whatsapp;
  }

  /**
   * Looks up every child of rootView; the first missing one is reported by name.
   */
  @NonNull
  public static NavigationToolbarBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break it names the one that failed.
    int id;
    // A break from this labeled block skips the return and reaches the throw below.
    missingId: {
      id = R.id.action_button;
      // findChildViewById searches rootView's descendants, and the assignment fixes the expected
      // class; a view of another class under the id throws ClassCastException instead.
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.advance_order_button;
      TextView advanceOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (advanceOrderButton == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cart;
      ConstraintLayout cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.cart_button;
      FrameLayout cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.cart_icon;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.cart_quantity;
      TextView cartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.custom_action_button;
      TextView customActionButton = ViewBindings.findChildViewById(rootView, id);
      if (customActionButton == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.notif;
      FrameLayout notif = ViewBindings.findChildViewById(rootView, id);
      if (notif == null) {
        break missingId;
      }

      id = R.id.notif_count;
      TextView notifCount = ViewBindings.findChildViewById(rootView, id);
      if (notifCount == null) {
        break missingId;
      }

      id = R.id.notif_icon;
      ImageView notifIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifIcon == null) {
        break missingId;
      }

      id = R.id.quick_order;
      TextView quickOrder = ViewBindings.findChildViewById(rootView, id);
      if (quickOrder == null) {
        break missingId;
      }

      id = R.id.schedule;
      FrameLayout schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      FrameLayout whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast then requires rootView to be a
      // Toolbar.
      return new NavigationToolbarBinding((Toolbar) rootView, actionButton, advanceOrderButton, back, cart, cartButton, cartIcon, cartQuantity, close, customActionButton, menu, notif, notifCount, notifIcon, quickOrder, schedule, title, titleView, whatsapp);
    }
    // Turns the last id tried into its package:type/entry name for the message, for example
    // com.tazaj.tazaapp:id/title_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing any of these ids fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }
}
