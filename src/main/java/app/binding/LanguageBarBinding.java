/*
 * Binds the drawer's language bar. bind finds its one required child, language_segmented, and
 * passes it to LanguageSegmentsBinding.bind, so this binding wraps a nested segments binding. If
 * the child is absent, bind throws with the id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tazaj.tazaapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds main_language_bar, the language switch in MainActivity's drawer.
 */
public final class LanguageBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LanguageSegmentsBinding segments;

  public LanguageBarBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageSegmentsBinding segments) {
    this.rootView = rootView;
    this.segments = segments;
  }

  @NonNull
  public static LanguageBarBinding bind(@NonNull View rootView) {
    int id = R.id.language_segmented;
    // The view found here becomes the root of the nested binding. It must be a
    // SegmentedButtonGroup holding the three language buttons, or the nested bind throws.
    View segments = ViewBindings.findChildViewById(rootView, id);
    if (segments == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The nested bind runs before this binding is built, so a failure inside it means no
    // LanguageBarBinding is created.
    return new LanguageBarBinding((LinearLayout) rootView, LanguageSegmentsBinding.bind(segments));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
