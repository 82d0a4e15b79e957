/*
 * Fills each view field of a NutritionFactsDialogFragment from its inflated layout, one id per
 * field, inside the constructor. Each lookup uses ButterKnife's findRequiredView, which throws an
 * IllegalStateException naming the field when the id is absent, and castView, which throws when
 * the found view is not of the expected class. unbind does nothing, so the fields keep their views
 * after the binding is dropped.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

public class NutritionFactsDialogFragment_ViewBinding implements Unbinder {

   public NutritionFactsDialogFragment_ViewBinding(NutritionFactsDialogFragment nutritionFactsDialogFragment, View view) {
       // The quoted description only feeds the exception message; a layout without R.id.card fails
       // with a message that mentions field 'card'.
       nutritionFactsDialogFragment.card = Utils.castView(Utils.findRequiredView(view, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
       nutritionFactsDialogFragment.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
       // Value and label views come in pairs for each nutrient; the fragment writes values from
       // its arguments and labels through Translations, so both ids of every pair must exist in
       // the layout.
       nutritionFactsDialogFragment.carbsValue = Utils.castView(Utils.findRequiredView(view, R.id.carbs_value, "field 'carbsValue'"), R.id.carbs_value, "field 'carbsValue'", AppCompatTextView.class);
       nutritionFactsDialogFragment.carbsLabel = Utils.castView(Utils.findRequiredView(view, R.id.carbs_label, "field 'carbsLabel'"), R.id.carbs_label, "field 'carbsLabel'", AppCompatTextView.class);
       nutritionFactsDialogFragment.fatsValue = Utils.castView(Utils.findRequiredView(view, R.id.fats_value, "field 'fatsValue'"), R.id.fats_value, "field 'fatsValue'", AppCompatTextView.class);
       nutritionFactsDialogFragment.fatsLabel = Utils.castView(Utils.findRequiredView(view, R.id.fats_label, "field 'fatsLabel'"), R.id.fats_label, "field 'fatsLabel'", AppCompatTextView.class);
       nutritionFactsDialogFragment.proteinValue = Utils.castView(Utils.findRequiredView(view, R.id.protein_value, "field 'proteinValue'"), R.id.protein_value, "field 'proteinValue'", AppCompatTextView.class);
       nutritionFactsDialogFragment.proteinLabel = Utils.castView(Utils.findRequiredView(view, R.id.protein_label, "field 'proteinLabel'"), R.id.protein_label, "field 'proteinLabel'", AppCompatTextView.class);
       nutritionFactsDialogFragment.caloriesValue = Utils.castView(Utils.findRequiredView(view, R.id.calories_value, "field 'caloriesValue'"), R.id.calories_value, "field 'caloriesValue'", AppCompatTextView.class);
       nutritionFactsDialogFragment.caloriesLabel = Utils.castView(Utils.findRequiredView(view, R.id.calories_label, "field 'caloriesLabel'"), R.id.calories_label, "field 'caloriesLabel'", AppCompatTextView.class);
       // The title is bound last; the fragment sets its translated heading in onViewCreated, after
       // these assignments have run.
       nutritionFactsDialogFragment.titleNutrition = Utils.castView(Utils.findRequiredView(view, R.id.title_nutrition, "field 'titleNutrition'"), R.id.title_nutrition, "field 'titleNutrition'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
