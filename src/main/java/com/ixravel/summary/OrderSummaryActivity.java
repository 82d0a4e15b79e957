/*
 * Shows a checkout order summary and can start a card payment for it with the goSell SDK. onCreate
 * inflates the layout, binds the views, then builds a CheckoutPresenter around this activity and
 * asks it to start and load the summary. The CheckoutView methods here are how results come back:
 * they fill the price breakdown, show warnings, notices and option lists, and start payment once
 * an order id and amount are known. showAmount sets up the shared goSell theme and a reused
 * SDKSession, then starts it with this activity as its delegate. The session's success and failure
 * callbacks pass the charge id back to the presenter.
 */
package com.ixravel.summary;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.CheckoutPresenter;
import app.checkout.CheckoutView;
import app.checkout.OrderSummaryView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.ResultCallbacks;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.peldalio.sdk.android.common.IntentType;
import com.peldalio.sdk.android.core.IntentContract;
import com.peldalio.sdk.android.result.ResultType;
import com.ixravel.base.BaseActivity;
import com.ixravel.country.SupportedCountry;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;
import com.tazaj.tazaapp.R;

import app.listeners2.DialogCancelClickListener;

import company.tap.gosellapi.GoSellSDK;
import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.PhoneNumber;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.controllers.SDKSession;
import company.tap.gosellapi.open.controllers.ThemeObject;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.AppearanceMode;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.CardsList;
import company.tap.gosellapi.open.models.Customer.CustomerBuilder;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

import utils.DateFormatter;
import fonts.FontManager;

import androidx.core.content.ContextCompat;

import app.menu.MenuItemsAdapter;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.LocaleManager;
import app.core.PriceFormatter2;
import app.core.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Triple;

/**
 * Screen state lives in the bound views plus a few fields: the schedule flag, date and cash amount
 * read from the intent, the lazily created payment session, and the presenter.
 */
public class OrderSummaryActivity extends BaseActivity implements CheckoutView, SessionDelegate {
    public final static int DEFAULT_FLAG = 0;

