/*
 * Resolves the child views of a toolbar header by id and keeps them in final fields for direct
 * access. The static bind method takes the inflated root and looks up eighteen children in a fixed
 * order with ViewBindings.findChildViewById. It stops at the first lookup that returns null, turns
 * the failing id into its resource name and throws. Otherwise it casts the root to Toolbar and
 * passes everything to the constructor, and getRoot later returns that same Toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.tazaj.tazaapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartHeaderBinding implements ViewBinding {
  /**
   * Not looked up by id: bind casts the view it was given to Toolbar and stores it here.
   */
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final ConstraintLayout cart;

  @NonNull
  public final AppCompatImageView cartIcon;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final MaterialButton customAction;

  @NonNull
  public final AppCompatImageButton menu;

  @NonNull
  public final ConstraintLayout notif;

  @NonNull
  public final TextView notifCounter;

  @NonNull
  public final AppCompatImageView notificationIcon;

  @NonNull
  public final ConstraintLayout schedule;

  @NonNull
  public final AppCompatImageView scheduleIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextView viewOnlyLabel;

  @NonNull
  public final LinearLayout viewOnlyLayout;

  @NonNull
  public final ConstraintLayout whatsapp;

  /**
   * Stores the arguments without checking them. bind calls it only after every lookup has returned
   * a view, so code calling it directly must supply non-null views itself.
   */
  public CartHeaderBinding(@NonNull Toolbar rootView, @NonNull MaterialButton action,
      @NonNull MaterialButton back, @NonNull ConstraintLayout cart,
      @NonNull AppCompatImageView cartIcon, @NonNull TextView cartQuantity,
      @NonNull MaterialButton close, @NonNull MaterialButton customAction,
      @NonNull AppCompatImageButton menu, @NonNull ConstraintLayout notif,
      @NonNull TextView notifCounter, @NonNull AppCompatImageView notificationIcon,
      @NonNull ConstraintLayout schedule, @NonNull AppCompatImageView scheduleIcon,
      @NonNull TextView title, @NonNull ImageView topLogo, @NonNull TextView viewOnlyLabel,
      @NonNull LinearLayout viewOnlyLayout, @NonNull ConstraintLayout whatsapp) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.cart = cart;
    this.cartIcon = cartIcon;
    this.cartQuantity = cartQuantity;
    this.close = close;
    this.customAction = customAction;
    this.menu = menu;
    this.notif = notif;
    this.notifCounter = notifCounter;
    this.notificationIcon = notificationIcon;
    this.schedule = schedule;
    this.scheduleIcon = scheduleIcon;
    this.title = title;
    this.topLogo = topLogo;
    this.viewOnlyLabel = viewOnlyLabel;
    this.viewOnlyLayout = viewOnlyLayout;
    this.whatsapp = whatsapp;
  }

  /**
   * Requires rootView to be a Toolbar holding all eighteen ids. A missing id ends in a
   * NullPointerException naming it, and a root or child of the wrong type ends in a
   * ClassCastException.
   */
  @NonNull
  public static CartHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Labeled block: every break skips the return and falls through to the error code after the
    // block, with id still holding the lookup that failed. For example, if action and back are
    // found but cart is absent, the block is left with id set to R.id.cart.
    missingId: {
      id = R.id.action;
      MaterialButton action = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cart;
      ConstraintLayout cart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.cart_icon;
      AppCompatImageView cartIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.cart_quantity;
      TextView cartQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.custom_action;
      MaterialButton customAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (customAction == null) {
        break missingId;
      }

      id = R.id.menu;
      AppCompatImageButton menu = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.notif;
      ConstraintLayout notif = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notif == null) {
        break missingId;
      }

      id = R.id.notif_counter;
      TextView notifCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifCounter == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      AppCompatImageView notificationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.schedule;
      ConstraintLayout schedule = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.schedule_icon;
      AppCompatImageView scheduleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      // This id is read from com.checkout.R rather than the R imported above, so the title child
      // must carry that exact id value.
      id = com.checkout.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here, after fourteen lookups, so a root that is not a Toolbar is reported
      // only once those children were found.
      Toolbar view = (Toolbar) rootView;

      id = R.id.topLogo;
      ImageView topLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.viewOnlyLabel;
      TextView viewOnlyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyLabel == null) {
        break missingId;
      }

      id = R.id.viewOnlyLayout;
      LinearLayout viewOnlyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyLayout == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ConstraintLayout whatsapp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. Several neighbouring parameters
      // share a type, such as action and back, so their order must match the constructor exactly
      // or views are swapped without a compile error.
      return new CartHeaderBinding(view, action, back, cart, cartIcon, cartQuantity,
          close, customAction, menu, notif, notifCounter, notificationIcon, schedule, scheduleIcon,
          title, topLogo, viewOnlyLabel, viewOnlyLayout, whatsapp);
    }
    // getResourceName turns the int id into its full resource name for the message. If the id is
    // unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is half built here: the constructor is never reached, so the caller gets either a
    // complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
