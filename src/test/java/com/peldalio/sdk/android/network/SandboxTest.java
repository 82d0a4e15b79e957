/*
 * Runs the SDK's login and demo-intent use cases against a payment gateway server started for the
 * test. first() subscribes to a use case's flow and drives the main looper through runUntil until
 * the first state that is not loading arrives. The test checks that a wrong password gives an
 * error state. It then signs in with the sandbox credentials, creates a payment intent on the
 * gateway, and expects that intent to come first in the demo list fetched with the access token.
 */
package com.peldalio.sdk.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.peldalio.shared.datasource.network.model.auth.AuthResponse;
import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse;
import com.peldalio.shared.domain.util.DataState;
import com.tazaj.tazaapp.AppRun;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.PaymentGatewayServer;

/** The SDK's sandbox: log in, then list the demo intents, against the payment-gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SandboxTest extends AppRun {

    private static <T> DataState<T> first(com.peldalio.shared.domain.util.CommonFlow<DataState<T>> flow) {
        // compareAndSet keeps only the first non-loading state, so a later emission cannot replace
        // the one returned.
        AtomicReference<DataState<T>> got = new AtomicReference<>();
        flow.collectCommon(null, state -> {
            if (!state.isLoading()) {
                got.compareAndSet(null, state);
            }
            return Unit.INSTANCE;
        });
        // Holds the test here until the callback has stored a state; runUntil throws after its 200
        // rounds if none comes.
        runUntil(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void theSandboxAccountListsItsDemoIntentsAndAWrongPasswordIsRefused() {
        PaymentGatewayServer gateway = PaymentGatewayServer.start();
        try {
            assertNotNull(first(new LoginUseCase().login(PaymentGatewayServer.SANDBOX_EMAIL, "wrong")).getError());

            DataState<AuthResponse> login = first(new LoginUseCase().login(PaymentGatewayServer.SANDBOX_EMAIL, PaymentGatewayServer.SANDBOX_PASSWORD));
            String token = login.getData().getData().getToken().getAccess();
            // The intent is made after login and before the listing, so it is expected at index 0
            // of the payment list.
            String intent = gateway.createPaymentIntent(10, "SAR");
            DataState<DemoIntentResponse> demos = first(new DemoIntentUseCase().getDemoIntents(token));
            assertEquals(intent, demos.getData().getData().getPayment().get(0).getId());
        } finally {
            // Runs even when an assertion fails, so the gateway does not outlive the test.
            gateway.stop();
        }
    }
}
