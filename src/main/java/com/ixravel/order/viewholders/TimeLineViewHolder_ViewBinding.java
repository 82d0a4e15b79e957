package com.ixravel.order.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.vipulasri.timelineview.TimelineView;
import com.tazaj.tazaapp.R;

import d5.c;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
  public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
    target.timelineView = c.a(
        c.b(source, R.id.timeline, "field 'timelineView'"), R.id.timeline, "field 'timelineView'", TimelineView.class);
    // The time id comes from com.checkout.R, so the row layout must use that id for its time view.
    target.time = c.a(
        c.b(source, com.checkout.R.id.time, "field 'time'"), com.checkout.R.id.time, "field 'time'", TextView.class);
    target.description = c.a(
        c.b(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
  }
}
