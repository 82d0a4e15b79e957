/*
 * Holds the application's settings as read from JSON: identity strings, order types and their
 * menus, per-mode payment options, and display choices. Each mode's payment options appear twice,
 * as a set of PaymentType and as a list of strings, each read from its own key. Every field starts
 * with a non-null default, so members the JSON omits read as empty text, empty collections, 0,
 * false or "default".
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Attributes of an application: its key, the order types and payment types it offers, and how its
 * home screen and menu look.
 */
public class ApplicationAttributes implements Serializable {

    @SerializedName("key")
    private String key = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("payment-gateway")
    private String paymentGateway = "";
    @SerializedName("order-types")
    private List<OrderType> orderTypes = new ArrayList<>();
    @SerializedName("order-type-menus")
    private List<OrderTypeMenus> orderTypeMenus = new ArrayList<>();
    /**
     * Read into sets, so entries that PaymentType's equals treats as the same are kept once.
     */
    @SerializedName("deliver-payment-types")
    private Set<PaymentType> deliverPaymentTypes = new HashSet<>();
    @SerializedName("pickup-payment-types")
    private Set<PaymentType> pickupPaymentTypes = new HashSet<>();
    /**
     * Plain strings from separate keys; nothing here keeps them in step with the PaymentType sets.
     */
    @SerializedName("allowed-payments-deliver")
    private List<String> allowedPaymentsDeliver = new ArrayList<>();
    @SerializedName("allowed-payments-pickup")
    private List<String> allowedPaymentsPickup = new ArrayList<>();
    /**
     * Stored as an int, not a boolean; 0 when the JSON omits it.
     */
    @SerializedName("force-location")
    private int forceLocation = 0;
    @SerializedName("menu-only")
    private boolean menuOnly = false;
    /**
     * Defaults to the string "default", not "", when absent.
     */
    @SerializedName("home-screen-design")
    private String homeScreenDesign = "default";
    /**
     * settings starts non-null, so settings.categoryDisplay can be read even when the JSON has no
     * "settings" member; it is then "".
     */
    @SerializedName("settings")
    private ApplicationSettings settings = new ApplicationSettings();
    /** The content pages (about, terms, ...) that the main screen's drawer links to. */
    @SerializedName("pages")
    private List<CmsPage> pages = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    /**
     * Collection getters return the stored list or set itself, not a copy, so a caller's changes
     * alter this object.
     */
    public List<OrderType> getOrderTypes() {
        return orderTypes;
    }

    public List<OrderTypeMenus> getOrderTypeMenus() {
        return orderTypeMenus;
    }

    public Set<PaymentType> getDeliverPaymentTypes() {
        return deliverPaymentTypes;
    }

    public Set<PaymentType> getPickupPaymentTypes() {
        return pickupPaymentTypes;
    }

    public List<String> getAllowedPaymentsDeliver() {
        return allowedPaymentsDeliver;
    }

    public List<String> getAllowedPaymentsPickup() {
        return allowedPaymentsPickup;
    }

    public int getForceLocation() {
        return forceLocation;
    }

    /**
     * Reads menuOnly, which is false unless the JSON sets "menu-only".
     */
    public boolean getMenuOnly() {
        return menuOnly;
    }

    public String getHomeScreenDesign() {
        return homeScreenDesign;
    }

    public ApplicationSettings getSettings() {
        return settings;
    }

    public List<CmsPage> getPages() {
        return pages;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    /**
     * Setters store the reference as given, with no copy and no null check; passing null replaces
     * the empty default.
     */
    public void setOrderTypes(List<OrderType> orderTypes) {
        this.orderTypes = orderTypes;
    }

    public void setOrderTypeMenus(List<OrderTypeMenus> orderTypeMenus) {
        this.orderTypeMenus = orderTypeMenus;
    }

    public void setDeliverPaymentTypes(Set<PaymentType> deliverPaymentTypes) {
        this.deliverPaymentTypes = deliverPaymentTypes;
    }

    public void setPickupPaymentTypes(Set<PaymentType> pickupPaymentTypes) {
        this.pickupPaymentTypes = pickupPaymentTypes;
    }

    public void setAllowedPaymentsDeliver(List<String> allowedPaymentsDeliver) {
        this.allowedPaymentsDeliver = allowedPaymentsDeliver;
    }

    public void setAllowedPaymentsPickup(List<String> allowedPaymentsPickup) {
        this.allowedPaymentsPickup = allowedPaymentsPickup;
    }

    public void setForceLocation(int forceLocation) {
        this.forceLocation = forceLocation;
    }

    public void setMenuOnly(boolean menuOnly) {
        this.menuOnly = menuOnly;
    }

    public void setHomeScreenDesign(String homeScreenDesign) {
        this.homeScreenDesign = homeScreenDesign;
    }

    public void setSettings(ApplicationSettings settings) {
        this.settings = settings;
    }
}
