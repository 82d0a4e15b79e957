/*
 * Shows a confirmation dialog for deleting a card and reports the user's choice to listener
 * without dismissing itself. The close icon, the cancel button and a cancel of the dialog, such as
 * a back press, all call onClose. Only the delete button calls onDeleteConfirmed. The listener
 * must therefore be set before the dialog is shown and is the one that closes it. Title,
 * description and button labels come from translations with English fallbacks, and the two button
 * labels are upper-cased.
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

import com.tazaj.tazaapp.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeleteCardDialogFragment extends DialogFragment {
    /**
     * Required: onCancel and every click handler call it without a null check.
     */
    public DeleteCardDialogListener listener;

    public interface DeleteCardDialogListener {
        /**
         * Reached from three paths: close icon, cancel button and dialog cancel.
         */
        void onClose();

        void onDeleteConfirmed();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT; the background drawable is fully
            // transparent.
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            // 32 is SOFT_INPUT_ADJUST_PAN.
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; the unfilled TypedValue
            // holds 0, so the status bar colour is transparent.
            f.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public final void onCancel(@NotNull DialogInterface dialog) {
        this.listener.onClose();
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // 1 is FEATURE_NO_TITLE, requested before any content is set.
        getDialog().requestWindowFeature(1);
        View inflate = layoutInflater.inflate(R.layout.dialog_delete_card_alert, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(com.checkout.R.id.title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.label_desc);
        TextView textView3 = (TextView) inflate.findViewById(R.id.delete);
        TextView textView4 = (TextView) inflate.findViewById(R.id.cancel);
        ((AppCompatImageView) inflate.findViewById(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeleteCardDialogFragment.this.listener.onClose();
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeleteCardDialogFragment.this.listener.onDeleteConfirmed();
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeleteCardDialogFragment.this.listener.onClose();
            }
        });
        textView.setText(AppCache.getInstance().translateWithFallback("delete_this_card", "Delete this card?"));
        // toUpperCase() uses the default locale, so a translation such as "Delete" is shown as
        // "DELETE" whatever its case.
        textView3.setText(AppCache.getInstance().translateWithFallback("delete", "DELETE").toUpperCase());
        textView4.setText(AppCache.getInstance().translateWithFallback("cancel", "CANCEL").toUpperCase());
        textView2.setText(AppCache.getInstance().translateWithFallback("delete_card_desc", "Are you sure you want to delete this card? This cannot be undone."));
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
