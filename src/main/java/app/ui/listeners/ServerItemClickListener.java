/*
 * Serves two clicks in the server-switch dialog, chosen by mode: mode 0 is the Apply button, and
 * any other mode is a tap on a row of the server list. A row tap records the row's position in the
 * adapter and passes the server to the adapter's onServerSelected. The dialog built by
 * ActionClickListener gives its adapter a ServerSelectCallback that fills the shared holder Apply
 * reads. Apply switches AppConfig to that server, then logs out and restarts through MainActivity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DataBindingBase;
import app.core.ServerType;
import app.servers.HideKeyboardAction;
import app.servers.ServerListAdapter;

import kotlin.text.StringsKt;

import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ServerItemClickListener implements View.OnClickListener {

    /**
     * 0 for Apply. The other fields hold the holder, activity and dialog in mode 0, and the
     * server, view holder and row binding otherwise.
     */
    public final int mode;
    public final Object value;
    public final Object target;
    public final ServerListAdapter adapter;
    public final Object binding;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ObjectRef selectedServer = (ObjectRef) value;
                MainActivity activity = (MainActivity) target;
                ServerListAdapter adapter = this.adapter;
                Dialog dialog = (Dialog) binding;
                MainActivity.Companion companion = MainActivity.COMPANION;
                Intrinsics.checkNotNullParameter(selectedServer, "$selectedServer");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                ServerType server = (ServerType) selectedServer.element;
                // With nothing selected, Apply returns and the dialog stays open.
                if (server != null) {
                    // A server whose type is custom, in any letter case, takes its URL from the
                    // adapter's customUrl; an empty customUrl shows a warning and keeps the dialog
                    // open.
                    if (StringsKt.equals(server.type, "custom", true)) {
                        if (adapter.customUrl.length() == 0) {
                            activity.showAlertDialog("Warning", "Custom url is required");
                            return;
                        }
                        String customUrl = adapter.customUrl;
                        Intrinsics.checkNotNullParameter(customUrl, "<set-?>");
                        // The chosen ServerType object itself is changed, so its url stays
                        // overwritten in the list that holds it.
                        server.url = customUrl;
                    }
                    // The dialog is dismissed before the server is stored and the activity
                    // restarts.
                    dialog.dismiss();
                    AppConfig.currentServer = server;
                    MainActivity.logoutAndRestart(activity);
                }
                return;
            }

            default: {
                ServerType server = (ServerType) value;
                RecyclerView.ViewHolder holder = (ServerListAdapter.ServerViewHolder) target;
                ServerListAdapter adapter = this.adapter;
                DataBindingBase binding = (DataBindingBase) this.binding;
                Intrinsics.checkNotNullParameter(server, "$server");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // Non-custom rows hide the keyboard through HideKeyboardAction on the row binding,
                // and only when the row's context is a BaseActivity; custom rows leave the
                // keyboard as it is.
                if (!StringsKt.equals(server.type, "custom", true)) {
                    Context context = holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                    BaseActivity baseActivity;
                    if (context instanceof BaseActivity) {
                        baseActivity = (BaseActivity) context;
                    } else {
                        baseActivity = null;
                    }
                    HideKeyboardAction hideKeyboard = new HideKeyboardAction(binding);
                    if (baseActivity != null) {
                        hideKeyboard.invoke(baseActivity);
                    }
                }
                // The adapter index is set before the callback and before notifyDataSetChanged
                // redraws all rows.
                adapter.selectedIndex = holder.getBindingAdapterPosition();
                adapter.onServerSelected.invoke(server);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public ServerItemClickListener(Object value, Object target, ServerListAdapter adapter, Object binding, int mode) {
        this.mode = mode;
        this.value = value;
        this.target = target;
        this.adapter = adapter;
        this.binding = binding;
    }

}
