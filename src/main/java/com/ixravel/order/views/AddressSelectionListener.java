/*
 * Turns the dialog's result into a save request: it shows the loading dialog and asks
 * AddressActivity's presenter to save. The held address is passed only when the dialog edited a
 * saved one, otherwise null, along with the phone, note and label.
 */
package com.ixravel.order.views;

import com.ixravel.solosdk.api.models.objects.Address;

/**
 * Saves the address chosen in AddressActivity with the details from its dialog.
 */
public class AddressSelectionListener implements OrderAddressHost {

    private final AddressActivity activity;
    private final Address address;

    public AddressSelectionListener(AddressActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onAddressSelected(String telephone, String note, String label, boolean skipped, boolean hasExistingAddress) {
        activity.showLoadingDialog();
        activity.presenter.saveAddress(hasExistingAddress ? address : null, telephone, note, label);
    }
}
