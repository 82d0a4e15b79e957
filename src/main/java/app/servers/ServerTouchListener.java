/*
 * Touch handler for a row's custom URL field. On touch-up it makes the touched row the selected
 * one: it stores the holder's binding adapter position in selectedIndex, reports the server
 * through onServerSelected, redraws all rows and then posts a delayed action built from the row
 * binding to the main thread. Other touch events change nothing.
 */
package app.servers;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.DelayedActionDispatcher;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.binding.DataBindingBase;

import app.core.ServerType;

public final class ServerTouchListener implements View.OnTouchListener {
    public final ServerListAdapter adapter;
    public final DataBindingBase binding;
    public final ServerListAdapter.ServerViewHolder holder;
    public final ServerType server;

    public ServerTouchListener(ServerListAdapter serverListAdapter, ServerListAdapter.ServerViewHolder serverViewHolder, ServerType serverType, DataBindingBase dataBindingBase) {
        this.adapter = serverListAdapter;
        this.holder = serverViewHolder;
        this.server = serverType;
        this.binding = dataBindingBase;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ServerListAdapter serverListAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        ServerType serverType = this.server;
        DataBindingBase dataBindingBase = this.binding;
        Intrinsics.checkNotNullParameter(serverListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(serverType, "$server");
        Intrinsics.checkNotNullParameter(dataBindingBase, "$this_apply");
        // 1 is MotionEvent.ACTION_UP, so down and move events pass through untouched.
        if (1 == motionEvent.getAction()) {
            // While the holder is not bound to a position this returns NO_POSITION (-1), which
            // leaves no row highlighted.
            serverListAdapter.selectedIndex = viewHolder.getBindingAdapterPosition();
            serverListAdapter.onServerSelected.invoke(serverType);
            // Rebinds every row so the old selection loses its highlight and the new one gains it.
            serverListAdapter.notifyDataSetChanged();
            // Runs on the main looper about 1000 ms later, using the binding captured when the row
            // was bound.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionDispatcher(dataBindingBase, 12), 1000);
        }
        // Returning false leaves the event unconsumed, so the text field still handles the touch
        // itself, for example focus and cursor.
        return false;
    }
}
