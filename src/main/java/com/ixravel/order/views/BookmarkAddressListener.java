/*
 * Handles the label chosen in the bookmark dialog. It sets the label on the local address and
 * sends an update for that address, with the current user id and access token. On success the
 * fragment's presenter reloads the addresses and the fragment is told the label. On failure the
 * loading dialog is closed and the fragment shows an error built from the response.
 */
package com.ixravel.order.views;

import androidx.activity.j_2;

import api.CustomerApi;

import app.core.AppCache;
import app.core.ErrorHandler;
import app.network.ResponseCallback;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;

import network.TokenStore;

/**
 * Saves the label chosen in the bookmark dialog on the customer's address; once the backend has
 * it, the order type screen reloads its addresses and closes the dialog.
 */
public final class BookmarkAddressListener implements BookmarkAddressDialogFragment.AddressLabelListener {
    public final BaseActivity activity;
    public final Address address;
    public final OrderTypeFragment fragment;

    public BookmarkAddressListener(BaseActivity activity, Address address, OrderTypeFragment fragment) {
        this.activity = activity;
        this.address = address;
        this.fragment = fragment;
    }

    @Override
    public void onLabelChosen(String label) {
        activity.showLoadingDialog();
        // The local address gets the label before the request, so it keeps the label even if the
        // update fails.
        address.getAttributes().setLabel(label);
        // The body resends the address's current phone and instructions with the new label, so
        // those details go out unchanged.
        UpdateCustomerAddressBody body = new UpdateCustomerAddressBody(label,
                address.getAttributes().getTelephone(), address.getAttributes().getInstructions());
        CustomerApi customerApi = CustomerApi.getInstance();
        customerApi.enqueue(customerApi.customerService.updateAddress(TokenStore.instance.getAccessToken(),
                j_2.currentUserId(), address.getId(), body), new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                fragment.orderPresenter.loadAddresses();
                fragment.onAddressBookmarked(label);
            }

            @Override
            public void onError(Object error) {
                activity.dismissDialogs();
                // The message comes from the error, with the translated "unable_to_save_address"
                // text given as the fallback.
                fragment.showError(ErrorHandler.fromError(error,
                        AppCache.getInstance().translate("unable_to_save_address"), null));
            }
        });
    }
}
