/*
 * Implements the public SDK as a thin layer. Screen flows go to activity result launchers, and
 * each data call goes to one IntentUseCase: details, methods, choosing or resetting a method, and
 * deleting a saved card. That use case is built on the first data call from the
 * PaymentInformationModule in the Koin root scope, so the constructor's Koin start must come
 * before it. Results come back only through the onSuccess and onFail callbacks; no method returns
 * a value.
 */
package com.peldalio.sdk.android.common;

import androidx.activity.result.ActivityResultLauncher;

import com.peldalio.sdk.android.card.CardActivity;
import com.peldalio.sdk.android.core.PeldaLioSDK;
import com.peldalio.sdk.android.di.PeldaLioKoinApp;
import com.peldalio.sdk.android.model.IntentDetails;
import com.peldalio.sdk.android.result.ResultType;
import com.peldalio.shared.datasource.network.model.common.MethodMetaData;
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods;
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType;
import com.peldalio.shared.di.PaymentInformationModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements PeldaLioSDK by passing data calls to one lazily built IntentUseCase and screen flows
 * to activity result launchers.
 */
public final class DefaultPeldaLioSDK implements PeldaLioSDK {
    // Resolves the payment information module from the Koin root scope on first use.
    @NotNull
    private final Lazy<IntentUseCase> intentUseCase = LazyKt.lazy(new Function0<IntentUseCase>() {
        // The lookup runs once, and Kotlin's default lazy is synchronized, so concurrent first
        // callers share one IntentUseCase.
        @Override
        public IntentUseCase invoke() {
            return new IntentUseCase((PaymentInformationModule) PeldaLioKoinApp.INSTANCE.getApp$androidsdk_release()
                    .getScopeRegistry().getRootScope()
                    .get(Reflection.getOrCreateKotlinClass(PaymentInformationModule.class), null, null));
        }
    });

    /**
     * Starts the SDK's Koin app, which the lazy lookup of PaymentInformationModule depends on
     * having run.
     */
    public DefaultPeldaLioSDK() {
        PeldaLioKoinApp.INSTANCE.init$androidsdk_release();
    }

    /**
     * The first call here triggers the Koin lookup; later calls get the same instance.
     */
    private IntentUseCase getIntentUseCase() {
        return intentUseCase.getValue();
    }

    @Override
    public void renderForm(@NotNull String intentId, @NotNull IntentType intentType,
            @NotNull ActivityResultLauncher<Triple<String, IntentType, ResultType>> launcher,
            @NotNull ResultType resultType) {
        // Packs the arguments in the order IntentContract reads them: the ID first, then the type
        // that picks the activity, then the result type.
        launcher.launch(new Triple<>(intentId, intentType, resultType));
    }

    @Override
    public void startCardFlow(@NotNull String cardIntentId,
            @NotNull ActivityResultLauncher<Pair<String, ResultType>> launcher, @NotNull ResultType resultType) {
        // Unlike renderForm, this does not launch the launcher itself; it hands the launcher to
        // CardActivity together with the ID and result type.
        CardActivity.Companion.start(cardIntentId, resultType, launcher);
    }

    @Override
    public void getIntentDetails(@NotNull String intentId, @NotNull IntentType intentType,
            @NotNull Function1<? super IntentDetails, Unit> onSuccess,
            @NotNull Function1<? super Throwable, Unit> onFail) {
        getIntentUseCase().getIntentDetails(intentId, intentType, onSuccess, onFail);
    }

    @Override
    public void getIntentMethods(@NotNull String intentId, @NotNull IntentType intentType,
            @NotNull Function1<? super IntentMethods, Unit> onSuccess,
            @NotNull Function1<? super Throwable, Unit> onFail) {
        getIntentUseCase().getIntentMethods(intentId, intentType, onSuccess, onFail);
    }

    @Override
    public void proceedWithMethod(@NotNull String intentId, @NotNull IntentType intentType,
            @NotNull String selectedMethodId, @NotNull MethodType methodType, @Nullable MethodMetaData data,
            @NotNull Function2<? super IntentMethods, ? super IntentDetails, Unit> onSuccess,
            @NotNull Function1<? super Throwable, Unit> onFail) {
        // The use case takes the selected method ID and method type before the intent type, which
        // differs from this method's parameter order; data may be null.
        getIntentUseCase()
                .proceedWithMethod(intentId, selectedMethodId, methodType, intentType, data, onSuccess, onFail);
    }

    @Override
    public void resetSelectedMethod(@NotNull String intentId, @NotNull IntentType intentType,
            @NotNull Function2<? super IntentMethods, ? super IntentDetails, Unit> onSuccess,
            @NotNull Function1<? super Throwable, Unit> onFail) {
        getIntentUseCase().resetSelectedMethod(intentId, intentType, onSuccess, onFail);
    }

    @Override
    public void deleteSavedCard(@NotNull String cardTokenId, @NotNull String intentSecret,
            @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super Throwable, Unit> onFail) {
        // Works from the card token and intent secret alone; no intent ID or intent type is
        // passed.
        getIntentUseCase().deleteSavedCard(cardTokenId, intentSecret, onSuccess, onFail);
    }
}
