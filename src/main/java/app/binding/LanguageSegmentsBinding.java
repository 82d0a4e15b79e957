/*
 * Binds a segmented button group and its three language buttons. bind looks up each button by id
 * inside the given root in a fixed order. It builds the binding only if all three are found, and
 * otherwise throws an exception naming the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.tazaj.tazaapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the language segment group of the drawer and its three buttons.
 */
public final class LanguageSegmentsBinding implements ViewBinding {
  @NonNull
  public final SegmentedButtonGroup rootView;

  @NonNull
  public final SegmentedButton arabic;

  @NonNull
  public final SegmentedButton english;

  @NonNull
  public final SegmentedButton french;

  public LanguageSegmentsBinding(@NonNull SegmentedButtonGroup rootView,
      @NonNull SegmentedButton arabic, @NonNull SegmentedButton english,
      @NonNull SegmentedButton french) {
    this.rootView = rootView;
    this.arabic = arabic;
    this.english = english;
    this.french = french;
  }

  @NonNull
  public static LanguageSegmentsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still holds the failed id, which the message
    // reports.
    int id;
    // A failed lookup breaks to the throw below. The return inside the block runs only after all
    // three buttons are found.
    missingId: {
      id = R.id.arabic;
      SegmentedButton arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.english;
      SegmentedButton english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.french;
      SegmentedButton french = ViewBindings.findChildViewById(rootView, id);
      if (french == null) {
        break missingId;
      }

      // The root is cast only after the lookups succeed. A root that is not a SegmentedButtonGroup
      // throws ClassCastException instead of the missing-view exception.
      return new LanguageSegmentsBinding((SegmentedButtonGroup) rootView, arabic, english, french);
    }
    // For example, a missing french button gives a message ending in ":id/french", preceded by the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public SegmentedButtonGroup getRoot() {
    return rootView;
  }
}
