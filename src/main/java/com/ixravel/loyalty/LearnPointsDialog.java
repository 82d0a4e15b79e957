/*
 * Full-screen dialog explaining how loyalty points are earned for one tier. Before its view is
 * created, the caller must set loyalty and fill tiers, and may set tierName. onViewCreated
 * translates the static labels and writes the expiry days from loyalty. It then picks the tier
 * whose name matches tierName and builds the earning-rule text from that tier's collect rules.
 * onStart sizes and styles the window each time the dialog is shown, and the Okay button dismisses
 * it.
 */
package com.ixravel.loyalty;

import android.app.Dialog;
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
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.AppCache;
import app.core.PriceFormatter;

import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.CollectRules;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LearnPointsDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Must be non-null by onViewCreated, which reads its points expiry days.
     */
    public Loyalty loyalty;
    /**
     * Compared case-insensitively with each tier's name; the empty default matches only a tier
     * whose name is empty.
     */
    public String tierName = "";
    public List<Tier> tiers = new ArrayList<>();
    /**
     * Result of the tier lookup in onViewCreated; if it was set earlier and no tier matches, the
     * earlier value is kept.
     */
    public Tier selectedTier;

    @BindView(com.tazaj.tazaapp.R.id.title)
    public TextView title;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.expiry)
    public TextView expiry;
    @BindView(R.id.btnOkay)
    public MaterialButton btnOkay;
    @BindView(R.id.promotional_products)
    public TextView promotionalProducts;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Never resolved, so its data stays 0 and the status bar is transparent.
            TypedValue typedValue = new TypedValue();
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            f.addWindowFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_learn_points, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.checkout.frames.di.component.a_2.setTranslatedText("how_to_earn_points_label", "HOW DO I EARN POINTS?", title);
        android.support.v4.media.b_2.setTranslatedText("okay_caps", "OKAY", btnOkay);
        com.checkout.frames.di.component.a_2.setTranslatedText("promotional_products_may", "Promotional products may not be included in the loyalty points collection.", promotionalProducts);

        String expiryDays = AppCache.getInstance().translateWithFallback("the_points_expire_in", "The points expire in (x) day(s).");
        // With 30 expiry days, the fallback becomes "The points expire in 30 day(s).".
        expiryDays = expiryDays.replace("(x)", String.valueOf(loyalty.getAttributes().getPointsExpireInDays()));
        expiry.setText(expiryDays);

        // The loop has no break, so when several tiers match, the last match wins; for example,
        // tierName "gold" with tiers Silver and Gold picks Gold.
        for (Tier item : tiers) {
            if (item.getName().equalsIgnoreCase(tierName)) {
                selectedTier = item;
            }
        }

        // Falls back to the last tier in the list; an empty tiers list makes get(-1) throw
        // IndexOutOfBoundsException.
        if (selectedTier == null) {
            selectedTier = tiers.get(tiers.size() - 1);
        }

        CollectRules collectRules = selectedTier.getCollectRules();
        // Without collect rules, the description view keeps its layout text.
        if (collectRules != null) {
            Integer earnPoint = collectRules.getEarnPoint();
            String descriptionTxt = AppCache.getInstance().translateWithFallback("how_to_earn_points_message", "You can earn points by ordering food from this app. You will earn (x) points for every (y) (z) you spend.");
            // A null earnPoint leaves "(x)" in the text untouched.
            descriptionTxt = earnPoint != null ? descriptionTxt.replace("(x)", String.valueOf(earnPoint)) : descriptionTxt;
            descriptionTxt = earnPoint != null ? descriptionTxt.replace("(x)", String.valueOf(collectRules.getEarnPoint())) : descriptionTxt;
            // "(y)" becomes the per-amount value formatted by PriceFormatter.
            descriptionTxt = descriptionTxt.replace("(y)", PriceFormatter.INSTANCE.format(collectRules.getPerSar(), true));
            // The leading space is removed along with "(z)" to avoid a double space, so "for every
            // (y) (z) you spend" ends as "for every <formatted amount> you spend".
            descriptionTxt = descriptionTxt.replace(" (z)", "");

            description.setText(descriptionTxt);
        }

        // requireNonNull throws if no dialog exists when the button is tapped.
        btnOkay.setOnClickListener(v -> Objects.requireNonNull(getDialog()).dismiss());

    }
}
