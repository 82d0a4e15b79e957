package com.ixravel.verification.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One OTP box's watcher: once a digit is typed into the box, focus moves on to the next box (the
 * last box keeps it).
 */
public final class OtpTextWatcher implements TextWatcher {

    private final VerifyCodeAdapter adapter;
    private final VerifyCodeAdapter.ViewHolderData holder;
    private final int position;

    public OtpTextWatcher(VerifyCodeAdapter adapter, VerifyCodeAdapter.ViewHolderData holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && position + 1 < adapter.getItemCount()) {
            focusBox(holder, position + 1);
        }
    }

    /** Moves focus to the box at position in the list that holds holder's row. */
    static void focusBox(RecyclerView.ViewHolder holder, int position) {
        ViewParent parent = holder.itemView.getParent();
        if (parent instanceof RecyclerView) {
            RecyclerView.ViewHolder other = ((RecyclerView) parent).findViewHolderForAdapterPosition(position);
            if (other instanceof VerifyCodeAdapter.ViewHolderData) {
                ((VerifyCodeAdapter.ViewHolderData) other).otp.requestFocus();
            }
        }
    }
}
