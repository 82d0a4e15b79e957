/*
 * Binds a row that exists in two layouts, one rooted at a ConstraintLayout and one at a
 * LinearLayout. Each constructor sets variant, and getRoot switches on it to pick the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToggleRowBinding implements ViewBinding {
  // 0: rooted at the ConstraintLayout in content, 1: rooted at the LinearLayout in container
  public final int variant;

  @NonNull
  public final View content;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View label;

  public ToggleRowBinding(@NonNull ConstraintLayout content, @NonNull LinearLayout container,
      @NonNull TextView label) {
    variant = 0;
    this.content = content;
    this.container = container;
    this.label = label;
  }

  /**
   * In this variant, content receives the AppCompatTextView and label receives adsToggle.
   */
  public ToggleRowBinding(@NonNull LinearLayout container,
      @NonNull AppCompatTextView label, @NonNull View adsToggle) {
    variant = 1;
    this.container = container;
    this.content = label;
    this.label = adsToggle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      // The cast cannot fail: variant is 0 only after the first constructor, which takes a
      // ConstraintLayout for content.
      case 0: return (ConstraintLayout) content;
      default: return container;
    }
  }

}
