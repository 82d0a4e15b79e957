/*
 * Connects PickupBranchActivity's fields and click handlers to the views of its layout, in the
 * form that ButterKnife.bind loads. The constructor finds each required view by id in source,
 * checks its type and stores it in the activity. The confirm, location and left_layout views also
 * get debouncing listeners that call confirm(), location() and back(). unbind drops the target and
 * nulls every bound field, and it can succeed only once.
 */
package com.ixravel.subscription.branch;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class PickupBranchActivity_ViewBinding implements Unbinder {

  /**
   * Set until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  private PickupBranchActivity target;

  public PickupBranchActivity_ViewBinding(PickupBranchActivity target, View source) {
    this.target = target;
    // findRequiredView throws when the id is absent and castView throws when the view is not of
    // the given class, so binding fails at once on a layout mismatch.
    target.slidingPanel =
        Utils.castView(
            Utils.findRequiredView(source, R.id.sliding_panel, "field 'slidingPanel'"),
            R.id.sliding_panel,
            "field 'slidingPanel'",
            SlidingUpPanelLayout.class);

    // One lookup serves both the field and the click listener, which is why the description used
    // in the error message names both.
    View view =
        Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm =
        Utils.castView(
            view, R.id.confirm, "field 'confirm'", MaterialButton.class);
    view.setOnClickListener(
        new ConfirmClickListener(target));

    target.leftLabel =
        Utils.castView(
            Utils.findRequiredView(source, R.id.left_label, "field 'leftLabel'"),
            R.id.left_label,
            "field 'leftLabel'",
            AppCompatTextView.class);
    target.title =
        Utils.castView(
            Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.title, "field 'title'"),
            com.tazaj.tazaapp.R.id.title,
            "field 'title'",
            AppCompatTextView.class);
    target.orderTypeLabel =
        Utils.castView(
            Utils.findRequiredView(source, R.id.order_type_label, "field 'orderTypeLabel'"),
            R.id.order_type_label,
            "field 'orderTypeLabel'",
            AppCompatTextView.class);
    target.orderTypeLocation =
        Utils.castView(
            Utils.findRequiredView(source, R.id.order_type_location, "field 'orderTypeLocation'"),
            R.id.order_type_location,
            "field 'orderTypeLocation'",
            AppCompatTextView.class);

    // view is reused for the location button, which likewise gets both a field and a listener.
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'location'");
    target.location =
        Utils.castView(
            view,
            R.id.location,
            "field 'location'",
            FloatingActionButton.class);
    view.setOnClickListener(
        new LocationClickListener(target));

    target.storesList =
        Utils.castView(
            Utils.findRequiredView(source, R.id.stores_list, "field 'storesList'"),
            R.id.stores_list,
            "field 'storesList'",
            RecyclerView.class);

    // left_layout has no field; it only receives the listener that calls back().
    Utils.findRequiredView(source, R.id.left_layout, "method 'back'")
        .setOnClickListener(
            new BackClickListener(target));
  }

  @Override
  public void unbind() {
    PickupBranchActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes the guard trip on any later call.
    this.target = null;
    target.slidingPanel = null;
    target.confirm = null;
    target.leftLabel = null;
    target.title = null;
    target.orderTypeLabel = null;
    target.orderTypeLocation = null;
    target.location = null;
    target.storesList = null;
  }
}
