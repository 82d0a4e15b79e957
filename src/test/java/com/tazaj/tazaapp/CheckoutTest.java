/*
 * Drives checkout from the cart to a placed order and checks what the backend recorded for each
 * payment way: cash, loyalty points, saved and new cards, and the Beldedor, Tap, Peldalio and
 * Mukafaa flows. Most tests call checkout to sign in, choose the order type, fill the cart through
 * CartTest's helpers and reach the payment screen, then pay through helpers such as placeByCard,
 * payWithTheSavedCard, payWithANewCard or payOnTheBeldedorSheet. Screens the app starts are not
 * run automatically, so each next activity is built from its intent and its result is handed back
 * with receiveResult. Payment-gateway tests start their own PaymentGatewayServer and stop it in
 * finally, even when an assertion fails.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import app.core.AppCache;
import app.network.ResponseCallback;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import britevia.CvvDialogFragment;
import britevia.SaveCardDialogFragment;
import com.ixravel.payment.views.PaymentProcessingView;
import britevia.SavedCardsDialogFragment;
import com.beldedor.android.sdk.ui.PaymentSheetActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.summary.OrderSummaryActivity;
import com.ixravel.payment.views.BeldedorActivity;
import com.ixravel.mukafaa_otp.MukafaaOTPActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.payment.views.PaymentDialogFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.OrderApi;
import standin.PaymentGatewayServer;

/** Checkout: the order priced by the backend, paid in cash, with points, by card through each gateway, and placed. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppRun {

    /** The payment screen's lifecycle, which the system drives when another screen covers it. */
    static ActivityController<PaymentActivity> paymentScreen;

    /** Signs in, takes the order type, puts one Classic Burger (24) in the cart and checks it out to payment. */
    static PaymentActivity checkout(OrderType type) {
        return checkout(type, "Classic Burger");
    }

    /**
     * Signs in, takes delivery to the saved address or pickup from Olaya (branch 501) on the home page,
     * puts the menu's item in the cart, and checks the cart out to the payment screen.
     */
    static PaymentActivity checkout(OrderType type, String item) {
        MainActivity main = startHome();
        // Every checkout signs in as the same customer, whose id is 9001 in the asserts below.
        runUntil(signIn("500000001", "secret123")::isFinishing);
        if (type == OrderType.DELIVERY) {
            OrderTypeTest.deliverToTheSavedAddress(main);
        } else {
            OrderTypeTest.pickupFrom(main, "Olaya");
        }
        CartTest.addFromMenu(main, item);
        CartTest.openCart(main);
        PaymentActivity payment = CartTest.checkoutNow(main);
        // Drains intents already started so callers' first nextStarted sees only what payment
        // starts.
        while (shadowOf(payment).getNextStartedActivity() != null) {
            // the screens started before checkout are not this test's
        }
        return payment;
    }

    static String text(PaymentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCashDeliveryToASavedAddressWithACampaignsPromoCodeIsCheckedOutFromTheCartAtThePricedTotal() {
        MainActivity home = startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        OrderTypeTest.deliverToTheSavedAddress(home);
        CartTest.addFromMenu(home, "Classic Burger");
        CartTest.openCart(home);
        View cart = home.getWindow().getDecorView();
        ((TextView) cart.findViewById(R.id.cart_promo_code)).setText("SAVE20");
        cart.findViewById(R.id.cart_promo_apply).performClick();
        runUntil(() -> "SAVE20".equals(AppCache.getInstance().getCouponCode()));
        PaymentActivity payment = CartTest.checkoutNow(home);
        assertTrue(server.requests().toString(), server.requests().contains("POST /orders/calculate"));
        // SAVE20 takes 20 percent, 4.80, off the 24.00 subtotal; delivery adds 10, as the 34.00
        // undiscounted delivery totals elsewhere show: 24 − 4.8 + 10 = 29.20.
        runUntil(() -> text(payment, R.id.payment_total).equals("29.20 SR"));
        assertEquals("24.00 SR", text(payment, R.id.payment_subtotal_text));
        payment.findViewById(R.id.cash_payment).performClick();
        runUntil(() -> payment.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment") != null);
        PaymentDialogFragment cash = (PaymentDialogFragment) payment.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment");
        runUntil(() -> cash.getView() != null);
        // The cash dialog takes the amount presented, 50, which the placed order records as
        // cash-presented.
        cash.amount.setText("50");
        cash.submit.performClick();
        // The dialog must be gone before placing, or the click could land while it still covers
        // the screen.
        runUntil(() -> !cash.isAdded());
        payment.findViewById(R.id.payment_place_order).performClick();
        Intent main = nextStarted(payment);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("payment", false));
        JsonObject order = server.area(OrderApi.class).order(main.getStringExtra("order_id"));
        assertEquals(4.8, order.get("discount").getAsDouble(), 0.001);
        assertEquals(29.2, order.get("total").getAsDouble(), 0.001);
        assertEquals("7001", order.get("address").getAsString());
        assertEquals(50.0, order.getAsJsonObject("payment").get("cash-presented").getAsDouble(), 0.001);
        assertEquals("cash", order.getAsJsonObject("payment").get("method").getAsString());
    }

    @Test
    public void placingAPricedOrderPricesItAgainAtTheSameTotal() {
        PaymentActivity payment = checkout(OrderType.PICKUP);
        payment.findViewById(R.id.cash_payment).performClick();
        payment.findViewById(R.id.payment_place_order).performClick();
        nextStarted(payment);
        int pricings = 0;
        // A pickup burger has no delivery charge, so every pricing request must total 24, and
        // there must be more than one, since placing prices the order again.
        for (standin.Request request : server.received()) {
            if (request.method.equals("POST") && request.path.equals("/orders/calculate")) {
                pricings++;
                assertEquals(24.0, com.google.gson.JsonParser.parseString(request.body).getAsJsonObject().get("total").getAsDouble(), 0.001);
            }
        }
        assertTrue(pricings > 1);
    }

    @Test
    public void useAllRedeemsPointsAndTheBackendTakesTheirValueOffTheTotal() {
        // Loyalty is offered only when listed among the enabled payment ways.
        server.area(OrderApi.class).setPayments("checkout", "cash", "card", "loyalty");
        PaymentActivity payment = checkout(OrderType.DELIVERY);
        assertEquals(View.VISIBLE, payment.loyaltyPointsPaymentContainer.getVisibility());
        payment.loyaltyPointsPayment.performClick();
        assertEquals(View.VISIBLE, payment.pointsLayout.getVisibility());
        payment.btnUseAll.performClick();
        // Use All fills in 24 points, enough to cover the burger, so 34 − 24 leaves 10.00.
        assertEquals("24", payment.etPointsInput.getText().toString());
        runUntil(() -> text(payment, R.id.payment_total).equals("10.00"));
        assertEquals(View.VISIBLE, payment.redeemedPointsLayout.getVisibility());
    }

    @Test
    public void pointsBeyondTheBalanceAreRefused() {
        server.area(OrderApi.class).setPayments("checkout", "cash", "card", "loyalty");
        PaymentActivity payment = checkout(OrderType.DELIVERY);
        payment.loyaltyPointsPayment.performClick();
        // 600 points exceeds the balance; the refusal dialog shows and the total stays at 34.00.
        payment.etPointsInput.setText("600");
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("[Not enough loyalty points]", texts(refused.getWindow().getDecorView(), android.R.id.message).toString());
        assertEquals("34.00", text(payment, R.id.payment_total));
    }

    /** Chooses card payment and places the order; answers the order id the backend gave it. */
    static String placeByCard(PaymentActivity payment) {
        layout(payment.getWindow().getDecorView());
        payment.findViewById(R.id.card_payment).performClick();
        payment.findViewById(R.id.payment_place_order).performClick();
        // The order id is read through the presenter's getStoreName, set once placing has
        // answered.
        runUntil(() -> payment.presenter.getStoreName() != null);
        return payment.presenter.getStoreName();
    }

    /** The fragment shown under this tag, once its view exists. */
    static <T extends androidx.fragment.app.Fragment> T shown(PaymentActivity payment, String tag) {
        runUntil(() -> {
            androidx.fragment.app.Fragment f = payment.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        // The cast is unchecked, so the caller's target type must match the fragment shown under
        // the tag.
        @SuppressWarnings("unchecked")
        T fragment = (T) payment.getSupportFragmentManager().findFragmentByTag(tag);
        // The fragment's view is laid out so lists inside it have row children.
        layout(fragment.getView());
        return fragment;
    }

    static String latestMessage() {
        // Waits for a showing dialog whose message text is non-empty, then returns the first
        // message view's text.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !String.join("", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message)).isEmpty());
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message).get(0);
    }

    /** Places the order by card and pays with the saved card and its CVV; answers the order id. */
    static String payWithTheSavedCard(PaymentActivity payment) {
        String orderId = placeByCard(payment);
        // The card list is tagged with the class's toString, the CVV dialog with its simple name;
        // each lookup uses the tag that dialog is shown under.
        SavedCardsDialogFragment cards = shown(payment, SavedCardsDialogFragment.class.toString());
        RecyclerView list = cards.getView().findViewById(R.id.list_cards);
        runUntil(() -> list.getChildCount() > 0);
        // Picks the first saved card.
        list.getChildAt(0).performClick();
        cards.getView().findViewById(R.id.apply_changes).performClick();
        CvvDialogFragment cvv = shown(payment, CvvDialogFragment.class.getSimpleName());
        ((TextView) cvv.getView().findViewById(R.id.cvv_text)).setText("123");
        cvv.getView().findViewById(R.id.apply_changes).performClick();
        return orderId;
    }

    @Test
    public void aSavedCardPaymentWithItsCvvApprovedByATestCompletesTheOrder() {
        PaymentActivity payment = checkout(OrderType.DELIVERY);
        // The backend approves gateway payments only when told to; by default they are declined.
        server.area(OrderApi.class).setGatewaysApprove(true);
        String orderId = payWithTheSavedCard(payment);
        Intent main = nextStarted(payment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the result step that follows
        assertEquals(orderId, main.getStringExtra("order_id"));
        assertEquals("paid", server.area(OrderApi.class).order(orderId).getAsJsonObject("payment").get("status").getAsString());
        // A paid order empties the cart.
        assertTrue(AppCache.getInstance().getCartMenuItems().isEmpty());
    }

    @Test
    public void aSavedCardPaymentWithItsCvvIsDeclinedByDefault() {
        PaymentActivity payment = checkout(OrderType.DELIVERY);
        String orderId = payWithTheSavedCard(payment);
        assertEquals("Card payment failed. Do you want to Pay with Cash instead?", latestMessage());
        JsonObject order = server.area(OrderApi.class).order(orderId);
        assertEquals("declined", order.getAsJsonObject("payment").get("status").getAsString());
        // The payment is declined but the order is kept, awaiting payment.
        assertEquals("awaiting-payment", order.get("status").getAsString());
    }

    /**
     * Places the order by card and pays with a new card typed in the card form, which the card
     * gateway turns into a token, and answers the save-card question; answers the order id.
     */
    static String payWithANewCard(PaymentActivity payment, String number, int answer) {
        String orderId = placeByCard(payment);
        SavedCardsDialogFragment cards = shown(payment, SavedCardsDialogFragment.class.toString());
        // The new-card path skips the saved cards and opens the card form.
        cards.getView().findViewById(R.id.useNewCards).performClick();
        PaymentProcessingView form = shown(payment, PaymentProcessingView.class.getSimpleName());
        ((TextView) form.getView().findViewById(R.id.payment_card_number)).setText(number);
        form.getView().findViewById(R.id.payment_pay).performClick();
        SaveCardDialogFragment save = shown(payment, SaveCardDialogFragment.class.getSimpleName());
        // answer is the id of a button in the save-card dialog, such as R.id.save or
        // R.id.no_thanks.
        save.getView().findViewById(answer).performClick();
        return orderId;
    }

    @Test
    public void aNewCardPaidThroughATestApprovedGatewayIsSavedAndTheOrderCompletes() {
        PaymentGatewayServer gateway = PaymentGatewayServer.start();
        try {
            // The gateway approves card checkouts only when told to.
            gateway.setCheckoutApproves(true);
            server.area(OrderApi.class).useGateways(gateway);
            PaymentActivity payment = checkout(OrderType.DELIVERY);
            String orderId = payWithANewCard(payment, "5555 5555 5555 4444", R.id.save);
            Intent main = nextStarted(payment);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(orderId, main.getStringExtra("order_id"));
            JsonObject charge = gateway.checkoutPayments().get(0);
            // 3400 is the 34.00 total in hundredths; the charge carries the order id as its
            // reference.
            assertEquals(3400, charge.get("amount").getAsInt());
            assertEquals(orderId, charge.get("reference").getAsString());
            JsonObject order = server.area(OrderApi.class).order(orderId);
            assertEquals("paid", order.getAsJsonObject("payment").get("status").getAsString());
            assertEquals(charge.get("id").getAsString(), order.getAsJsonObject("payment").get("reference").getAsString());
            assertEquals("received", order.get("status").getAsString());
            assertTrue(AppCache.getInstance().getCartMenuItems().isEmpty());
            // The saved card's last four digits come from the number typed.
            assertSavedCard("4444");
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void aNewCardDeclinedByTheGatewayOffersCash() {
        PaymentGatewayServer gateway = PaymentGatewayServer.start();
        try {
            server.area(OrderApi.class).useGateways(gateway);
            PaymentActivity payment = checkout(OrderType.DELIVERY);
            // Without setCheckoutApproves the gateway declines, and the app offers cash instead.
            String orderId = payWithANewCard(payment, "5555 5555 5555 4444", R.id.no_thanks);
            assertEquals("Card payment failed. Do you want to Pay with Cash instead?", latestMessage());
            assertEquals("Declined", gateway.checkoutPayments().get(0).get("status").getAsString());
            assertEquals("declined", server.area(OrderApi.class).order(orderId).getAsJsonObject("payment").get("status").getAsString());
        } finally {
            gateway.stop();
        }
    }

    /** The customer's saved cards, as the app fetches them, hold a card with these last digits. */
    static void assertSavedCard(String last4) {
        AtomicReference<String> saved = new AtomicReference<>();
        // Fetches the cards through the app's own API for customer 9001, the signed-in customer;
        // an error fails the test.
        api.OrderApi.getInstance().fetchCustomerCards("9001", new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                saved.set(data.toString());
            }

            @Override
            public void onError(Object error) {
                throw new AssertionError(String.valueOf(error));
            }
        });
        runUntil(() -> saved.get() != null);
        // The fetched data's text must hold the card's last digits as a JSON field, so the check
        // depends on how the data prints.
        assertTrue(saved.get(), saved.get().contains("\"last4Digits\":\"" + last4 + "\""));
    }

    @Test
    public void theSavedCardsDialogDeletesACard() {
        PaymentActivity payment = checkout(OrderType.DELIVERY);
        placeByCard(payment);
        SavedCardsDialogFragment cards = shown(payment, SavedCardsDialogFragment.class.toString());
        RecyclerView list = cards.getView().findViewById(R.id.list_cards);
        // The signed-in customer starts with exactly one saved card, c-1.
        runUntil(() -> list.getChildCount() == 1);
        // Delete buttons show only in edit mode, so edit is switched on and the list laid out
        // again before clicking one.
        cards.getView().findViewById(R.id.editOrDone).performClick();
        layout(cards.getView());
        list.getChildAt(0).findViewById(R.id.card_delete).performClick();
        runUntil(() -> cards.deleteCardDialog != null && cards.deleteCardDialog.getView() != null);
        cards.deleteCardDialog.getView().findViewById(R.id.delete).performClick();
        // After the backend deletion, both the list and the cached saved cards are empty.
        runUntil(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.requests().toString(), server.requests().contains("DELETE /customers/9001/cards/c-1"));
        assertTrue(AppCache.getInstance().getSavedCards().isEmpty());
    }

    @Test
    public void mokafaaPointsRedeemedWithTheTextedCodePayAPickupOrder() {
        // Listing alrajhi among the payment ways is what shows the Mukafaa option.
        server.area(OrderApi.class).setPayments("checkout", "cash", "card", "alrajhi");
        server.area(OrderApi.class).setGatewaysApprove(true);
        PaymentActivity payment = checkout(OrderType.PICKUP, "Water");
        assertEquals(View.VISIBLE, payment.mukafaaPayment.getVisibility());
        payment.cardMukafaaContainer.performClick();
        payment.phoneNumber.setText("966500000001");
        payment.requestOTP.performClick();
        // Requesting the code starts the OTP screen, built here from that intent; the extra
        // started intent is dropped.
        Intent otpIntent = nextStarted(payment);
        shadowOf(payment).getNextStartedActivity();
        MukafaaOTPActivity otp = Robolectric.buildActivity(MukafaaOTPActivity.class, otpIntent).setup().get();
        runUntil(() -> otp.amountInput.getText().length() > 0);
        // The code the backend texted to that phone is read back from it and typed in.
        otp.otpInput.setText(server.area(OrderApi.class).lastMukafaaCode("966500000001"));
        otp.verify.performClick();
        runUntil(otp::isFinishing);
        // The OTP screen's result is handed back to the payment screen, which then places the
        // order.
        shadowOf(payment).receiveResult(otpIntent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        Intent main = nextStarted(payment);
        JsonObject order = server.area(OrderApi.class).order(main.getStringExtra("order_id"));
        // The water costs 2, all covered by points, so the order total is 0.
        assertEquals(2.0, order.getAsJsonObject("loyalty").get("amount").getAsDouble(), 0.001);
        assertEquals(0.0, order.get("total").getAsDouble(), 0.001);
        assertEquals("received", order.get("status").getAsString());
    }

    /**
     * Pays the order on the Beldedor sheet that the payment screen opens, with the payment screen
     * paused meanwhile as the system pauses it, and hands the outcome back to it.
     */
    static void payOnTheBeldedorSheet(PaymentActivity payment) {
        Intent toBeldedor = nextStarted(payment);
        shadowOf(payment).getNextStartedActivity();
        // The payment screen is paused while the Beldedor screens cover it, and resumed only after
        // their results are back.
        paymentScreen.pause();
        BeldedorActivity beldedor = Robolectric.buildActivity(BeldedorActivity.class, toBeldedor).setup().get();
        Intent toSheet = nextStarted(beldedor);
        shadowOf(beldedor).getNextStartedActivity();
        PaymentSheetActivity sheet = Robolectric.buildActivity(PaymentSheetActivity.class, toSheet).setup().get();
        type(sheet, com.beldedor.android.sdk.R.id.nameOnCardInput, "Sara Ahmed");
        type(sheet, com.beldedor.android.sdk.R.id.cardNumberInput, "4111111111111111");
        type(sheet, com.beldedor.android.sdk.R.id.cardExpiryDateInput, "12/30");
        type(sheet, com.beldedor.android.sdk.R.id.cardSecurityCodeInput, "123");
        sheet.findViewById(com.beldedor.android.sdk.R.id.payButton).performClick();
        runUntil(sheet::isFinishing);
        // Results are handed back in reverse order: sheet to the Beldedor screen, then the
        // Beldedor screen to the payment screen.
        shadowOf(beldedor).receiveResult(toSheet, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        runUntil(beldedor::isFinishing);
        shadowOf(payment).receiveResult(toBeldedor, shadowOf(beldedor).getResultCode(), shadowOf(beldedor).getResultIntent());
        // Resuming lets the payment screen act on the result; a decline shows its cash offer only
        // after this.
        paymentScreen.resume();
    }

    @Test
    public void aBeldedorCardPaymentApprovedByATestCompletesTheOrderAndTheGatewaysNoticePaysIt() {
        PaymentGatewayServer gateway = PaymentGatewayServer.start();
        try {
            gateway.setBeldedorApproves(true);
            server.area(OrderApi.class).setPayments("beldedor", "cash", "card");
            server.area(OrderApi.class).useGateways(gateway);
            PaymentActivity payment = checkout(OrderType.DELIVERY);
            String orderId = placeByCard(payment);
            payOnTheBeldedorSheet(payment);
            Intent main = nextStarted(payment);
            assertEquals(orderId, main.getStringExtra("order_id"));
            assertTrue(main.getBooleanExtra("payment", false));
            JsonObject paid = gateway.beldedorPayments().get(0);
            assertEquals("paid", paid.get("status").getAsString());
            assertEquals(orderId, paid.getAsJsonObject("metadata").get("order_id").getAsString());
            // 3400 is 34.00 in hundredths; the order id travels in the payment's metadata.
            assertEquals(3400, paid.get("amount").getAsInt());
            JsonObject order = server.area(OrderApi.class).order(orderId);
            assertEquals("paid", order.getAsJsonObject("payment").get("status").getAsString());
            assertEquals("received", order.get("status").getAsString());
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void aBeldedorCardPaymentDeclinedByDefaultOffersCashWhenThePaymentScreenComesBack() {
        PaymentGatewayServer gateway = PaymentGatewayServer.start();
        try {
            server.area(OrderApi.class).setPayments("beldedor", "cash", "card");
            server.area(OrderApi.class).useGateways(gateway);
            PaymentActivity payment = checkout(OrderType.DELIVERY);
            String orderId = placeByCard(payment);
            payOnTheBeldedorSheet(payment);
            // Without setBeldedorApproves the gateway fails the payment and the order keeps
            // awaiting payment.
            assertEquals("Card payment failed. Do you want to Pay with Cash instead?", latestMessage());
            assertEquals("failed", gateway.beldedorPayments().get(0).get("status").getAsString());
            assertEquals("awaiting-payment", server.area(OrderApi.class).order(orderId).get("status").getAsString());
        } finally {
            gateway.stop();
        }
    }

    /**
     * layout is the id of a TextInputLayout; the text goes into its inner EditText.
     */
    static void type(PaymentSheetActivity sheet, int layout, String text) {
        ((TextInputLayout) sheet.findViewById(layout)).getEditText().setText(text);
    }

    @Test
    public void theOrderSummaryPlacesAScheduledCashOrderForItsTime() {
        // Checkout only prepares the signed-in cart and delivery; the payment screen is finished
        // at once and the summary is opened directly with cash chosen.
        checkout(OrderType.DELIVERY).finish();
        AppCache.getInstance().setOrderPayment(PaymentType.CASH);
        // LocalDate prints as yyyy-MM-dd, so this is tomorrow at noon in the format the order
        // stores.
        String time = java.time.LocalDate.now().plusDays(1) + " 12:00:00";
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderSummaryActivity.class)
                .putExtra("isScheduled", true).putExtra("scheduledDate", time).putExtra("cashPresented", 50.0);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        runUntil(() -> summary.total.getText().length() > 0);
        assertEquals("34.00 SR", summary.total.getText().toString());
        summary.confirm.performClick();
        // The order dialog shows once the order is placed; it is then the customer's first order,
        // with the summary's time and cash.
        runUntil(() -> summary.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment") != null);
        JsonObject order = server.area(OrderApi.class).orders("9001").get(0);
        assertEquals(time, order.get("scheduled-time").getAsString());
        assertEquals(50.0, order.getAsJsonObject("payment").get("cash-presented").getAsDouble(), 0.001);
        assertEquals(34.0, order.get("total").getAsDouble(), 0.001);
    }

    @Test
    public void aTapCardChargeCapturedByATestApprovedGatewayCompletesTheOrder() {
        PaymentGatewayServer gateway = PaymentGatewayServer.start();
        try {
            // Both the gateway and the backend are told to approve; placing by card then goes
            // straight to the home screen with no card form.
            gateway.setTapApproves(true);
            server.area(OrderApi.class).setGatewaysApprove(true);
            server.area(OrderApi.class).setPayments("tap", "cash", "card");
            PaymentActivity payment = checkout(OrderType.DELIVERY);
            String orderId = placeByCard(payment);
            Intent main = nextStarted(payment);
            assertEquals(orderId, main.getStringExtra("order_id"));
            JsonObject charge = gateway.tapCharges().get(0);
            // The Tap charge carries the amount as 34.0, not in hundredths.
            assertEquals(34.0, charge.get("amount").getAsDouble(), 0.001);
            JsonObject paid = server.area(OrderApi.class).order(orderId).getAsJsonObject("payment");
            assertEquals("paid", paid.get("status").getAsString());
            assertEquals(charge.get("id").getAsString(), paid.get("reference").getAsString());
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void aPeldaLioPaymentTheGatewayMarksPaidCompletesTheOrder() {
        PaymentGatewayServer gateway = PaymentGatewayServer.start();
        try {
            server.area(OrderApi.class).setPayments("peldalio", "cash", "card");
            server.area(OrderApi.class).useGateways(gateway);
            PaymentActivity payment = checkout(OrderType.DELIVERY);
            String orderId = placeByCard(payment);
            Intent toForm = nextStarted(payment);
            shadowOf(payment).getNextStartedActivity();
            // The payment intent the backend recorded for the order is marked paid at the gateway
            // before the form opens.
            String intentId = server.area(OrderApi.class).order(orderId).getAsJsonObject("payment").get("intent").getAsString();
            gateway.markPaid(intentId);
            Activity form = Robolectric.buildActivity(com.peldalio.sdk.android.payment.PaymentActivity.class, toForm).setup().get();
            runUntil(() -> form.findViewById(com.peldalio.sdk.android.R.id.payment_view) != null);
            WebView web = form.findViewById(com.peldalio.sdk.android.R.id.payment_view);
            // Simulates the web form reaching its done address by calling the WebView client's
            // history update directly, which finishes the form.
            shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web,
                    gateway.peldalioUrl() + "embed/payment/" + intentId + "?status=done", false);
            runUntil(form::isFinishing);
            // The form's result is handed back by hand, and the payment screen then moves on to
            // the home screen.
            shadowOf(payment).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            Intent main = nextStarted(payment);
            assertEquals(orderId, main.getStringExtra("order_id"));
            assertTrue(main.getBooleanExtra("payment", false));
            JsonObject order = server.area(OrderApi.class).order(orderId);
            assertEquals("paid", order.getAsJsonObject("payment").get("status").getAsString());
            assertEquals("received", order.get("status").getAsString());
        } finally {
            gateway.stop();
        }
    }
}
