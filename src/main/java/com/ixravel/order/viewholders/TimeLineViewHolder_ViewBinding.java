/*
 * Assigns TimeLineViewHolder's three annotated views from the item view by id, the ButterKnife
 * binding for that holder. unbind clears them once and throws on a second call.
 */
package com.ixravel.order.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.vipulasri.timelineview.TimelineView;
import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
  private TimeLineViewHolder target;

  /**
   * A missing id, or a view of the wrong type, makes ButterKnife throw IllegalStateException
   * naming the field.
   */
  public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
    this.target = target;
    target.timelineView = Utils.castView(
        Utils.findRequiredView(source, R.id.timeline, "field 'timelineView'"), R.id.timeline, "field 'timelineView'", TimelineView.class);
    target.time = Utils.castView(
        Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.time, "field 'time'"), com.tazaj.tazaapp.R.id.time, "field 'time'", TextView.class);
    target.description = Utils.castView(
        Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
  }

  /**
   * Clearing the target first makes a repeated unbind fail at the null check.
   */
  @Override
  public void unbind() {
    TimeLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.timelineView = null;
    target.time = null;
    target.description = null;
  }
}
