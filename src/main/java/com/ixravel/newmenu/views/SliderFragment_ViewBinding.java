package com.ixravel.newmenu.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

public class SliderFragment_ViewBinding implements Unbinder {
  public SliderFragment_ViewBinding(SliderFragment target, View source) {
    target.container = d5.c_2.a(d5.c_2.b(source, R.id.container, "field 'container'"),R.id.container, "field 'container'", RelativeLayout.class);
    target.loader = d5.c_2.a(d5.c_2.b(source, R.id.loader, "field 'loader'"),R.id.loader, "field 'loader'", FrameLayout.class);
    // This id comes from com.checkout.R, not the app's own R, and must match the @BindView id on
    // the image field.
    target.image = d5.c_2.a(d5.c_2.b(source, com.checkout.R.id.image, "field 'image'"),com.checkout.R.id.image, "field 'image'", ImageView.class);
  }
}
