/*
 * Wraps a Toolbar and thirteen of its child views as typed fields, so callers don't repeat
 * lookups. bind looks up each child id in a fixed order inside a labeled block. The first lookup
 * that returns null breaks out of the block, and the id still held in the local variable is turned
 * into its resource name for the exception message. Only when all thirteen are found is the root
 * cast to Toolbar and handed, with the children, to the constructor. getRoot returns that Toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.tazaj.tazaapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of main_toolbar, the top bar of MainActivity.
 */
public final class MainToolbarBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to Toolbar; getRoot returns it unchanged.
   */
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final FrameLayout cart;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final FrameLayout notif;

  @NonNull
  public final TextView notifCount;

  @NonNull
  public final ImageView notifIcon;

  @NonNull
  public final TextView quickOrder;

  @NonNull
  public final FrameLayout schedule;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout whatsapp;

  /**
   * Stores the views exactly as given and does no lookup or check of its own; bind is the path
   * that verifies every child exists before calling here.
   */
  public MainToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton back,
      @NonNull FrameLayout cart, @NonNull ImageView cartIcon, @NonNull TextView cartQuantity,
      @NonNull ImageButton close, @NonNull ImageButton menu, @NonNull FrameLayout notif,
      @NonNull TextView notifCount, @NonNull ImageView notifIcon, @NonNull TextView quickOrder,
      @NonNull FrameLayout schedule, @NonNull TextView title, @NonNull FrameLayout whatsapp) {
    this.rootView = rootView;
    this.back = back;
    this.cart = cart;
    this.cartIcon = cartIcon;
    this.cartQuantity = cartQuantity;
    this.close = close;
    this.menu = menu;
    this.notif = notif;
    this.notifCount = notifCount;
    this.notifIcon = notifIcon;
    this.quickOrder = quickOrder;
    this.schedule = schedule;
    this.title = title;
    this.whatsapp = whatsapp;
  }

  /**
   * Looks up every child of rootView; the first missing one is reported by name.
   */
  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id whose lookup failed.
    int id;
    // A break out of this labeled block skips the return below and falls through to the throw,
    // which reports the id that was current.
    missingId: {
      id = R.id.back;
      // findChildViewById searches beneath rootView, not rootView itself, and the result is typed
      // by the assignment target; a view of another class under this id throws ClassCastException
      // here rather than the missing-view error.
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cart;
      FrameLayout cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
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

      id = R.id.whatsapp;
      FrameLayout whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The cast happens only after all children are found; a root that is not a Toolbar throws
      // ClassCastException here.
      return new MainToolbarBinding((Toolbar) rootView, back, cart, cartIcon, cartQuantity, close,
          menu, notif, notifCount, notifIcon, quickOrder, schedule, title, whatsapp);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.tazaj.tazaapp:id/cart when the cart lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks a required view fails at bind time rather
    // than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }
}
