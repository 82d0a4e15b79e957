package com.ixravel.order.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.vipulasri.timelineview.TimelineView;
import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
  public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
    target.timelineView = Utils.castView(
        Utils.findRequiredView(source, R.id.timeline, "field 'timelineView'"), R.id.timeline, "field 'timelineView'", TimelineView.class);
    // The time id comes from com.checkout.R, so the row layout must use that id for its time view.
    target.time = Utils.castView(
        Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.time, "field 'time'"), com.tazaj.tazaapp.R.id.time, "field 'time'", TextView.class);
    target.description = Utils.castView(
        Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
  }
}
