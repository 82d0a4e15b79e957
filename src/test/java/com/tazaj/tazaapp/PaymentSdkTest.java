/*
 * Drives two payment SDKs through their public calls under Robolectric, against a local payment
 * gateway server that is started once for the class and reset at the start of each test.
 * Callback-style SDK calls are awaited the same way each time: both the success and the error
 * callback write into one AtomicReference, runUntil spins until it is set, and an instanceof
 * assertion then fails with the error's text if the wrong callback fired. Form flows register a
 * launcher on a bare host activity, let the SDK record its activity start, build that activity
 * from the captured Intent, and fake the hosted page redirecting with status=done. The card sheet
 * is driven by typing into its fields and reading its result Intent.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import com.peldalio.sdk.android.card.CardResultContract;
import com.peldalio.sdk.android.card.CardStatus;
import com.peldalio.sdk.android.core.IntentContract;
import com.peldalio.sdk.android.payment.PaymentActivity;
import com.peldalio.sdk.android.result.ResultType;
import androidx.activity.result.contract.ActivityResultContract;
import org.robolectric.Shadows;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import com.beldedor.android.sdk.PaymentConfig;
import com.beldedor.android.sdk.PaymentSheetResult;
import com.beldedor.android.sdk.ui.PaymentSheetActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.peldalio.sdk.android.common.IntentType;
import com.peldalio.sdk.android.core.PeldaLioSDK;
import com.peldalio.sdk.android.core.PeldaLioSDKBuilder;
import com.peldalio.sdk.android.model.IntentDetails;
import com.peldalio.shared.datasource.network.model.common.MethodMetaData;
import com.peldalio.shared.datasource.network.model.common.State;
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods;
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.PaymentGatewayServer;

/** The two in-project payment SDKs through their public calls, against the payment-gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSdkTest extends AppRun {

    /**
     * Shared by every test in the class and kept for the whole run, so each test calls reset
     * before creating its intents.
     */
    private static PaymentGatewayServer gateway;

    @BeforeClass
    public static void startGateway() {
        gateway = PaymentGatewayServer.start();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    /**
     * Returns Unit.INSTANCE from both lambdas to satisfy the Kotlin function types. If the error
     * callback fires, the assertion message is the error's string form rather than a bare cast
     * failure.
     */
    private static IntentDetails details(PeldaLioSDK sdk, String intentId) {
        AtomicReference<Object> got = new AtomicReference<>();
        sdk.getIntentDetails(intentId, IntentType.Payment, d -> { got.set(d); return Unit.INSTANCE; }, e -> { got.set(e); return Unit.INSTANCE; });
        runUntil(() -> got.get() != null);
        assertTrue(String.valueOf(got.get()), got.get() instanceof IntentDetails);
        return (IntentDetails) got.get();
    }

    /**
     * Same wait-for-either-callback pattern as details, here for the payment methods of the
     * intent.
     */
    private static IntentMethods methods(PeldaLioSDK sdk, String intentId) {
        AtomicReference<Object> got = new AtomicReference<>();
        sdk.getIntentMethods(intentId, IntentType.Payment, m -> { got.set(m); return Unit.INSTANCE; }, e -> { got.set(e); return Unit.INSTANCE; });
        runUntil(() -> got.get() != null);
        assertTrue(String.valueOf(got.get()), got.get() instanceof IntentMethods);
        return (IntentMethods) got.get();
    }

    @Test
    public void anIntentStaysUnpaidUntilTheGatewayMarksItPaid() {
        gateway.reset();
        PeldaLioSDK sdk = PeldaLioSDKBuilder.INSTANCE.build();
        String intent = gateway.createPaymentIntent(25.5, "SAR");
        // Only excludes INTENT_PROCESSED before markPaid; any other state passes.
        assertFalse(details(sdk, intent).getState() == State.INTENT_PROCESSED);
        gateway.markPaid(intent);
        assertEquals(State.INTENT_PROCESSED, details(sdk, intent).getState());
    }

    @Test
    public void aSavedCardPaymentIsDeclinedAndADeletedCardLeavesTheMethods() {
        gateway.reset();
        PeldaLioSDK sdk = PeldaLioSDKBuilder.INSTANCE.build();
        String intent = gateway.createPaymentIntent(40, "SAR");
        String card = gateway.addSavedCard(intent, "visa", "4242", true);
        // Confirms the gateway lists the card just added before it is used, so the later empty
        // check proves that deletion removed it.
        assertEquals(1, methods(sdk, intent).getSavedCards().size());

        AtomicReference<Object> proceeded = new AtomicReference<>();
        // Whichever callback fires stores its value in proceeded. The success lambda keeps only
        // its second argument.
        sdk.proceedWithMethod(intent, IntentType.Payment, card, MethodType.SAVE_CARD, new MethodMetaData("123"),
                (m, d) -> { proceeded.set(d); return Unit.INSTANCE; }, e -> { proceeded.set(e); return Unit.INSTANCE; });
        runUntil(() -> proceeded.get() != null);
        // Passes when the outcome is an error object or any IntentDetails that is not processed,
        // so the decline may come back either way.
        assertFalse(proceeded.get() instanceof IntentDetails && ((IntentDetails) proceeded.get()).getState() == State.INTENT_PROCESSED);

        AtomicReference<Object> deleted = new AtomicReference<>();
        // Deletion takes the intent's secret from the gateway, not the intent id. Success stores
        // Boolean.TRUE so the next assertion can tell it apart from an error object.
        sdk.deleteSavedCard(card, gateway.secretOf(intent), () -> { deleted.set(true); return Unit.INSTANCE; }, e -> { deleted.set(e); return Unit.INSTANCE; });
        runUntil(() -> deleted.get() != null);
        assertEquals(Boolean.TRUE, deleted.get());
        IntentMethods after = methods(sdk, intent);
        // The gateway may report the emptied list as null or as an empty list, and both are
        // accepted.
        assertTrue(after.getSavedCards() == null || after.getSavedCards().isEmpty());
    }

    /** A host's launcher for an SDK contract; what the SDK hands back lands in result. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ComponentActivity host(ActivityResultContract contract, AtomicReference<Object> result, ActivityResultLauncher[] launcher) {
        // setup() brings the host to a resumed state. Registering on the registry under the fixed
        // key "sdk" needs no lifecycle owner.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // The one-element array carries the launcher out, since the method already returns the
        // host.
        launcher[0] = host.getActivityResultRegistry().register("sdk", contract, result::set);
        return host;
    }

    /** Opens the activity the SDK started, and lets its hosted form report back by a status=done redirect. */
    private static android.app.Activity completeForm(ComponentActivity host, String kind, String intentId) {
        // Robolectric records the SDK's startActivity on the host without running it, so the form
        // activity is built here from that Intent.
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        android.app.Activity form = Robolectric.buildActivity(
                classOf(started), started).setup().get();
        // Waits until the WebView exists. Calling doUpdateVisitedHistory with a URL like
        // peldalioUrl() + "embed/payment/<id>?status=done" makes the SDK's WebViewClient react as
        // if the hosted page had redirected.
        runUntil(() -> form.findViewById(com.peldalio.sdk.android.R.id.payment_view) != null);
        WebView web = form.findViewById(com.peldalio.sdk.android.R.id.payment_view);
        Shadows.shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web,
                gateway.peldalioUrl() + "embed/" + kind + "/" + intentId + "?status=done", false);
        return form;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> classOf(Intent started) {
        try {
            // A class that cannot be found becomes an AssertionError, so the test fails instead of
            // needing a checked exception.
            return (Class<? extends android.app.Activity>) Class.forName(started.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** renderForm as a host calls it. */
    @SuppressWarnings("unchecked")
    private static android.app.Activity openForm(String intentId, IntentType type, ResultType resultType) {
        // The result reference is thrown away; callers read the outcome from the form activity's
        // own result Intent instead. Payout maps to the "payout" embed path and every other type
        // maps to "payment".
        ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
        ComponentActivity host = host(new IntentContract(), new AtomicReference<>(), launcher);
        PeldaLioSDKBuilder.INSTANCE.build().renderForm(intentId, type, launcher[0], resultType);
        return completeForm(host, type == IntentType.Payout ? "payout" : "payment", intentId);
    }

    @Test
    public void theFormHandsBackTheProcessedIntentOnceTheGatewayIsPaid() {
        gateway.reset();
        String intent = gateway.createPaymentIntent(25.5, "SAR");
        gateway.markPaid(intent);
        // With CALLBACK the form finishes by itself and leaves the IntentDetails under the
        // "RESULT" extra.
        android.app.Activity form = openForm(intent, IntentType.Payment, ResultType.CALLBACK);
        runUntil(form::isFinishing);
        IntentDetails details = Shadows.shadowOf(form).getResultIntent().getParcelableExtra("RESULT");
        assertEquals(State.INTENT_PROCESSED, details.getState());
    }

    @Test
    public void anUnpaidFormShowsTheResultScreenWithTheFailure() {
        gateway.reset();
        String intent = gateway.createPaymentIntent(25.5, "SAR");
        // Records a card submission without payment, so the intent stays unpaid.
        gateway.submitForm(intent, "card");
        android.app.Activity form = openForm(intent, IntentType.Payment, ResultType.RESULT_SCREEN_WITH_CALLBACK);
        // With RESULT_SCREEN_WITH_CALLBACK the form stays open. The title is filled in after
        // loading, so the test waits for non-empty text, not just for the view to exist.
        runUntil(() -> form.findViewById(com.peldalio.sdk.android.R.id.status_title_tv) != null
                && ((TextView) form.findViewById(com.peldalio.sdk.android.R.id.status_title_tv)).length() > 0);
        String title = ((TextView) form.findViewById(com.peldalio.sdk.android.R.id.status_title_tv)).getText().toString();
        assertFalse(title, form.isFinishing());
        assertEquals("Payment failed", title);
    }

    @Test
    public void aPaidPayoutAndACardFlowHandBackTheirResults() {
        gateway.reset();
        String payout = gateway.createPayoutIntent(12, "SAR");
        gateway.markPaid(payout);
        android.app.Activity form = openForm(payout, IntentType.Payout, ResultType.CALLBACK);
        // The Payout type has to launch PayoutActivity rather than the payment activity.
        assertEquals(com.peldalio.sdk.android.payout.PayoutActivity.class, form.getClass());
        runUntil(form::isFinishing);
        IntentDetails details = Shadows.shadowOf(form).getResultIntent().getParcelableExtra("RESULT");
        assertEquals(State.INTENT_PROCESSED, details.getState());

        String card = gateway.createCardIntent();
        AtomicReference<Object> result = new AtomicReference<>();
        ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
        // The card flow uses CardResultContract and the "card" embed path. Only the result's type,
        // CardStatus, is checked, not its value.
        ComponentActivity host = host(new CardResultContract(), result, launcher);
        PeldaLioSDKBuilder.INSTANCE.build().startCardFlow(card, launcher[0], ResultType.CALLBACK);
        android.app.Activity cardForm = completeForm(host, "card", card);
        runUntil(cardForm::isFinishing);
        Object status = Shadows.shadowOf(cardForm).getResultIntent().getParcelableExtra("RESULT");
        assertTrue(String.valueOf(status), status instanceof CardStatus);
    }

    private static PaymentSheetResult paySheet(String number, String expiry) {
        PaymentConfig config = new PaymentConfig(5000, "SAR", "Order 77", "pk_test", Map.of("order_id", "77"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PaymentSheetActivity.class)
                .putExtra(PaymentSheetActivity.EXTRA_CONFIG, config);
        // setup() runs the sheet through create, start and resume, so its views exist before
        // typing.
        ActivityController<PaymentSheetActivity> controller = Robolectric.buildActivity(PaymentSheetActivity.class, intent).setup();
        PaymentSheetActivity sheet = controller.get();
        type(sheet, com.beldedor.android.sdk.R.id.nameOnCardInput, "Sara Ali");
        type(sheet, com.beldedor.android.sdk.R.id.cardNumberInput, number);
        type(sheet, com.beldedor.android.sdk.R.id.cardExpiryDateInput, expiry);
        type(sheet, com.beldedor.android.sdk.R.id.cardSecurityCodeInput, "123");
        sheet.findViewById(com.beldedor.android.sdk.R.id.payButton).performClick();
        // Stops on either outcome: the sheet finishing, or an error on the card-number field. The
        // error case returns null and the finished case returns the EXTRA_RESULT parcelable.
        runUntil(() -> sheet.isFinishing() || ((TextInputLayout) sheet.findViewById(com.beldedor.android.sdk.R.id.cardNumberInput)).getError() != null);
        if (!sheet.isFinishing()) {
            return null;
        }
        Intent result = org.robolectric.Shadows.shadowOf(sheet).getResultIntent();
        return result.getParcelableExtra(PaymentSheetActivity.EXTRA_RESULT);
    }

    /**
     * The ids name TextInputLayouts, so text goes into each layout's inner EditText.
     */
    private static void type(PaymentSheetActivity sheet, int layout, String text) {
        EditText edit = ((TextInputLayout) sheet.findViewById(layout)).getEditText();
        edit.setText(text);
    }

    @Test
    public void theBeldedorSheetChecksTheCardAndTheGatewayDeclinesUnlessATestApproves() {
        gateway.reset();
        // The first number fails the sheet's own check, so the sheet shows a field error and
        // paySheet returns null.
        assertEquals(null, paySheet("4111111111111112", "12/30"));

        PaymentSheetResult declined = paySheet("4111111111111111", "12/30");
        // Under the gateway's default setting a valid card still yields Completed, with the
        // payment status "failed" rather than an error result.
        assertTrue(String.valueOf(declined), declined instanceof PaymentSheetResult.Completed);
        assertEquals("failed", ((PaymentSheetResult.Completed) declined).getPayment().getStatus());

        gateway.setBeldedorApproves(true);
        PaymentSheetResult paid = paySheet("4111111111111111", "12/30");
        // Casting without an instanceof check means a non-Completed result fails here with a
        // ClassCastException.
        assertTrue(((PaymentSheetResult.Completed) paid).getPayment().isPaid());
        assertNotNull(gateway.beldedorPayments());
    }
}
