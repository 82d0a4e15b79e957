/*
 * Builds the JSON body Gson writes when saving a new address: thirteen final fields, each set once
 * by the constructor, with no getters. Nothing here reads the fields back, so the SerializedName
 * keys are all the server sees of them.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * The body that saves a new delivery address (POST customers/{id}/addresses).
 */
public class CreateCustomerAddressBody {

    @SerializedName("name")
    private final String name;
    @SerializedName("telephone")
    private final String telephone;
    @SerializedName("google-maps-link")
    private final String googleMapsLink;
    @SerializedName("building")
    private final String building;
    @SerializedName("street")
    private final String street;
    @SerializedName("district")
    private final String district;
    @SerializedName("city")
    private final String city;
    @SerializedName("line1")
    private final String line1;
    /**
     * lat and longt are primitive doubles, so Gson always writes them; there is no way to leave
     * them out, and an unknown location still goes out as some number such as 0.0.
     */
    @SerializedName("lat")
    private final double lat;
    @SerializedName("longt")
    private final double longt;
    @SerializedName("label")
    private final String label;
    @SerializedName("instructions")
    private final String instructions;
    @SerializedName("line2")
    private final String line2;

    /**
     * Takes values in the order the fields are declared, line1 before the coordinates and line2
     * last; since every parameter but lat and longt is a String, swapping two of them still
     * compiles, so call sites must keep this order. Null strings are left out of the JSON under
     * Gson's default settings.
     */
    public CreateCustomerAddressBody(String name, String telephone, String googleMapsLink, String building,
                                     String street, String district, String city, String line1, double lat,
                                     double longt, String label, String instructions, String line2) {
        this.name = name;
        this.telephone = telephone;
        this.googleMapsLink = googleMapsLink;
        this.building = building;
        this.street = street;
        this.district = district;
        this.city = city;
        this.line1 = line1;
        this.lat = lat;
        this.longt = longt;
        this.label = label;
        this.instructions = instructions;
        this.line2 = line2;
    }
}
