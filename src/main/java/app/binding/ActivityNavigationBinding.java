/*
 * Binds the navigation activity's layout by inflating activity_navigation and looking up its two
 * required children: the bubble layout, and the included toolbar, which is bound through
 * NavigationToolbarBinding. Any missing id aborts bind with a NullPointerException naming that
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tazaj.tazaapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_navigation. The top bar is reachable as mainToolbar, actBar and
 * toolbar; the nav_main host is R.id.fragment_container_view, found through the fragment manager.
 */
public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NavigationToolbarBinding actBar;

  @NonNull
  public final ConstraintLayout bubbleOrderLayout;

  @NonNull
  public final NavigationToolbarBinding mainToolbar;

  @NonNull
  public final NavigationToolbarBinding toolbar;

  /**
   * Only one toolbar binding is taken; actBar, mainToolbar and toolbar are all set to that same
   * object, so a change made through any of the names is seen through the others.
   */
  public ActivityNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bubbleOrderLayout, @NonNull NavigationToolbarBinding mainToolbar) {
    this.rootView = rootView;
    this.actBar = mainToolbar;
    this.bubbleOrderLayout = bubbleOrderLayout;
    this.mainToolbar = mainToolbar;
    this.toolbar = mainToolbar;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attach keeps the returned view as the layout's own root, which bind needs;
    // addView attaches it when asked.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block returns the binding; any break jumps past the return with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.bubble_order_layout;
      ConstraintLayout bubbleOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleOrderLayout == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      NavigationToolbarBinding bindingMainToolbar = NavigationToolbarBinding.bind(mainToolbar);

      // The root is cast to CoordinatorLayout, so a view of another type fails here with
      // ClassCastException.
      return new ActivityNavigationBinding((CoordinatorLayout) rootView, bubbleOrderLayout,
          bindingMainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
