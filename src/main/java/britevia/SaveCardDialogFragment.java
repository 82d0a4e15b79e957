/*
 * Offers to save the card just used and reports the answer through listener, which every handler
 * casts to TokenDetailsCallback. Declining by the close icon, by the no-thanks button or by
 * cancelling the dialog calls onTokenReady. Saving instead dismisses the activity's saveCardDialog
 * and submits a token payment built from the callback's token details and order id. The fragment
 * reaches PaymentActivity only through the callback's activityCallback, so those references must
 * be set before the save button is tapped.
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
import android.widget.TextView;

import androidx.activity.f;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import app.core.AppCache;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.payment.views.TokenDetailsCallback;
import com.tazaj.tazaapp.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SaveCardDialogFragment extends DialogFragment {
    /**
     * Must be a TokenDetailsCallback; any other implementer fails at the casts in onCancel and the
     * click handlers.
     */
    public SaveCardDialogListener listener;

    public interface SaveCardDialogListener {
        void onTokenReady();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT; the background is fully transparent.
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            // 32 is SOFT_INPUT_ADJUST_PAN.
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; the fresh TypedValue's data
            // is 0, giving a transparent status bar.
            f.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public final void onCancel(@NotNull DialogInterface dialog) {
        ((TokenDetailsCallback) this.listener).onTokenReady();
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // 1 is FEATURE_NO_TITLE, requested before content is set.
        getDialog().requestWindowFeature(1);
        View inflate = layoutInflater.inflate(R.layout.dialog_saved_card_alert, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(com.checkout.R.id.title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.label_desc);
        TextView textView3 = (TextView) inflate.findViewById(R.id.no_thanks);
        TextView textView4 = (TextView) inflate.findViewById(R.id.save);
        ((AppCompatImageView) inflate.findViewById(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((TokenDetailsCallback) SaveCardDialogFragment.this.listener).onTokenReady();
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TokenDetailsCallback tokenDetailsCallback = (TokenDetailsCallback) SaveCardDialogFragment.this.listener;
                // dismissAllowingStateLoss lets the dismiss go through even after the activity has
                // saved its state, where a plain dismiss would throw IllegalStateException.
                tokenDetailsCallback.activityCallback.activity.saveCardDialog.dismissAllowingStateLoss();
                PaymentActivity paymentActivity = tokenDetailsCallback.activityCallback.activity;
                // Unlike the CVV flow, the CVV argument is null and the fourth argument is true;
                // the last argument is the order id held by the activity callback.
                PaymentActivity.submitTokenPayment(paymentActivity, tokenDetailsCallback.tokenDetails.getToken(), null, true, tokenDetailsCallback.activityCallback.orderId);
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((TokenDetailsCallback) SaveCardDialogFragment.this.listener).onTokenReady();
            }
        });
        textView.setText(AppCache.getInstance().translateWithFallback("save_this_card", "Save this card?"));
        textView4.setText(AppCache.getInstance().translateWithFallback("save", "SAVE").toUpperCase());
        textView3.setText(AppCache.getInstance().translateWithFallback("no_thanks_caps", "NO THANKS").toUpperCase());
        textView2.setText(AppCache.getInstance().translateWithFallback("save_card_desc", "Would you like us to save the card you used for future orders?"));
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
}
