/*
 * Shows a full-screen dialog where the user enters a payment amount, prefilled from the presenter,
 * and passes an accepted amount to a PaymentAmountListener. onCreateView inflates and binds the
 * views, then onViewCreated wires listeners, fonts and translations, so setPresenter must be
 * called before the view is created for the prefill to happen. A TextWatcher reformats every edit
 * through PriceFormatter2, and the submit button strips that formatting again before parsing. Most
 * CheckoutView display callbacks are empty here, while logEvent forwards a purchase metric to the
 * hosting activity.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.f;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.checkout.frames.di.component.d_2;
import com.google.android.material.button.MaterialButton;
import com.peldalio.sdk.android.common.IntentType;
import com.peldalio.sdk.android.result.ResultType;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import app.ui.BaseDialogFragment;
import app.checkout.CheckoutView;
import app.checkout.OrderSummaryView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Triple;

import app.core.AppCache;
import app.core.PriceFormatter;
import app.core.PriceFormatter2;

public class PaymentDialogFragment extends BaseDialogFragment implements CheckoutView {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.amount)
    public EditText amount;

    @BindView(R.id.exact)
    public MaterialButton exact;

    @BindView(R.id.submit)
    public MaterialButton submit;

    @BindView(R.id.close)
    public ImageButton close;

    /**
     * Supplies the delivery fee and total for the prefill, the exact button and the minimum check
     * on submit; setPresenter casts its argument, so anything that is not an OrderSummaryView
     * throws ClassCastException.
     */
    public OrderSummaryView presenter;

    /**
     * Receives the accepted amount; there is no setter here, so callers assign the field directly.
     */
    public PaymentAmountListener amountListener;

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is not shown as a dialog, and then the window
        // setup is skipped.
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Full-size dialog window with a transparent background
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN shifts the full-height window up when the keyboard opens instead of
            // resizing it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            TypedValue typedValue = new TypedValue();
            f.addWindowFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

    @Override public void hideProgress() { }

    @Nullable @Override public ActivityResultLauncher<Triple<String, IntentType, ResultType>> getResultLauncher() { return null; }

    @Override public void showEmpty() { }

    @Override public void showHint(boolean hint, CharSequence value) { }

    @Override public void showTitle(String title) { }

    @Override public void showTotal(double total) { }

    @Override public void showSubtitle(String subtitle) { }

    @Override public void showPrayerTime(PrayerTime prayerTime) { }

    @Override public void showRetry() { }

    @Override public void showPair(String key, String value) { }

    @Override public void showWarning(String message) { }

    @Override public void showNotice(String message) { }

    @Override public void showPaymentError(String code) { }

    @Override public void showRedirect(String url) { }

    @Override public void onPaymentComplete(String id) { }

    @Override public void dismissDialogs() { }

    @Override public void showReceipt(String currency, double total, String header, String footer) { }

    @Override
    public void logEvent(String title, HashMap<String, String> map, String currency, double totalAmount) {
        // Ignores title and currency and reports map and totalAmount under a fixed event name and
        // price key; nothing is logged once the fragment is detached, and the host must be a
        // BaseActivity or the cast throws.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).logEventAttributesMetric("ItemPurchased", map, "Price", totalAmount);
        }
    }

    @Override public void showBreakdown(
            final double subtotal, final double fee, final double delivery, final double tip, final double total, final int currency, final ArrayList orderItems) {

    }

    @Override public void showPaymentTypes(final ArrayList<PaymentType> paymentTypes) { }

    @Nullable @Override public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment manager attaches the returned view;
        // ButterKnife.bind then fills the @BindView fields through
        // PaymentDialogFragment_ViewBinding.
        View view = inflater.inflate(R.layout.fragment_dialog_payment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView's binding, so every bound field is non-null in these setup
        // calls.
        setupViews();
        setupFonts();
        setupTranslations();
    }

    @Override
    public void setupTranslations() {
        androidx.recyclerview.widget.Translations.setTranslatedText("amount_driver_message", title);
        d_2.setTranslatedText("exact_amount", exact);
        d_2.setTranslatedText("ok", submit);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (OrderSummaryView)presenter;
    }

    @Override
    public void setupFonts() {
        title.setTypeface(FontManager.secondaryTypeface());
        amount.setTypeface(FontManager.secondaryTypeface());
        exact.setTypeface(FontManager.secondaryTypeface());
        submit.setTypeface(FontManager.secondaryTypeface());
    }

    @Override
    public void setupViews() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reformats the typed amount; the listener is detached meanwhile so setText does not re-trigger it
        TextWatcher addRiyalText = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                amount.removeTextChangedListener(this);

                String addPrefixString = PriceFormatter2.formatAmountInput(amount.getText().toString());
                amount.setText(addPrefixString);
                // setText moves the cursor to the start, so it is put back at the end to keep
                // typing continuous.
                amount.setSelection(amount.getText().length());
                amount.addTextChangedListener(this);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
            }
        };
        amount.addTextChangedListener(addRiyalText);
        // Clearing fires the watcher once, so even the empty field passes through
        // formatAmountInput.
        amount.setText("");

        if(presenter != null) {
            boolean active = AppCache.getInstance().hasPromotion();
            // Prefills with the delivery fee when it is non-zero, otherwise the total: fee 0 and
            // total 45.5 gives 45.5, fee 7 gives 7; the appended text also passes through the
            // watcher.
            amount.append(PriceFormatter.amountFormatter.format(
                    presenter.getDeliveryFee() == 0 ? presenter.getTotal() : presenter.getDeliveryFee(),
                    active));
        }

        // Typed input is limited to digits; separators and prefixes only come from the formatter.
        amount.setKeyListener(new DigitsKeyListener());

        exact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key listener is set to plain text while the total is written and restored to
                // digits afterwards; the total replaces the text even if the delivery fee was
                // prefilled.
                amount.setKeyListener(
                        new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                amount.setText("");
                boolean active = AppCache.getInstance().hasPromotion();
                amount.append(PriceFormatter.amountFormatter.format(presenter.getTotal(), active));
                amount.setKeyListener(new DigitsKeyListener());
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Parses with English separators after stripping the display formatting, e.g.
                    // a stripped "50.00" gives 50.0; any exception in this block, such as a
                    // ParseException on text with no leading number, shows invalid_amount instead.
                    double amountDouble = NumberFormat.getInstance(Locale.ENGLISH)
                            .parse(PriceFormatter2.stripAmountFormatting(amount.getText().toString().trim())).doubleValue();

                    // Amounts below the total are rejected and equal or higher ones passed on:
                    // with total 40, entering 35 shows the toast and 50 calls onAmountEntered with
                    // 50.0; the fragment does not dismiss itself.
                    if (amountDouble < presenter.getTotal())
                        Toast.makeText(getActivity(), AppCache.getInstance().translate("amount_less_than_total"), Toast.LENGTH_SHORT).show();
                    else
                        amountListener.onAmountEntered(getDialog(), amountDouble);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), AppCache.getInstance().translate("invalid_amount"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override public void showOptions(final List<String> options) { }

    @Override public void showAmount(String currency, double amount) { }

    @Override public void showProgress() { }

    /**
     * Gets the dialog along with the amount, so closing it is left to the receiver.
     */
    public interface PaymentAmountListener {
        void onAmountEntered(Dialog dialog, double amount);
    }
}
