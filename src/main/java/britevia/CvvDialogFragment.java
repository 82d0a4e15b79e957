/*
 * Asks for a saved card's CVV and, once a non-empty value is confirmed, closes the saved-cards and
 * CVV dialogs and starts a token payment through PaymentActivity. The caller must set card before
 * the view is built, because its last four digits fill the number label. The caller must also set
 * callback to a SavedCardPaymentData, since every handler casts it to that type to reach the
 * activity, the paying card and the payment details. Closing by the X icon or by cancelling also
 * goes through that cast, dismissing the activity's cvvDialog reference.
 */
package britevia;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.f;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import app.core.AppCache;
import app.payment.listeners.SavedCardPaymentData;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.tazaj.tazaapp.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CvvDialogFragment extends DialogFragment {
    /**
     * Must be a SavedCardPaymentData; each handler casts it, so any other implementer fails with
     * ClassCastException.
     */
    public CvvDialogCallback callback;
    /**
     * Only its last four digits are read here, so it must be non-null before onCreateView runs.
     */
    public CustomerCard card;

    @Override
    public final void onCancel(@NotNull DialogInterface dialog) {
        SavedCardPaymentData savedCardPaymentData = (SavedCardPaymentData) this.callback;
        PaymentActivity paymentActivity = savedCardPaymentData.activity;
        paymentActivity.cvvDialog.dismiss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The -1 and -2 arguments equal the platform's MATCH_PARENT and WRAP_CONTENT values,
            // and ColorDrawable(0) is a fully transparent background.
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            // 32 is SOFT_INPUT_ADJUST_PAN.
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // Integer.MIN_VALUE is the bit of FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; the TypedValue is
            // never filled, so its data is 0 and the status bar colour passed is transparent.
            f.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // 1 is FEATURE_NO_TITLE, which the platform only accepts before content is attached to the
        // window.
        getDialog().requestWindowFeature(1);
        View inflate = layoutInflater.inflate(R.layout.dialog_enter_cvv, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(com.checkout.R.id.title);
        final EditText editText = (EditText) inflate.findViewById(R.id.cvv_text);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_number);
        TextView textView3 = (TextView) inflate.findViewById(R.id.apply_changes);
        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.closeButton);
        textView2.setText(this.card.getAttributes().getLast4Digits());
        textView.setText(AppCache.getInstance().translateWithFallback("enter_cvv", "Enter CVV"));
        textView3.setText(AppCache.getInstance().translateWithFallback("confirm_caps", "CONFIRM"));
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SavedCardPaymentData savedCardPaymentData = (SavedCardPaymentData) CvvDialogFragment.this.callback;
                PaymentActivity paymentActivity = savedCardPaymentData.activity;
                paymentActivity.cvvDialog.dismiss();
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A blank field does nothing and the dialog stays open; no length or digit check
                // is made, so a single "1" is accepted.
                if (!editText.getText().toString().isEmpty()) {
                    CvvDialogFragment cvvDialogFragment = CvvDialogFragment.this;
                    CvvDialogCallback cvvDialogCallback = cvvDialogFragment.callback;
                    String obj = editText.getText().toString();
                    SavedCardPaymentData savedCardPaymentData = (SavedCardPaymentData) cvvDialogCallback;
                    PaymentActivity paymentActivity = savedCardPaymentData.activity;
                    // Both card dialogs are closed before the loading dialog is shown.
                    paymentActivity.savedCardsDialog.dismiss();
                    paymentActivity.cvvDialog.dismiss();
                    paymentActivity.showLoadingDialog();
                    // The token is read from the callback's card, while this fragment's card only
                    // supplies the last four digits; the typed CVV goes with false as the fourth
                    // argument and the callback's details.
                    PaymentActivity.submitTokenPayment(paymentActivity, savedCardPaymentData.card.getAttributes().getToken(), obj, false, savedCardPaymentData.details);
                }
            }
        });
        return inflate;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    /**
     * Has no methods; it only types the callback field, whose implementer is cast to
     * SavedCardPaymentData.
     */
    public interface CvvDialogCallback {
    }
}
