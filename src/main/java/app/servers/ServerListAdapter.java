/*
 * RecyclerView adapter for a list of server choices with one selected row. Each row shows the
 * server name, a stroke and icon when its position equals selectedIndex, and a custom URL field
 * only for servers of type custom. Touching that field runs ServerTouchListener, which changes
 * selectedIndex, calls onServerSelected and redraws every row, while typing in any such field
 * updates the shared customUrl string. Clicks on the row container go to ServerItemClickListener.
 */
package app.servers;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import app.ui.listeners.ServerItemClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.binding.DataBindingBase;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

import app.core.AppCache;
import app.core.ServerType;

public final class ServerListAdapter extends RecyclerView.Adapter {

    public final List<ServerType> servers;
    /**
     * Position drawn as selected, written by ServerTouchListener on touch-up; no bounds check, so
     * a value outside 0 to size-1 leaves every row unselected.
     */
    public int selectedIndex;
    public final Function1<ServerType, Unit> onServerSelected;
    /**
     * Latest text of a custom URL field, starting empty; every holder's watcher writes here, so
     * the last edited field wins.
     */
    public String customUrl;

    /**
     * Copies the field's text into the adapter after each edit; String.valueOf turns a null
     * Editable into the text "null".
     */
    public final class CustomUrlWatcher implements TextWatcher {
        public final ServerListAdapter adapter;

        public CustomUrlWatcher(ServerListAdapter serverListAdapter) {
            this.adapter = serverListAdapter;
        }

        @Override // android.text.TextWatcher
        public final void afterTextChanged(@Nullable Editable editable) {
            this.adapter.customUrl = String.valueOf(editable);
        }

        @Override // android.text.TextWatcher
        public final void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override // android.text.TextWatcher
        public final void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    public final class ServerViewHolder extends RecyclerView.ViewHolder {
        public final DataBindingBase binding;

        public ServerViewHolder(DataBindingBase dataBindingBase) {
            super(dataBindingBase.getRoot());
            this.binding = dataBindingBase;
            TextView textView = dataBindingBase.teCustomUrl;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.teCustomUrl");
            // Attached once per holder when it is created rather than on bind, so rebinding does
            // not stack watchers.
            textView.addTextChangedListener(new CustomUrlWatcher(ServerListAdapter.this));
        }
    }

    public ServerListAdapter(@NotNull List<ServerType> servers, int selectedIndex, @NotNull Function1<? super ServerType, Unit> onServerSelected) {
        this.servers = servers;
        this.selectedIndex = selectedIndex;
        this.onServerSelected = (Function1<ServerType, Unit>) onServerSelected;
        this.customUrl = "";
    }

    @Override
    public final int getItemCount() {
        return this.servers.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids are simply the positions.
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ServerViewHolder serverViewHolder = (ServerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(serverViewHolder, "holder");
        // Keeps this holder out of the recycled view pool.
        serverViewHolder.setIsRecyclable(false);
        ServerType serverType = this.servers.get(i);
        DataBindingBase dataBindingBase = serverViewHolder.binding;
        TextView textView = dataBindingBase.tvServerName;
        // Throws NullPointerException if the list holds null at this position.
        Objects.requireNonNull(serverType);
        textView.setText(serverType.name);
        // Both branches set the stroke, text colour and icon visibility (0 shown, 8 gone), so a
        // rebound row never keeps its previous look.
        if (i == this.selectedIndex) {
            View iconView = dataBindingBase.ivServerIcon;
            Intrinsics.checkNotNullExpressionValue(iconView, "ivServerIcon");
            iconView.setVisibility(0);
            // Color.parseColor throws IllegalArgumentException if the cached main colour is not a
            // colour string it can parse.
            dataBindingBase.cardServer.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
            textView.setTextColor(Color.parseColor("#171717"));
        } else {
            MaterialCardView materialCardView = dataBindingBase.cardServer;
            Context context = serverViewHolder.itemView.getContext();
            materialCardView.setStrokeColor(ContextCompat.getColor(context, android.R.color.transparent));
            textView.setTextColor(Color.parseColor("#000000"));
            View iconView2 = dataBindingBase.ivServerIcon;
            Intrinsics.checkNotNullExpressionValue(iconView2, "ivServerIcon");
            iconView2.setVisibility(8);
        }
        // Case-insensitive match, so "Custom" or "CUSTOM" also shows the URL field.
        if (StringsKt.equals(serverType.type, "custom", true)) {
            dataBindingBase.customUrlLayout.setVisibility(0);
        } else {
            dataBindingBase.customUrlLayout.setVisibility(8);
        }
        // Listeners are replaced on every bind so they capture this position's server, holder and
        // binding.
        dataBindingBase.teCustomUrl.setOnTouchListener(new ServerTouchListener(this, serverViewHolder, serverType, dataBindingBase));
        dataBindingBase.serverContainer.setOnClickListener(new ServerItemClickListener(serverType, serverViewHolder, this, dataBindingBase, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without attaching to the parent; the parent is only used for layout parameters
        // and RecyclerView adds the view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_switch_server, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…          false\n        )");
        // Assumes the binding generated for item_switch_server is a DataBindingBase; otherwise
        // this throws ClassCastException.
        DataBindingBase dataBindingBase = (DataBindingBase) binding;
        return new ServerViewHolder(dataBindingBase);
    }
}
