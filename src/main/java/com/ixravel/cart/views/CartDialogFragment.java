package com.ixravel.cart.views;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.core.AppCache;
import ordermap.AddressView;
import ordertype.OrderTypeView;
import ordermap.OrderMapPresenter;

/**
 * Asks whether to empty the cart, whose items no longer fit the chosen address or branch. On
 * confirm the cart is cleared and the opening screen is told.
 */
public class CartDialogFragment extends DialogFragment {

    private Object presenter;

    /**
     * @param presenter the opening screen's presenter (an OrderMapPresenter reloads the cart)
     */
    public static CartDialogFragment newInstance(Object presenter) {
        CartDialogFragment fragment = new CartDialogFragment();
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCache cache = AppCache.getInstance();
        return new AlertDialog.Builder(requireContext())
                .setMessage(cache.translateWithFallback("clear_cart_confirmation", "Your cart will be cleared. Do you want to continue?"))
                .setPositiveButton(cache.translateWithFallback("yes", "Yes"), (dialog, which) -> clearCart())
                .setNegativeButton(cache.translateWithFallback("no", "No"), null)
                .create();
    }

    private void clearCart() {
        AppCache.getInstance().clearCart();
        if (presenter instanceof OrderMapPresenter) {
            ((OrderMapPresenter) presenter).loadCart();
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof AddressView) {
            ((AddressView) activity).dismiss();
        } else if (activity instanceof OrderTypeView) {
            ((OrderTypeView) activity).dismiss();
        }
    }
}