    @BindView(com.tazaj.tazaapp.R.id.summary_v_earn_points_card)
    public MaterialCardView vEarnPointsCard;
    @BindView(com.tazaj.tazaapp.R.id.summary_tv_points)
    public TextView tvPoints;
    /**
     * Set in setupViews from the "isScheduled" intent extra, which defaults to false, and decides
     * whether the schedule card is shown.
     */
    public boolean scheduled;
    /**
     * Only read from the intent when scheduled is true, so it stays null for orders that are not
     * scheduled.
     */
    public String scheduledDate;
    /**
     * Created on the first showAmount call and reused by later calls on the same activity.
     */
    public SDKSession sdkSession;
    /**
     * Read from the "cashPresented" intent extra, with a default of 0, and passed to the presenter
     * as the tip.
     */
    public double cashPresented;
    @BindView(com.tazaj.tazaapp.R.id.summary_title)
    public TextView title;
    @BindView(com.tazaj.tazaapp.R.id.summary_back)
    public MaterialButton back;
    @BindView(com.tazaj.tazaapp.R.id.summary_details_label)
    public TextView detailsLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_items_label)
    public TextView itemsLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_items_quantity_label)
    public TextView itemsQuantityLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_price_label)
    public TextView priceLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_cart)
    public ConstraintLayout cart;
    @BindView(com.tazaj.tazaapp.R.id.summary_menu_items_recycler_view)
    public RecyclerView menuItemsRecyclerView;
    @BindView(com.tazaj.tazaapp.R.id.summary_sched_label)
    public TextView schedLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_sched_layout)
    public CardView schedLayout;
    @BindView(com.tazaj.tazaapp.R.id.summary_schedule_text)
    public TextView scheduleText;
    @BindView(com.tazaj.tazaapp.R.id.summary_subtotal_label)
    public TextView subtotalLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_subtotal_text)
    public TextView subtotalText;
    @BindView(com.tazaj.tazaapp.R.id.summary_discount_label)
    public TextView discountLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_discount_text)
    public TextView discountText;
    @BindView(com.tazaj.tazaapp.R.id.summary_delivery_label)
    public TextView deliveryLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_delivery_text)
    public TextView deliveryText;
    @BindView(com.tazaj.tazaapp.R.id.summary_confirm)
    public MaterialButton confirm;
    @BindView(com.tazaj.tazaapp.R.id.summary_discount_layout)
    public LinearLayout discountLayout;
    @BindView(com.tazaj.tazaapp.R.id.summary_delivery_layout)
    public LinearLayout deliveryLayout;
    @BindView(com.tazaj.tazaapp.R.id.summary_payment_label)
    public TextView paymentLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_payment_method_label)
    public TextView paymentMethodLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_payment_method_text)
    public TextView paymentMethodText;
    @BindView(com.tazaj.tazaapp.R.id.summary_branch_label)
    public TextView branchLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_type_label)
    public TextView typeLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_table_number_label)
    public TextView tableNumberLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_type)
    public TextView type;
    @BindView(com.tazaj.tazaapp.R.id.summary_table_number)
    public TextView tableNumber;
    @BindView(com.tazaj.tazaapp.R.id.summary_branch)
    public TextView branch;
    @BindView(com.tazaj.tazaapp.R.id.summary_table_number_layout)
    public MaterialCardView tableNumberLayout;
    @BindView(com.tazaj.tazaapp.R.id.summary_redeemed_points_layout)
    public LinearLayout redeemedPointsLayout;
    @BindView(com.tazaj.tazaapp.R.id.summary_redeemed_points_label)
    public TextView redeemedPointsLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_redeemed_points)
    public TextView redeemedPoints;
    /**
     * Created in onCreate as a CheckoutPresenter, and can be replaced through setPresenter.
     */
    public OrderSummaryView presenter;

    /**
     * setupViews fills this from the cached cart items, adding to whatever the list already holds.
     */
    public ArrayList<MenuItem> menuItems = new ArrayList<>();

    @BindView(com.tazaj.tazaapp.R.id.summary_total)
    public TextView total;
    @BindView(com.tazaj.tazaapp.R.id.summary_total_label)
    public TextView totalLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_tax_label)
    public TextView taxLabel;
    @BindView(com.tazaj.tazaapp.R.id.summary_tax)
    public TextView tax;
    @BindView(com.tazaj.tazaapp.R.id.summary_vat_layout)
    public LinearLayout vatLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // @BindView id in it; without it the bound fields stay null.
        setContentView(R.layout.activity_order_summary);
        ButterKnife.bind(this);
        // The presenter is built only after binding, so any view callbacks reached from start or
        // loadSummary find the fields set.
        presenter = new CheckoutPresenter(this);
        presenter.start();
        presenter.loadSummary();
    }

    @Override
    public void showPair(String s, String s1) {

    }

    @Override
    public void showHint(boolean show, CharSequence hint) {
        // When show is true the VAT row is hidden; when it is false the row is visible. The hint
        // text is set either way.
        vatLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        tax.setText(hint);
        // The label is built from the concept's VAT rate, a percent sign, and the translated "vat"
        // key with "VAT" as fallback. A rate of 15 therefore gives "15% " followed by that text.
        taxLabel.setText(AppCache.getInstance().getConcept().getVatRate() + "% " + AppCache.getInstance().translateWithFallback("vat", "VAT"));
    }

    @Override
    public void showTotal(double v) {
    }

    @Override
    public void showPrayerTime(PrayerTime prayerTime) {

    }

    @Override
    public void showWarning(String s) {
        // Open dialogs are closed first so the alert does not stack on top of them.
        dismissDialogs();
        showAlertDialog("", s);
    }

    @Override
    public void showNotice(String msg) {
        // Closes open dialogs before the short toast, as showWarning does before its alert.
        dismissDialogs();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAmount(String orderId, double amount) {
        final SupportedCountry country = AppCache.getInstance().getCountry();
        // The SDK is set up with the country's tapLive value, the app package and the current
        // language before any session is made. If no country is cached, an empty string is passed
        // in place of tapLive.
        GoSellSDK.init(this, country != null ? country.tapLive : "", getPackageName());
        GoSellSDK.setLocale(LocaleManager.getInstance().getLanguage());

        // The theme is a process-wide singleton, so these colours, fonts and sizes shape every
        // goSell screen opened after this call.
        ThemeObject.getInstance().setAppearanceMode(AppearanceMode.FULLSCREEN_MODE)
                .setSdkLanguage(LocaleManager.getInstance().getLanguage())
                .setHeaderFont(FontManager.getHeaderFont())
                .setHeaderTextColor(ContextCompat.getColor(this, R.color.white))
                .setHeaderTextSize(18)
                .setHeaderBackgroundColor(ViewUtils.getHeaderBackgroundColor(this))
                .setCardInputTextColor(ContextCompat.getColor(this, R.color.black))
                .setCardInputInvalidTextColor(ContextCompat.getColor(this, R.color.red))
                .setCardInputPlaceholderTextColor(ContextCompat.getColor(this, R.color.gray))
                .setSaveCardSwitchOffThumbTint(ContextCompat.getColor(this, R.color.french_gray_new))
                .setSaveCardSwitchOnThumbTint(ContextCompat.getColor(this, R.color.vibrant_green))
                .setSaveCardSwitchOffTrackTint(ContextCompat.getColor(this, R.color.french_gray))
                .setSaveCardSwitchOnTrackTint(ContextCompat.getColor(this, R.color.vibrant_green_pressed))
                .setScanIconDrawable(ContextCompat.getDrawable(this, R.drawable.btn_card_scanner_normal))
                .setPayButtonResourceId(R.drawable.btn_pay_selector)
                .setPayButtonFont(FontManager.getButtonFont())
                .setPayButtonDisabledTitleColor(ContextCompat.getColor(this, R.color.white))
                .setPayButtonEnabledTitleColor(ContextCompat.getColor(this, R.color.white))
                .setPayButtonTextSize(14)
                .setPayButtonLoaderVisible(true)
                .setPayButtonSecurityIconVisible(true)
                .setDialogTextColor(ContextCompat.getColor(this, R.color.black1))
                .setDialogTextSize(14);

        // Reusing the session keeps one SDKSession per activity across repeated payment attempts.
        if (sdkSession == null) sdkSession = new SDKSession();

        String code = AppCache.getInstance().getConcept().getDialingCode();
        // The concept's dialing code is stored with a leading plus, which the phone number needs
        // stripped. For example, "+965" becomes "965".
        code = code.replace("+", "");

        //Add session delegate
        sdkSession.addSessionDelegate(this);

        // Each call resets the payment data source before the currency, customer, amount and
        // reference are set on it.
        sdkSession.instantiatePaymentDataSource();
        sdkSession.setTransactionCurrency(new TapCurrency(AppCache.getInstance().getConcept().getCurrencySymbol()));

        Customer customer = AuthManager.getInstance().getCustomer();

        // The mobile loses its plus and then its first copy of the country code, leaving the local
        // part. With code "965" and mobile "+96512345678", that gives PhoneNumber("965",
        // "12345678"). replaceFirst reads the code as a regex, which is harmless for plain digits.
        PhoneNumber phoneNumber = new PhoneNumber(code, customer.getAttributes().getMobile().replace("+", "").replaceFirst(code, ""));
        CustomerBuilder customerBuilder = new CustomerBuilder(null);
        customerBuilder.email(customer.getAttributes().getEmail());
        customerBuilder.firstName(customer.getAttributes().getFirstName());
        customerBuilder.lastName(customer.getAttributes().getLastName());
        // The customer's own id is passed as metadata so the charge can be matched to the
        // customer.
        customerBuilder.metadata(customer.getId());
        customerBuilder.phone(phoneNumber);

        sdkSession.setCustomer(customerBuilder.build());

        // BigDecimal.valueOf(double) uses the double's shortest decimal string, so an amount of
        // 10.1 reaches the session as 10.1.
        sdkSession.setAmount(BigDecimal.valueOf(amount));

        // The order id fills several reference slots. One slot holds the current time in
        // milliseconds, " _ ", and the order id, so each attempt for the same order gets a
        // different value.
        Reference reference = new Reference(getPackageName(), "tap", "card", orderId, System.currentTimeMillis() + " _ " + orderId, orderId);
        sdkSession.setPaymentReference(reference);
        // Card saving is off and 3-D Secure is required, so the card flow here only ever makes a
        // one-off purchase.
        sdkSession.isUserAllowedToSaveCard(false);
        sdkSession.isRequires3DSecure(true);
        sdkSession.setTransactionMode(TransactionMode.PURCHASE);
        // The payment provider posts its result to this webhook on the app's base URL.
        sdkSession.setPostURL(config.AppConfig.getBaseUrl() + "webhook/tap/feedback");
        // Starting the session opens the SDK's payment UI. Results then come back through the
        // SessionDelegate methods below.
        sdkSession.start(this);
    }

    @Override
    public void showPaymentError(String s) {

    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> attrs, String order, double price) {
        // The event is always logged under the name "ItemPurchased", whatever eventName is, with
        // the price attached under "Price".
        logEventAttributesMetric("ItemPurchased", attrs, "Price", price);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void showBreakdown(double subtotal, double discount, double total, double deliveryFee, double redeemAmount, int points, ArrayList breakdown) {
        // Amounts are formatted by PriceFormatter2. The subtotal always shows, while the other
        // rows show only when their amount is not zero.
        subtotalText.setText(PriceFormatter2.format(subtotal));

        if (deliveryFee != 0) {
            deliveryLayout.setVisibility(View.VISIBLE);
            deliveryText.setText(PriceFormatter2.format(deliveryFee));
        } else deliveryLayout.setVisibility(View.GONE);

        if (discount != 0) {
            discountLayout.setVisibility(View.VISIBLE);
            // Discounts are shown as a negative. A discount of 2.5 shows as "-" followed by the
            // formatted 2.5.
            discountText.setText(new StringBuilder().append("-").append(PriceFormatter2.format(discount)).toString());
        } else discountLayout.setVisibility(View.GONE);

        if (redeemAmount != 0) {
            redeemedPointsLayout.setVisibility(View.VISIBLE);
            // The label is built in English with no translation. For example, 120 points shows
            // "120 pts redeemed".
            redeemedPointsLabel.setText(points + " pts redeemed");
            redeemedPoints.setText(new StringBuilder().append("-").append(PriceFormatter2.format(redeemAmount)).toString());
        } else redeemedPointsLayout.setVisibility(View.GONE);

        // The earn-points card is only ever hidden here, never shown again. A later call with a
        // non-zero total leaves it hidden.
        if(total == 0)
            vEarnPointsCard.setVisibility(View.GONE);

        this.total.setText(PriceFormatter2.format(total));
    }

    @Override
    public void showOptions(List<String> list) {
        dismissDialogs();
        StringBuilder optionString = new StringBuilder();
        // Items are joined as "- item" with a blank line between them, so ["A", "B"] gives "- A",
        // a blank line, then "- B". An empty list produces an empty message.
        optionString.append("");
        for (int i = 0; i < list.size(); i++) {
            optionString.append("- ").append(list.get(i));
            if (i + 1 != list.size()) optionString.append("\n\n");
        }
        showAlertDialog("", optionString.toString());
    }

    @Override
    public void showRetry() {
        // Goes through showWarning, so open dialogs are closed before the translated "card_failed"
        // alert.
        showWarning(AppCache.getInstance().translate("card_failed"));
    }

    @Override
    public void showPaymentTypes(ArrayList<PaymentType> paymentTypes) {
    }

    // SessionDelegate callbacks
    @Override
    public void paymentFailed(Charge charge) {
        // A charge that is present reports failure to the presenter with its id. If there is no
        // charge, the generic retry warning is shown instead.
        if (charge != null) presenter.showAlert(false, charge.getId());
        else showRetry();
    }

    @Override
    public void paymentSucceed(Charge charge) {
        // Reports success to the presenter with the charge id.
        presenter.showAlert(true, charge.getId());
    }

    @Override
    public void sessionIsStarting() {

    }

    @Override
    public void sessionHasStarted() {

    }

    @Override
    public void sessionCancelled() {

    }

    @Override
    public void sessionFailedToStart() {

    }

    @Override
    public void invalidCardDetails() {
    }

    @Override
    public void cardSaved(Charge charge) {

    }

    @Override
    public void cardSavingFailed(Charge charge) {

    }

    @Override
    public void cardTokenizedSuccessfully(Token token) {

    }

    @Override
    public void invalidTransactionMode() {

    }

    @Override
    public void cardTokenizedSuccessfully(Token token, boolean saveCard) {

    }

    @Override
    public void invalidCustomerID() {

    }

    @Override
    public void userEnabledSaveCardOption(boolean saveCardEnabled) {

    }

    @Override
    public void savedCardsList(CardsList cardsList) {

    }

    @Override
    public void sdkError(GoSellError sdkError) {
    }

    @Override
    public void backendUnknownError(String message) {
    }

    @Override
    public void authorizationSucceed(Authorize authorize) {
    }

    @Override
    public void authorizationFailed(Authorize authorize) {
    }

    @Override
    public ActivityResultLauncher<Triple<String, IntentType, ResultType>> getResultLauncher() {
        // A new launcher is registered on every call. AndroidX only allows registration before the
        // activity is started, so a later call throws IllegalStateException.
        return registerForActivityResult((androidx.activity.result.contract.ActivityResultContract) new IntentContract(), ResultCallbacks.INTENT_RESULT_CALLBACK);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showReceipt(String s, double v, String s1, String s2) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // The argument is cast to OrderSummaryView, so an object of any other type fails with
        // ClassCastException.
        this.presenter = (OrderSummaryView) presenter;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {
        // Both extras fall back to defaults when absent: not scheduled, and zero cash.
        scheduled = getIntent().getBooleanExtra("isScheduled", false);
        cashPresented = getIntent().getDoubleExtra("cashPresented", 0);

        if (scheduled) {
            scheduledDate = getIntent().getStringExtra("scheduledDate");
            schedLayout.setVisibility(View.VISIBLE);
            // The raw scheduledDate extra is passed to DateFormatter, and the result is shown in
            // the schedule card.
            scheduleText.setText(DateFormatter.format(scheduledDate));
        } else schedLayout.setVisibility(View.GONE);

        presenter.setTip(cashPresented);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new DialogCancelClickListener(this, 22));

        cart.setVisibility(View.GONE);

        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        MenuItemsAdapter menuItemsAdapter = new MenuItemsAdapter(this.presenter);
        menuItemsRecyclerView.setAdapter(menuItemsAdapter);
        // Items are copied from the cache after the adapter is set. The adapter is built from the
        // presenter, not from this list.
        menuItems.addAll(AppCache.getInstance().getCartMenuItems());

        confirm.setOnClickListener(new com.nguyenhoanglam.imagepicker.ui.imagepicker.SharedClickListener(this, 12));

        // payment
        setupPaymentMethod();
        // An order type outside pickup, dine-in and delivery leaves the type text as it is.
        switch (AppCache.getInstance().getOrderType()) {
            case PICKUP: {
                type.setText(AppCache.getInstance().translate("pickup"));
                break;
            }
            case DINE_IN: {
                type.setText(AppCache.getInstance().translate("dine_in"));
                break;
            }
            case DELIVERY: {
                type.setText(AppCache.getInstance().translate("delivery"));
                break;
            }
        }
        // Any exception while reading the store name, such as a missing store, is printed and the
        // branch text is left unchanged.
        try {
            branch.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The table row is only ever made visible here; an empty table number leaves it as the
        // layout sets it.
        if (!AppCache.getInstance().getDineInTableNumber().isEmpty()) {
            tableNumberLayout.setVisibility(View.VISIBLE);
            tableNumber.setText(AppCache.getInstance().getDineInTableNumber());
        }
    }

    @Override
    public void onPaymentComplete(String status) {
        try {
            // The fragment manager is checked first because showing a dialog on a destroyed
            // manager fails. Other errors are printed and ignored.
            dismissDialogs();
            FragmentManager fm = getSupportFragmentManager();
            if (!fm.isDestroyed()) {
                OrderDialogFragment pickPaymentFragment = new OrderDialogFragment(false);
                pickPaymentFragment.show(fm, "OrderDialogFragment");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setupTranslations() {
        com.checkout.frames.di.component.a_2.setTranslatedText("order_summary", "ORDER SUMMARY", title);
        android.support.v4.media.b_2.setTranslatedText("back", "Back", back);
        androidx.recyclerview.widget.Translations.setTranslatedText("order_details_caps", detailsLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("ordered_items_caps", "ORDERED ITEMS", itemsLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("items_quantity_caps", "ITEMS & QUANTITY", itemsQuantityLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("price_caps", "PRICE", priceLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("subtotal", subtotalLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("subtotal", subtotalLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("promo_discount", discountLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("delivery", deliveryLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("tax", taxLabel);
        android.support.v4.media.b_2.setTranslatedText("confirm_caps", "CONFIRM", confirm);
        // schedLabel is translated with "SCHEDULE" as fallback and upper-cased here, instead of
        // going through the shared setters used for the other labels.
        androidx.recyclerview.widget.Translations.setTranslatedText("total_label", totalLabel);
        schedLabel.setText(AppCache.getInstance().translateWithFallback("schedule","SCHEDULE").toUpperCase());
        com.checkout.frames.di.component.a_2.setTranslatedText("payment_details_caps", "PAYMENT DETAILS", paymentLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("payment_method_caps", paymentMethodLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("branch_caps", "BRANCH", branchLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("order_type_caps", "ORDER TYPE", typeLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("table_number_caps", "TABLE NUMBER", tableNumberLabel);
    }

    @Override
    public void showRedirect(String orderId) {
        // earn points
        int earnPoints = AppCache.getInstance().getLoyaltyPointsEarnable(orderId);
        // The "(x)" placeholder takes the point count for this order. With no translation and 40
        // points, the text reads "You will earn 40 once your order is completed."
        String textLoyalty = AppCache.getInstance().translateWithFallback("earn_points_for_complete_order", "You will earn (x) once your order is completed.").replace("(x)", String.valueOf(earnPoints));
        tvPoints.setText(textLoyalty);
    }

    public void setupPaymentMethod() {
        // The cached order payment value is compared without regard to case against each known
        // type's value. A value that matches none leaves the method text unchanged.
        String method = AppCache.getInstance().getOrderPayment().getValue();
        if (method.equalsIgnoreCase(PaymentType.CASH.getValue()))
            paymentMethodText.setText(AppCache.getInstance().translate("cash"));
        else if (method.equalsIgnoreCase(PaymentType.CARD.getValue()))
            paymentMethodText.setText(AppCache.getInstance().translateWithFallback("online_card_payment", "Online Card Payment"));
        else if (method.equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue()))
            paymentMethodText.setText(AppCache.getInstance().translate("card_on_delivery"));
        else if (method.equalsIgnoreCase(PaymentType.APPLE_PAY.getValue()))
            paymentMethodText.setText(AppCache.getInstance().translate("apple_pay"));
    }
}
