/*
 * Binds the main activity's layout: inflate builds the view tree from activity_main, and bind
 * looks up each required child by id, throwing a NullPointerException that names the first id not
 * found. The three included bars are bound through their own binding classes, so a missing id
 * inside one of them surfaces from that class's bind. The root DrawerLayout is stored under three
 * names, and all three hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tazaj.tazaapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_main. The root DrawerLayout is reachable as drawerLayout (lock
 * modes) and as drawer (open and close).
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final CartBarBinding cartBar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LanguageBarBinding languageBar;

  @NonNull
  public final MainToolbarBinding mainToolbar;

  @NonNull
  public final TextView orderBubble;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull CartBarBinding cartBar,
      @NonNull FrameLayout contentContainer, @NonNull DrawerLayout drawer,
      @NonNull DrawerLayout drawerLayout, @NonNull LanguageBarBinding languageBar,
      @NonNull MainToolbarBinding mainToolbar, @NonNull TextView orderBubble) {
    this.rootView = rootView;
    this.cartBar = cartBar;
    this.contentContainer = contentContainer;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.languageBar = languageBar;
    this.mainToolbar = mainToolbar;
    this.orderBubble = orderBubble;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but does not attach, because inflating
    // with attach returns the parent rather than the new root, and bind needs the root; addView
    // attaches it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id holding the one that
    // failed, and the message after the block names it.
    missingId: {
      id = R.id.cart_bar;
      View cartBar = ViewBindings.findChildViewById(rootView, id);
      if (cartBar == null) {
        break missingId;
      }
      CartBarBinding bindingCartBar = CartBarBinding.bind(cartBar);

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The drawer is not looked up: the root itself is cast, so bind throws ClassCastException if
      // it is given a view that is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.language_bar;
      View languageBar = ViewBindings.findChildViewById(rootView, id);
      if (languageBar == null) {
        break missingId;
      }
      LanguageBarBinding bindingLanguageBar = LanguageBarBinding.bind(languageBar);

      id = R.id.main_toolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      MainToolbarBinding bindingMainToolbar = MainToolbarBinding.bind(mainToolbar);

      id = R.id.order_bubble;
      TextView orderBubble = ViewBindings.findChildViewById(rootView, id);
      if (orderBubble == null) {
        break missingId;
      }

      return new ActivityMainBinding(drawerLayout, bindingCartBar, contentContainer, drawerLayout,
          drawerLayout, bindingLanguageBar, bindingMainToolbar, orderBubble);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }
}
