/*
 * Key listener for one OTP box that, when delete is pressed in an empty box, moves focus to the
 * previous box and consumes the key.
 */
package com.ixravel.verification.views;

import android.view.KeyEvent;
import android.view.View;

/** One OTP box's key listener: delete in an empty box goes back to the previous box. */
public final class OtpKeyListener implements View.OnKeyListener {

    private final VerifyCodeAdapter adapter;
    private final int position;
    private final VerifyCodeAdapter.ViewHolderData holder;

    public OtpKeyListener(VerifyCodeAdapter adapter, int position, VerifyCodeAdapter.ViewHolderData holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one press moves back once; position 0 has no previous box,
        // and any other key returns false so the box handles it normally.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && holder.otp.getText().length() == 0 && position > 0 && position < adapter.getItemCount()) {
            OtpTextWatcher.focusBox(holder, position - 1);
            return true;
        }
        return false;
    }
}
