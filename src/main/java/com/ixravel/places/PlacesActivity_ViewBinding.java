/*
 * Binds PlacesActivity's six view fields from the given root view by id, with ButterKnife throwing
 * an error that names the field when an id is missing or has the wrong view type. No reference to
 * the activity is kept, and unbind does nothing.
 */
package com.ixravel.places;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class PlacesActivity_ViewBinding implements Unbinder {
  /**
   * Lookups run in field order, so the first missing id throws before later fields are assigned.
   */
  @UiThread
  public PlacesActivity_ViewBinding(PlacesActivity target, View source) {
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
    target.clear = Utils.castView(Utils.findRequiredView(source, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'", ImageButton.class);
    target.location = Utils.castView(Utils.findRequiredView(source, R.id.location, "field 'location'"), R.id.location, "field 'location'", ImageButton.class);
    target.currentLocation = Utils.castView(Utils.findRequiredView(source, R.id.current_location, "field 'currentLocation'"), R.id.current_location, "field 'currentLocation'", RelativeLayout.class);
    target.search = Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", AutoCompleteTextView.class);
    target.selectLocation = Utils.castView(Utils.findRequiredView(source, R.id.select_location, "field 'selectLocation'"), R.id.select_location, "field 'selectLocation'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {}
}
