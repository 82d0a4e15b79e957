/*
 * Shows the outcome of one intent from fragment arguments. Companion.getInstance stores the intent
 * type, status and optional result in a Bundle, and onViewBound reads them back, rejects a missing
 * type or status, and passes them to setupView. setupView fills the status widget according to the
 * status, then applies brand settings and the details panel only when a result is present. The
 * view model comes from a lazy delegate built in the constructor with this fragment as owner and
 * the fragment's Koin scope.
 */
package com.peldalio.sdk.android.result;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.peldalio.sdk.android.R;
import com.peldalio.sdk.android.base.BindingFragment;
import com.peldalio.sdk.android.databinding.FragmentIntentResultBinding;
import com.peldalio.sdk.android.extensions.CommonExtensionsKt;
import com.peldalio.sdk.android.extensions.ContextExtensionsKt;
import com.peldalio.sdk.android.model.BrandSettings;

import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

/**
 * Result screen that shows the final status of an intent.
 */
public final class IntentResultFragment extends BindingFragment<FragmentIntentResultBinding> {

    /**
     * Bundle keys shared by Companion.getInstance, which writes them, and onViewBound, which reads
     * them; changing one side alone makes the screen lose its arguments.
     */
    @NotNull
    private static final String INTENT_TYPE = "INTENT_TYPE";
    @NotNull
    private static final String RESULT_STATUS = "RESULT_STATUS";
    @NotNull
    private static final String INTENT_RESULT = "INTENT_RESULT";

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private final Lazy<IntentResultViewModel> viewModel$delegate;

