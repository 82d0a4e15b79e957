/*
 * Looks up the seven view fields of TimeLineViewHolder in the row layout by resource id and clears
 * them on unbind. Each lookup throws if its id is missing or has the wrong view type, so the
 * layout must define all seven. unbind can succeed only once for each binding object.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.tazaj.tazaapp.R;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it is set to null by unbind, which marks this binding as spent.
     */
    private TimeLineViewHolder target;

    @UiThread
    public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
        this.target = target;

        target.timelineView = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timelineView'", TimelineView.class);
        target.dummyTimeline = Utils.findRequiredViewAsType(source, R.id.timelineDummy, "field 'dummyTimeline'", TimelineView.class);
        target.chatDriverLabel = Utils.findRequiredViewAsType(source, R.id.chatDriverLabel, "field 'chatDriverLabel'", TextView.class);
        target.driverChatButton = Utils.findRequiredViewAsType(source, R.id.driverChatButton, "field 'driverChatButton'", ConstraintLayout.class);
        target.driverChat = Utils.findRequiredViewAsType(source, R.id.driverChat, "field 'driverChat'", ConstraintLayout.class);
        // The fully qualified R is the same class as the imported one, so this is the same id that
        // a plain R.id.time would give.
        target.time = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.time, "field 'time'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TimeLineViewHolder target = this.target;
        // A repeated unbind throws here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the timeline row's views be released while the holder object
        // itself may still be alive.
        target.timelineView = null;
        target.dummyTimeline = null;
        target.chatDriverLabel = null;
        target.driverChatButton = null;
        target.driverChat = null;
        target.time = null;
        target.description = null;

    }
}
