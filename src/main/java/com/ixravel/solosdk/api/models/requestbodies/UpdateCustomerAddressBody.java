package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * The body that changes a saved address's label, phone and delivery instructions
 * (PATCH customers/{id}/addresses/{addressId}).
 */
public class UpdateCustomerAddressBody {

    @SerializedName("label")
    private final String label;
    @SerializedName("telephone")
    private final String telephone;
    @SerializedName("instructions")
    private final String instructions;

    public UpdateCustomerAddressBody(String label, String telephone, String instructions) {
        this.label = label;
        this.telephone = telephone;
        this.instructions = instructions;
    }
}
