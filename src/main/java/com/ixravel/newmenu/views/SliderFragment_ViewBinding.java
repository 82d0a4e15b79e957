/*
 * Binds SliderFragment's container, loader and image fields to views under the source view, in the
 * manner of a ButterKnife generated binder.
 */
package com.ixravel.newmenu.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

public class SliderFragment_ViewBinding implements Unbinder {
  /**
   * A missing id, or a view of the wrong class, throws an exception naming the quoted field.
   */
  public SliderFragment_ViewBinding(SliderFragment target, View source) {
    target.container = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.container, "field 'container'"),R.id.container, "field 'container'", RelativeLayout.class);
    target.loader = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.loader, "field 'loader'"),R.id.loader, "field 'loader'", FrameLayout.class);
    target.image = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.image, "field 'image'"),com.tazaj.tazaapp.R.id.image, "field 'image'", ImageView.class);
  }

  /**
   * Empty, so the three fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
