package com.ixravel.order.views;

/**
 * Receives the details typed in UpdateAddAddressDialogFragment.
 */
public interface OrderAddressHost extends UpdateAddAddressDialogFragment.AddressHost {

    /**
     * @param telephone          the phone number (with the dialing code for a signed-in user)
     * @param note               the delivery note (empty on skip)
     * @param label              the label picked (Home, Work, ...; empty when none)
     * @param skipped            true when the user skipped the details
     * @param hasExistingAddress true when the dialog edited a saved address
     */
    void onAddressSelected(String telephone, String note, String label, boolean skipped, boolean hasExistingAddress);
}
