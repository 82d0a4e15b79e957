/*
 * Shows a one-line confirmation whose text depends on scheduled, which survives recreation through
 * the saved state.
 */
package com.ixravel.payment.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tazaj.tazaapp.R;

import app.core.AppCache;

/** Confirms that the order was placed, or scheduled when scheduled is true. */
public final class OrderDialogFragment extends DialogFragment {

    private static final String STATE_SCHEDULED = "scheduled";

    public boolean scheduled;

    public OrderDialogFragment() {
    }

    /**
     * The framework recreates fragments with the empty constructor, so a value set here is kept
     * only through onSaveInstanceState.
     */
    public OrderDialogFragment(boolean scheduled) {
        this.scheduled = scheduled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key leaves it unchanged.
            scheduled = savedInstanceState.getBoolean(STATE_SCHEDULED, scheduled);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated dialog shows the same message.
        outState.putBoolean(STATE_SCHEDULED, scheduled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_placed, container, false);
        TextView message = view.findViewById(R.id.order_placed_message);
        // Both texts come from AppCache translations with English fallbacks.
        message.setText(scheduled
                ? AppCache.getInstance().translateWithFallback("order_scheduled", "Your order has been scheduled")
                : AppCache.getInstance().translateWithFallback("order_placed", "Your order has been placed"));
        return view;
    }
}