    public IntentResultFragment() {
        IntentResultFragment$special$$inlined$viewModel$default$1 ownerProducer =
                new IntentResultFragment$special$$inlined$viewModel$default$1(this);
        // The Koin scope is read here, while the fragment is being constructed, and captured by
        // the factory producer for later use.
        Scope koinScope = AndroidKoinScopeExtKt.getKoinScope(this);
        IntentResultFragment$special$$inlined$viewModel$default$2 factoryProducer =
                new IntentResultFragment$special$$inlined$viewModel$default$2(ownerProducer, null, null, koinScope);
        // Wires the lazy view model: the store comes from this fragment via the third helper,
        // creation extras from getDefaultViewModelCreationExtras, and the factory from the second
        // helper, so nothing is built until getValue is called.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(IntentResultViewModel.class),
                new IntentResultFragment$special$$inlined$viewModel$default$3(ownerProducer), this::getDefaultViewModelCreationExtras, factoryProducer);
    }

    @NotNull
    @Override
    public FragmentIntentResultBinding createViewBinding() {
        return FragmentIntentResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onViewBound(@NotNull FragmentIntentResultBinding binding) {
        Object argumentType = null;
        Object argumentStatus = null;
        Object argumentResult = null;
        // Each read is guarded separately; with no arguments at all, all three values stay null
        // and the type check below throws.
        if (getArguments() != null)
            argumentType = getArguments().get(INTENT_TYPE);
        if (getArguments() != null)
            argumentStatus = getArguments().get(RESULT_STATUS);
        if (getArguments() != null)
            argumentResult = getArguments().get(INTENT_RESULT);
        // The instanceof tests turn both a missing key and a value of the wrong class into null,
        // so both cases reach the same checks.
        final ResultIntentType type = argumentType instanceof ResultIntentType ?
                (ResultIntentType) argumentType : null;
        final ResultStatus status = argumentStatus instanceof ResultStatus ?
                (ResultStatus) argumentStatus : null;
        final IntentResult result = argumentResult instanceof IntentResult ?
                (IntentResult) argumentResult : null;
        // Type and status fail fast with IllegalArgumentException; a null result is allowed and
        // only skips brand settings and details.
        if (type == null)
            throw new IllegalArgumentException("Intent type is required to show the result screen");
        if (status == null)
            throw new IllegalArgumentException("Intent status is required to show the result screen");
        setupView(type, status, result);
    }

    private void setupView(final ResultIntentType type, ResultStatus status, IntentResult result) {
        // Success and Failed are compared with equals against their single instances,
        // RequireExtraActions is matched by class to reach its actions, and any other status shows
        // the unknown view. For example, RequireExtraActions with actions ["a", "b"] shows the
        // pending image, message and hint and lists those two actions.
        if (status.equals(ResultStatus.Success.INSTANCE))
            setSuccessView(type);
        else if (status.equals(ResultStatus.Failed.INSTANCE))
            setupFailedView(type);
        else if (status instanceof ResultStatus.RequireExtraActions)
            setActionView(
                    result != null ? result.getBrandSettings() : null,
                    ((ResultStatus.RequireExtraActions) status).getActions(),
                    type
            );

        else
            setUnknownView(type);
        // Brand settings run after the status view, so the header reflects the result even on the
        // action path, which has already passed the same settings to the actions widget.
        if (result != null) {
            BrandSettings brandSettings = result.getBrandSettings();
            if (brandSettings != null) {
                setupBrandSetting(brandSettings);
            }
        }
        if (result != null)
            showResultDetails(type, result);
    }

    private void setSuccessView(final ResultIntentType type) {
        getBinding().statusWidget.setStatusImage(R.drawable.ic_payment_success);
        getBinding().statusWidget.setTitle(getString(type.getSuccessMessage()));
    }

    private void setupFailedView(final ResultIntentType type) {
        getBinding().statusWidget.setStatusImage(R.drawable.ic_payment_rejected);
        getBinding().statusWidget.setTitle(getString(type.getFailedMessage()));
    }

    /**
     * The subtitle here is the generic try_again_later string, not a message from the type.
     */
    private void setUnknownView(final ResultIntentType type) {
        getBinding().statusWidget.setStatusImage(R.drawable.ic_payment_pending);
        getBinding().statusWidget.setTitle(getString(type.getUnknownMessage()));
        getBinding().statusWidget.setSubTitle(getString(R.string.try_again_later));
    }

    private void setActionView(
            final BrandSettings brandSettings,
            final List<String> actions,
            final ResultIntentType type
    ) {
        if (brandSettings != null)
            getBinding().actionsWidget.setBrandSettings(brandSettings);
        getBinding().statusWidget.setStatusImage(com.peldalio.sdk.android.R.drawable.ic_payment_pending);
        getBinding().statusWidget.setTitle(getString(type.getPendingMessage()));
        getBinding().statusWidget.setSubTitle(getString(type.getPendingHint()));
        // The actions widget is made visible only here; other statuses leave its visibility
        // untouched.
        getBinding().actionsWidget.setVisibility(View.VISIBLE);
        getBinding().actionsWidget.submitActionsList(actions);
    }

    private void setupBrandSetting(BrandSettings brandSettings) {
        getBinding().headerWidget.setVisibility(
                shouldShowHeader(brandSettings) ? View.VISIBLE : View.GONE
        );
        // A missing icon becomes an empty logo string; shouldShowHeader hides the header in that
        // case anyway.
        getBinding().headerWidget.setLogo(
                brandSettings.getIcon() != null ?
                        brandSettings.getIcon() : ""
        );
    }

    // The header is shown only when it is not hidden and a brand icon exists.
    private boolean shouldShowHeader(BrandSettings brandSettings) {
        CharSequence brandIcon = brandSettings.getIcon();
        // A null hideHeader counts as not hidden. Examples: hideHeader null with icon "logo" shows
        // the header; hideHeader true hides it whatever the icon; hideHeader false with an empty
        // icon hides it.
        return (brandSettings.getHideHeader() != null) ?
                !brandSettings.getHideHeader() && (brandIcon != null && !brandIcon.toString().isEmpty())
                :
                (brandIcon != null && !brandIcon.toString().isEmpty());
    }

    private void showResultDetails(final ResultIntentType type, final IntentResult result) {
        // For the Cards type the details panel is not touched; IntentResultKt's CardResult
        // conversion fills only the id and brand settings.
        if (type == ResultIntentType.Cards)
            return;
        getBinding().detailsWidget.setVisibility(View.VISIBLE);
        // Every missing field gets a neutral default so the widget never receives null: amount
        // 0.0, empty currency, id, method name and date, and an empty icon list.
        getBinding().detailsWidget.setAmount(
                result.getAmount() != null ? result.getAmount() : 0.0,
                result.getCurrency() != null ? result.getCurrency() : ""
        );
        getBinding().detailsWidget.setTransactionId(
                result.getTransactionId() != null ? result.getTransactionId() : ""
        );
        getBinding().detailsWidget.setCheckoutIcons(
                result.getMethodIcons() != null ? result.getMethodIcons() : CollectionsKt.<String>emptyList()
        );
        getBinding().detailsWidget.setPaidWith(
                result.getMethodName() != null ? result.getMethodName() : ""
        );
        // The raw date is formatted with toDateFormat only when present; a missing date, or a null
        // from the formatter, shows as an empty string.
        String paidDate = result.getDate() != null ? CommonExtensionsKt.toDateFormat(result.getDate()) : null;
        getBinding().detailsWidget.setPaidDate(
                paidDate != null ? paidDate : ""
        );

        // The click callback reads the transaction id at click time and copies it, empty if
        // missing, to the clipboard.
        getBinding().detailsWidget.setCopyClickCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                copyTransactionId();
                return Unit.INSTANCE;
            }

            private void copyTransactionId() {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the copy action fires.
                ContextExtensionsKt.copyToClipboard(
                        requireContext(),
                        result.getTransactionId() != null ?
                                result.getTransactionId() : ""
                );
            }
        });
    }

    @NotNull
    @Override
    public IntentResultViewModel getViewModel() {
        // The first call builds the view model through the factory and keeps it in the fragment's
        // store; later calls return the same instance.
        return viewModel$delegate.getValue();
    }

    /**
     * The result screen for the given intent type and status; see {@link Companion#getInstance}.
     */
    @NotNull
    public static IntentResultFragment getInstance(@NotNull ResultIntentType intentType,
            @NotNull ResultStatus status, @Nullable IntentResult intentResult) {
        return Companion.getInstance(intentType, status, intentResult);
    }

    public static final class Companion {
        private Companion() {}

        @NotNull
        public final IntentResultFragment getInstance(
                @NotNull final ResultIntentType intentType,
                @NotNull final ResultStatus status,
                @Nullable final IntentResult intentResult
        ) {
            final Pair<String, ResultIntentType> pair1 = new Pair<>(INTENT_TYPE, intentType);
            final Pair<String, ResultStatus> pair2 = new Pair<>(RESULT_STATUS, status);
            final Pair<String, IntentResult> pair3 = new Pair<>(INTENT_RESULT, intentResult);
            // A null intentResult is still stored under its key; onViewBound then reads it back as
            // no result.
            final Bundle bundle = BundleKt.bundleOf(pair1, pair2, pair3);
            final IntentResultFragment fragment = new IntentResultFragment();
            // Arguments are set before the fragment is returned because onViewBound reads them and
            // throws without type and status.
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
