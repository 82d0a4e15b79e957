/*
 * Runs a full-screen dialog listing a customer's saved cards, with a pick mode and an edit mode
 * toggled from the edit/done label. Cards come from the cards list handed to a SavedCardsAdapter,
 * which is created once and reused when the view is rebuilt. Edit mode is entered on the
 * activity's savedCardsDialog reference, reached by casting paymentListener to
 * PaymentActivity.SavedCardsHandler. exitEditMode restores the labels, the visibility of the
 * controls and the apply button's tint. Alert and pending dialogs are kept in fields so that
 * dismissDialogs can close them before a new alert is shown.
 */
package britevia;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.f;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppCache;
import app.core.PriceFormatter2;
import app.core.ViewUtils;
import app.listeners.ClickDispatcher;
import app.listeners2.SwitchingClickListener;

import com.google.android.material.button.MaterialButton;
import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.content.ContextCompat;

public class SavedCardsDialogFragment extends DialogFragment implements SavedCardsAdapter.CardListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * onCreateView builds one only when this is null, so an adapter assigned earlier, with its
     * editMode, survives view rebuilds.
     */
    public SavedCardsAdapter adapter;
    public MaterialButton backButton;
    /**
     * Decides the apply button tint when edit mode ends: the parsed colour string when a card is
     * set, the secondary_text colour when null.
     */
    public CustomerCard selectedCard;
    public TextView titleView;
    public TextView useNewCardsView;
    /**
     * Must be a PaymentActivity.SavedCardsHandler; onCancel and the edit handler cast it.
     */
    public SavedCardsDialogListener paymentListener;
    /**
     * Starts empty; it is the list the adapter is constructed with.
     */
    public List<CustomerCard> cards = new ArrayList();
    public TextView editOrDoneView;
    public AlertDialog alertDialog;
    public DeleteCardDialogFragment deleteCardDialog;
    /**
     * True while the list is in edit mode; the edit/done handler reads it to choose between
     * entering edit mode and calling exitEditMode.
     */
    public boolean editing;
    /**
     * Closed by dismissDialogs together with alertDialog whenever it is showing.
     */
    public AlertDialog pendingDialog;
    public TextView applyChangesView;

    /**
     * Has no methods; its implementer is cast to PaymentActivity.SavedCardsHandler wherever it is
     * used.
     */
    public interface SavedCardsDialogListener {
    }

    /**
     * On cancel, first closes the activity's tracked dialogs, then dismisses the activity's
     * savedCardsDialog with state loss allowed, so the call does not throw after state has been
     * saved.
     */
    @Override
    public final void onCancel(@NotNull DialogInterface dialog) {
        ((PaymentActivity.SavedCardsHandler) this.paymentListener).activity.dismissDialogs();
        ((PaymentActivity.SavedCardsHandler) this.paymentListener).activity.savedCardsDialog.dismissAllowingStateLoss();
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // 1 is FEATURE_NO_TITLE, requested before content is set.
        getDialog().requestWindowFeature(1);
        View inflate = layoutInflater.inflate(R.layout.dialog_saved_cards, viewGroup, false);
        this.useNewCardsView = (TextView) inflate.findViewById(R.id.useNewCards);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.list_cards);
        this.titleView = (TextView) inflate.findViewById(com.checkout.R.id.title);
        this.backButton = (MaterialButton) inflate.findViewById(R.id.back);
        TextView textView = (TextView) inflate.findViewById(R.id.saved_cards);
        this.editOrDoneView = (TextView) inflate.findViewById(R.id.editOrDone);
        this.applyChangesView = (TextView) inflate.findViewById(R.id.apply_changes);
        ((ConstraintLayout) inflate.findViewById(R.id.main_layout)).setBackgroundResource(R.color.page_background_color);
        textView.setText(AppCache.getInstance().translateWithFallback("saved_cards", "Saved Cards"));
        com.checkout.frames.di.component.a_2.setTranslatedText("choose_card_caps", "CHOOSE CARD", this.titleView);
        com.checkout.frames.di.component.a_2.setTranslatedText("use_new_cards_caps", "USE NEW CARD", this.useNewCardsView);
        com.checkout.frames.di.component.a_2.setTranslatedText("proceed_with_this_card_caps", "PROCEED WITH THIS CARD", this.applyChangesView);
        com.checkout.frames.di.component.a_2.setTranslatedText("edit_caps", "EDIT", this.editOrDoneView);
        android.support.v4.media.b_2.setTranslatedText("close", "Close", this.backButton);
        this.applyChangesView.setOnClickListener(new com.nguyenhoanglam.imagepicker.ui.imagepicker.SharedClickListener(this, 10));
        this.backButton.setOnClickListener(new SwitchingClickListener(this, 14));
        this.editOrDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SavedCardsDialogFragment savedCardsDialogFragment = SavedCardsDialogFragment.this;
                // When not editing, the tap turns edit mode on; when already editing, the same tap
                // ends it through exitEditMode.
                if (!savedCardsDialogFragment.editing) {
                    // Edit mode is applied to the activity's savedCardsDialog reference rather
                    // than to this; if that reference is null the tap changes nothing.
                    SavedCardsDialogFragment savedCardsDialogFragment2 = ((PaymentActivity.SavedCardsHandler) savedCardsDialogFragment.paymentListener).activity.savedCardsDialog;
                    if (savedCardsDialogFragment2 != null) {
                        // The adapter flag is set before notifyDataSetChanged so the rows are
                        // rebound already in edit mode.
                        savedCardsDialogFragment2.adapter.editMode = true;
                        savedCardsDialogFragment2.editing = true;
                        savedCardsDialogFragment2.adapter.notifyDataSetChanged();
                        // 8 is View.GONE: the back and use-new-card controls are hidden while
                        // editing.
                        savedCardsDialogFragment2.backButton.setVisibility(8);
                        savedCardsDialogFragment2.useNewCardsView.setVisibility(8);
                        savedCardsDialogFragment2.titleView.setText(AppCache.getInstance().translateWithFallback("edit_cards_caps", "EDIT CARDS"));
                        String a = PriceFormatter2.a(ViewUtils.d(savedCardsDialogFragment2.requireDialog().getContext()));
                        // Color.parseColor needs a string such as "#RRGGBB" or "#AARRGGBB" and
                        // throws IllegalArgumentException for anything else.
                        savedCardsDialogFragment2.applyChangesView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(a)));
                        savedCardsDialogFragment2.applyChangesView.setText(AppCache.getInstance().translateWithFallback("save_changes", "SAVE CHANGES").toUpperCase());
                        com.checkout.frames.di.component.a_2.setTranslatedText("done_caps", "DONE", savedCardsDialogFragment2.editOrDoneView);
                        return;
                    }
                    return;
                }
                savedCardsDialogFragment.exitEditMode();
            }
        });
        this.useNewCardsView.setOnClickListener(new ClickDispatcher(this, 19));
        // Built once per fragment instance; a rebuilt view is attached to the existing adapter
        // with its cards and edit state.
        if (this.adapter == null) {
            getActivity();
            this.adapter = new SavedCardsAdapter(this.cards, this);
        }
        recyclerView.setAdapter(this.adapter);
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Both dimensions are -1 (MATCH_PARENT), so unlike the other card dialogs this one
            // fills the window in width and height.
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, -1, -1).setBackgroundDrawable(new ColorDrawable(0));
            // 32 is SOFT_INPUT_ADJUST_PAN.
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; the unfilled TypedValue
            // gives status bar colour 0, transparent.
            f.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    /**
     * Shows a cancelable alert with an empty title, str2 as its message and a single translated ok
     * button that only dismisses it.
     */
    public final void showAlertDialog(String str, String str2) {
        // Any failure, such as requireActivity throwing IllegalStateException when the fragment is
        // detached, is printed, and no alert is shown.
        try {
            // Closes any pending or earlier alert first, so the new alert replaces the old one in
            // alertDialog.
            dismissDialogs();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            AlertDialog.Builder params = builder;
            params.setCancelable(true);
            params.setTitle("");
            params.setMessage(str2);
            this.alertDialog = builder.create();
            // -1 is BUTTON_POSITIVE.
            this.alertDialog.setButton(-1, AppCache.getInstance().translate("ok"), new DialogDismissListener());
            this.alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                // Button styling waits for onShow because an AlertDialog's buttons are only
                // available once it has been created and shown.
                @Override
                public final void onShow(DialogInterface dialogInterface) {
                    SavedCardsDialogFragment.this.alertDialog.getButton(-1).setAllCaps(false);
                    // A main colour of "#FFFFFF" in any letter case, for example "#ffffff", takes
                    // the primary_text branch; any other value takes its text colour from
                    // ViewUtils.d.
                    if (!AppCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                        SavedCardsDialogFragment.this.alertDialog.getButton(-1).setTextColor(ViewUtils.d(SavedCardsDialogFragment.this.requireActivity()));
                        return;
                    }
                    TextView h = SavedCardsDialogFragment.this.alertDialog.getButton(-1);
                    FragmentActivity requireActivity = SavedCardsDialogFragment.this.requireActivity();
                    h.setTextColor(ContextCompat.getColor(requireActivity, R.color.primary_text));
                }
            });
            this.alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves edit mode: clears the adapter flag and editing, shows back and use-new-card again (0
     * is View.VISIBLE), restores the pick-mode texts and recolours the apply button from
     * selectedCard.
     */
    public final void exitEditMode() {
        // Requires a non-null adapter, since it is dereferenced here before the guarded notify
        // below.
        this.adapter.editMode = false;
        this.editing = false;
        this.backButton.setVisibility(0);
        SavedCardsAdapter savedCardsAdapter = this.adapter;
        if (savedCardsAdapter != null) {
            savedCardsAdapter.notifyDataSetChanged();
        }
        this.useNewCardsView.setVisibility(0);
        com.checkout.frames.di.component.a_2.setTranslatedText("choose_card_caps", "CHOOSE CARD", this.titleView);
        com.checkout.frames.di.component.a_2.setTranslatedText("edit_caps", "EDIT", this.editOrDoneView);
        this.applyChangesView.setText(AppCache.getInstance().translateWithFallback("proceed_with_this_card_caps", "PROCEED WITH THIS CARD"));
        // The colour string is computed in both cases but only parsed when a card is selected.
        String a = PriceFormatter2.a(ViewUtils.d(requireDialog().getContext()));
        if (this.selectedCard != null) {
            this.applyChangesView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(a)));
        } else {
            Context context = requireDialog().getContext();
            this.applyChangesView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text)));
        }
    }

    /**
     * Closes pendingDialog and then alertDialog, each only if it exists and is showing; any
     * exception is printed and swallowed, so callers can always carry on.
     */
    public final void dismissDialogs() {
        try {
            AlertDialog pending = this.pendingDialog;
            if (pending != null && pending.isShowing()) {
                this.pendingDialog.dismiss();
            }
            AlertDialog dialog = this.alertDialog;
            if (dialog != null && dialog.isShowing()) {
                this.alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
