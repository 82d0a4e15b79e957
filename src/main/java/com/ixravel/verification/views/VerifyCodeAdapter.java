/*
 * Shows one OTP input row for each entry in items, all using the item_otp_view layout. Each bind
 * gives the row's EditText a new key listener and text watcher that receive the adapter, the
 * holder and the position. Before the new watcher is added, the one from the previous bind is
 * detached.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tazaj.tazaapp.R;

import java.util.List;

public final class VerifyCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> items;
    public VerifyCodeAdapter.OtpCallback callback;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ViewHolderData.
        VerifyCodeAdapter.ViewHolderData viewHolder = (VerifyCodeAdapter.ViewHolderData) holder;
        OtpTextWatcher watcher = new OtpTextWatcher(this,viewHolder,position);
        // setOnKeyListener replaces any earlier listener, so unlike the watcher it needs no
        // removal.
        viewHolder.otp.setOnKeyListener(new OtpKeyListener(this,position,viewHolder));
        // A recycled holder still carries the watcher for its old position, which would otherwise
        // keep running next to the new one; on the first bind it is null.
        if (viewHolder.watcher != null) {
            viewHolder.otp.removeTextChangedListener(viewHolder.watcher);
        }
        viewHolder.watcher = watcher;
        viewHolder.otp.addTextChangedListener(watcher);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VerifyCodeAdapter.ViewHolderData(com.checkout.frames.di.component.a_2.inflate(viewGroup, R.layout.item_otp_view, viewGroup, false));
    }

    public interface OtpCallback {
    }

    /**
     * The list is kept by reference, so later changes to it change getItemCount.
     */
    public VerifyCodeAdapter(List items ,VerifyCodeAdapter.OtpCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.otp)
        public EditText otp;
        private OtpTextWatcher watcher;
        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
