/*
 * Payment-details panel that inflates its view binding at construction, attaches a lazily created
 * checkout-icon adapter to its RecyclerView, and exposes setters that write the amount, paid date,
 * payment method and transaction id into text views. Clicks on the copy icon are forwarded to
 * whatever callback is set at the moment of the click, so the callback can be set or replaced
 * after construction. The constructor assigns binding in initView before anything else, and every
 * setter depends on that having happened.
 */
package com.peldalio.sdk.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldalio.sdk.android.databinding.WidgetPaymentDetailsBinding;
import com.peldalio.sdk.android.extensions.ContextExtensionsKt;
import com.peldalio.sdk.android.widgets.checkouticon.CheckoutIconsAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.text.NumberFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentDetailsWidget extends ConstraintLayout {
    private WidgetPaymentDetailsBinding binding;
    @Nullable
    private Function0<Unit> copyClickCallback;
    @NotNull
    private final Lazy checkoutIconsAdapterDelegate$delegate = LazyKt.lazy(CheckoutIconsAdapterFactory.INSTANCE);

    public PaymentDetailsWidget(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private final CheckoutIconsAdapter getCheckoutIconsAdapter() {
        return (CheckoutIconsAdapter) this.checkoutIconsAdapterDelegate$delegate.getValue();
    }

    private final void initView(Context context) {
        WidgetPaymentDetailsBinding binding = WidgetPaymentDetailsBinding.inflate(ContextExtensionsKt.getInflater(context), this, true);
        this.binding = binding;
        // Fetching the adapter here forces the lazy creation, so setCheckoutIcons later updates
        // the same adapter the RecyclerView shows.
        binding.checkoutIconsRv.setAdapter(this.getCheckoutIconsAdapter());
        this.setupClickListeners();
    }

    private final void setupClickListeners() {
        WidgetPaymentDetailsBinding binding = this.binding;
        // The listener reads copyClickCallback on each click rather than capturing it here, so a
        // callback set later is still used.
        binding.copyIv.setOnClickListener(view -> handleCopyClick(this, view));
    }

    private static final void handleCopyClick(PaymentDetailsWidget widget, View view) {
        Function0<Unit> callback = widget.copyClickCallback;
        // With no callback set, a click does nothing.
        if (callback != null) {
            callback.invoke();
        }

    }

    @Nullable
    public final Function0<Unit> getCopyClickCallback() {
        return this.copyClickCallback;
    }

    public final void setAmount(double amount, @NotNull String currency) {
        WidgetPaymentDetailsBinding binding = this.binding;
        // NumberFormat.getInstance follows the default locale, so 1234.5 with "EUR" shows as
        // "1,234.5 EUR" under an English locale.
        binding.amountTv.setText(NumberFormat.getInstance().format(amount) + " " + currency);
    }

    public final void setCheckoutIcons(@NotNull List<String> icons) {
        // The icon strings go to the lazily created adapter that initView attached to
        // checkoutIconsRv.
        this.getCheckoutIconsAdapter().submitList(icons);
    }

    public final void setCopyClickCallback(@Nullable Function0<Unit> copyClickCallback) {
        this.copyClickCallback = copyClickCallback;
    }

    public final void setPaidDate(@NotNull String paidDate) {
        WidgetPaymentDetailsBinding binding = this.binding;
        binding.datePaidTv.setText(paidDate);
    }

    public final void setPaidWith(@NotNull String paidWith) {
        WidgetPaymentDetailsBinding binding = this.binding;
        binding.paidWithTv.setText(paidWith);
    }

    public final void setTransactionId(@NotNull String transactionId) {
        WidgetPaymentDetailsBinding binding = this.binding;
        binding.transactionIdTv.setText(transactionId);
    }
}
