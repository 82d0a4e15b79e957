/*
 * Full-screen dialog telling the user how many loyalty points the current order will earn.
 * onCreateView inflates the layout and binds close and tvPoints. onViewCreated then fills tvPoints
 * from a translated template and wires the close button. onStart runs each time the dialog becomes
 * visible and sets up its window. The points count comes from AppCache, called with an
 * empty-string argument.
 */
package com.ixravel.loyalty;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.f;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tazaj.tazaapp.R;

import app.core.AppCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EarnablePointsDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.close)
    public AppCompatImageButton close;
    @BindView(R.id.tvPoints)
    public TextView tvPoints;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and the window setup
        // is then skipped.
        if (dialog != null) {
            // Never resolved, so its data stays 0 and the status bar is transparent.
            TypedValue typedValue = new TypedValue();
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Pan mode keeps the window size when the keyboard opens and shifts the content
            // instead.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            f.addWindowFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
            // A tap outside the window cancels and dismisses the dialog.
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_earnable_points, container, false);
        // Must run before onViewCreated, which reads close and tvPoints.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String description = AppCache.getInstance().translateWithFallback("earn_points_for_complete_order", "You will earn (x) points once your order is completed.");
        // With 25 earnable points, the fallback reads "You will earn 25 points once your order is
        // completed."; a translation without "(x)" is shown unchanged.
        description = description.replace("(x)", String.valueOf(AppCache.getInstance().getLoyaltyPointsEarnable("")));
        tvPoints.setText(description);

        close.setOnClickListener(v -> {
            // The dialog is dismissed only if one exists; otherwise the tap does nothing.
            Dialog shownDialog = getDialog();
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
        });
    }
}
