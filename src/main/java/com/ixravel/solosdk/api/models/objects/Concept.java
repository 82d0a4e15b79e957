/*
 * Holds brand-wide values for pricing, ordering, sign-in and display in one flat object keyed by
 * the concept's JSON member names. It only stores values: no method here computes prices, VAT or
 * limits, and each setter saves its argument unchecked. Every field has a default that stays when
 * the JSON omits the member, including 2 decimal places, "inclusive" VAT, an OTP length of 4,
 * MOBILE login and the amountCurrencySymbol format.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The brand (concept) settings: currency, VAT, delivery charges, ordering limits and sign-in options.
 * Stored flat: the concept resource's attributes plus its id.
 */
public class Concept implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("label")
    private String label = "";
    @SerializedName("currency-code")
    private String currencyCode = "";
    @SerializedName("currency-symbol")
    private String currencySymbol = "";
    /**
     * Defaults to 2 when absent; any int the JSON carries, even a negative one, is stored as is.
     */
    @SerializedName("decimal-places")
    private int decimalPlaces = 2;
    @SerializedName("dialing-code")
    private String dialingCode = "";
    /**
     * A free string, not an enum, defaulting to "inclusive"; other values from the JSON are kept
     * verbatim.
     */
    @SerializedName("vat-type")
    private String vatType = "inclusive";
    @SerializedName("vat-rate")
    private double vatRate = 0.0;
    @SerializedName("vat-number")
    private String vatNumber = "";
    /**
     * Kept as text and not checked as a URL.
     */
    @SerializedName("vat-certificate-url")
    private String vatCertificateUrl = "";
    /**
     * Money amounts are doubles that default to 0.0 when absent, so a missing charge or limit
     * reads as zero rather than as unset.
     */
    @SerializedName("delivery-charge")
    private double deliveryCharge = 0.0;
    @SerializedName("special-delivery-price")
    private double specialDeliveryPrice = 0.0;
    @SerializedName("minimum-order-amount-free-delivery")
    private double minimumOrderAmountFreeDelivery = 0.0;
    @SerializedName("maximum-order-amount-cash")
    private double maximumOrderAmountCash = 0.0;
    /**
     * Ints default to 0 when absent, so an omitted schedule time, day limit, prompt delay or
     * status bound cannot be told apart from an explicit 0.
     */
    @SerializedName("default-schedule-delivery-time")
    private int defaultScheduleDeliveryTime = 0;
    @SerializedName("max-days-allowed-in-advance-order")
    private int maxDaysAllowedInAdvanceOrder = 0;
    /**
     * false unless the JSON sets it; it is stored apart from maxDaysAllowedInAdvanceOrder, and
     * nothing here ties the two together.
     */
    @SerializedName("allow-advance-order")
    private boolean allowAdvanceOrder = false;
    @SerializedName("prompt-rating-seconds")
    private int promptRatingSeconds = 0;
    @SerializedName("cart-items-notes-enabled")
    private boolean cartItemsNotesEnabled = false;
    @SerializedName("notification-center-enabled")
    private boolean notificationCenterEnabled = false;
    @SerializedName("order-cancellation-max-status")
    private int orderCancellationMaxStatus = 0;
    /**
     * socialLoginOption is a free string while loginOption is an enum, so only the latter is
     * limited to LoginOption's constants.
     */
    @SerializedName("social-login-option")
    private String socialLoginOption = "";
    /**
     * Gson maps the JSON string onto a LoginOption constant; with its default enum handling an
     * unknown string becomes null, replacing the MOBILE default.
     */
    @SerializedName("login-option")
    private LoginOption loginOption = LoginOption.MOBILE;
    /**
     * otpLength is 4 when absent; any int the JSON gives, 0 included, is kept.
     */
    @SerializedName("otp-length")
    private int otpLength = 4;
    @SerializedName("languages")
    private List<String> languages = new ArrayList<>();
    /**
     * Read through the SerializedName values on CurrencyFormat, e.g. "currency-code-amount"
     * becomes currencyCodeAmount; when absent it stays amountCurrencySymbol.
     */
    @SerializedName("currency-format")
    private CurrencyFormat currencyFormat = CurrencyFormat.amountCurrencySymbol;
    /**
     * Each element is read into an AllowedCountries object; when absent the list is empty, not
     * null.
     */
    @SerializedName("allowed-countries")
    private List<AllowedCountries> allowedCountries = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public String getVatType() {
        return vatType;
    }

    public double getVatRate() {
        return vatRate;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public String getVatCertificateUrl() {
        return vatCertificateUrl;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getSpecialDeliveryPrice() {
        return specialDeliveryPrice;
    }

    public double getMinimumOrderAmountFreeDelivery() {
        return minimumOrderAmountFreeDelivery;
    }

    public double getMaximumOrderAmountCash() {
        return maximumOrderAmountCash;
    }

    public int getDefaultScheduleDeliveryTime() {
        return defaultScheduleDeliveryTime;
    }

    public int getMaxDaysAllowedInAdvanceOrder() {
        return maxDaysAllowedInAdvanceOrder;
    }

    public boolean getAllowAdvanceOrder() {
        return allowAdvanceOrder;
    }

    public int getPromptRatingSeconds() {
        return promptRatingSeconds;
    }

    /**
     * These two flags use is-prefixed getters while the other booleans use get-prefixed ones.
     */
    public boolean isCartItemsNotesEnabled() {
        return cartItemsNotesEnabled;
    }

    public boolean isNotificationCenterEnabled() {
        return notificationCenterEnabled;
    }

    public int getOrderCancellationMaxStatus() {
        return orderCancellationMaxStatus;
    }

    public String getSocialLoginOption() {
        return socialLoginOption;
    }

    public LoginOption getLoginOption() {
        return loginOption;
    }

    public int getOtpLength() {
        return otpLength;
    }

    /**
     * List getters return the stored list itself, not a copy, so changes by a caller alter this
     * Concept.
     */
    public List<String> getLanguages() {
        return languages;
    }

    public CurrencyFormat getCurrencyFormat() {
        return currencyFormat;
    }

    public List<AllowedCountries> getAllowedCountries() {
        return allowedCountries;
    }

    /**
     * Setters assign their argument as is, with no range or null check; for example
     * setDecimalPlaces(-1) or setLoginOption(null) is stored unchanged.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public void setVatType(String vatType) {
        this.vatType = vatType;
    }

    public void setVatRate(double vatRate) {
        this.vatRate = vatRate;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public void setVatCertificateUrl(String vatCertificateUrl) {
        this.vatCertificateUrl = vatCertificateUrl;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setSpecialDeliveryPrice(double specialDeliveryPrice) {
        this.specialDeliveryPrice = specialDeliveryPrice;
    }

    public void setMinimumOrderAmountFreeDelivery(double minimumOrderAmountFreeDelivery) {
        this.minimumOrderAmountFreeDelivery = minimumOrderAmountFreeDelivery;
    }

    public void setMaximumOrderAmountCash(double maximumOrderAmountCash) {
        this.maximumOrderAmountCash = maximumOrderAmountCash;
    }

    public void setDefaultScheduleDeliveryTime(int defaultScheduleDeliveryTime) {
        this.defaultScheduleDeliveryTime = defaultScheduleDeliveryTime;
    }

    public void setMaxDaysAllowedInAdvanceOrder(int maxDaysAllowedInAdvanceOrder) {
        this.maxDaysAllowedInAdvanceOrder = maxDaysAllowedInAdvanceOrder;
    }

    public void setAllowAdvanceOrder(boolean allowAdvanceOrder) {
        this.allowAdvanceOrder = allowAdvanceOrder;
    }

    public void setPromptRatingSeconds(int promptRatingSeconds) {
        this.promptRatingSeconds = promptRatingSeconds;
    }

    public void setCartItemsNotesEnabled(boolean cartItemsNotesEnabled) {
        this.cartItemsNotesEnabled = cartItemsNotesEnabled;
    }

    public void setNotificationCenterEnabled(boolean notificationCenterEnabled) {
        this.notificationCenterEnabled = notificationCenterEnabled;
    }

    public void setOrderCancellationMaxStatus(int orderCancellationMaxStatus) {
        this.orderCancellationMaxStatus = orderCancellationMaxStatus;
    }

    public void setSocialLoginOption(String socialLoginOption) {
        this.socialLoginOption = socialLoginOption;
    }

    public void setLoginOption(LoginOption loginOption) {
        this.loginOption = loginOption;
    }

    public void setOtpLength(int otpLength) {
        this.otpLength = otpLength;
    }

    /**
     * setLanguages and setAllowedCountries keep the caller's list, so later changes to it show
     * through here.
     */
    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public void setCurrencyFormat(CurrencyFormat currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    public void setAllowedCountries(List<AllowedCountries> allowedCountries) {
        this.allowedCountries = allowedCountries;
    }
}
