/*
 * Shows carbs, fats, protein and calories in a full-screen dialog whose card scales and fades in
 * from its centre. onCreate copies the four strings from the arguments bundle, onCreateView
 * inflates the layout and binds the views, and onViewCreated writes the values, sets the
 * translated labels and starts the entry animation. A back press goes to onDismiss, which plays
 * the reverse animation and gives the dialog to a listener on it. The card and text fields are
 * filled by the generated binding, so they stay null until onCreateView has run.
 */
package com.ixravel.subscription.subhome.views;

import android.annotation.SuppressLint;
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.Translations;

import app.ui.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.checkout.frames.di.component.b_2;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.SharedClickListener;
import com.tazaj.tazaapp.R;

import org.jetbrains.annotations.NotNull;

public class NutritionFactsDialogFragment extends BaseDialogFragment {
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.carbs_value)
    public AppCompatTextView carbsValue;
    @BindView(R.id.carbs_label)
    public AppCompatTextView carbsLabel;
    @BindView(R.id.fats_value)
    public AppCompatTextView fatsValue;
    @BindView(R.id.fats_label)
    public AppCompatTextView fatsLabel;
    @BindView(R.id.protein_value)
    public AppCompatTextView proteinValue;
    @BindView(R.id.protein_label)
    public AppCompatTextView proteinLabel;
    @BindView(R.id.calories_value)
    public AppCompatTextView caloriesValue;
    @BindView(R.id.calories_label)
    public AppCompatTextView caloriesLabel;
    @BindView(R.id.title_nutrition)
    public AppCompatTextView titleNutrition;
    /**
     * These hold the raw strings from the arguments; a key absent from the bundle leaves its field
     * null, and setText then shows empty text.
     */
    public String carbs, fats,calories, protein;

    public static final int DEFAULT_OFFSET = 0;

    public NutritionFactsDialogFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // getDialog returns null when the fragment is not shown as a dialog, and the window setup
        // is then skipped.
        if (dialog != null) {
            int width = (int) (ViewGroup.LayoutParams.MATCH_PARENT);
            int height = (int) (ViewGroup.LayoutParams.MATCH_PARENT);
            // With a transparent window background, only the animated card is drawn over the
            // screen, not a default dialog frame.
            b_2.setWindowSize(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be on the window for the status bar colour
            // set after it to take effect.
            androidx.activity.f.addWindowFlags(dialog, (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        carbsValue.setText(carbs);
        proteinValue.setText(protein);
        fatsValue.setText(fats);
        caloriesValue.setText(calories);

        container.setOnClickListener(new SharedClickListener(this, 11));

        // On entry, the card grows from zero to full size about its own centre (0.5 of its width
        // and height) while fading from transparent to opaque, both over 300 ms.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        // Filling before and after holds the card at scale 0 and alpha 0 until the animation
        // starts, and at its final state once it ends, so it never flashes at full size.
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        set.addAnimation(animation);

        animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        set.addAnimation(animation);


        card.startAnimation(set);

        // Each label gets a lookup key and an English default text through Translations; only the
        // values come from the arguments.
        Translations.setTranslatedText("average_daily_nutrition_facts","Average daily nutrition facts",titleNutrition);
        Translations.setTranslatedText("total_carbs","Total Carbs",carbsLabel);
        Translations.setTranslatedText("total_fats","Total Fats",fatsLabel);
        Translations.setTranslatedText("total_protein","Total Protein",proteinLabel);
        Translations.setTranslatedText("total_calories","Total Calories",caloriesLabel);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the dialog is shown without setArguments, and all four values
        // then stay null.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("carbs")) {
                carbs = args.getString("carbs");
            }
            if (args.containsKey("fats")) {
                fats = args.getString("fats");
            }
            if (args.containsKey("calories")) {
                calories = args.getString("calories");
            }
            if (args.containsKey("protein")) {
                protein = args.getString("protein");
            }
        }
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super.onBackPressed is not called, so the default back handling, which would cancel the
        // dialog at once, is skipped; back runs this fragment's onDismiss instead, so the exit
        // animation plays.
        Dialog dialog = new Dialog(this.getActivity(), this.getTheme()) {
            @Override
            @SuppressLint({"MissingSuperCall"})
            public void onBackPressed() {
                NutritionFactsDialogFragment.this.onDismiss(NutritionFactsDialogFragment.this.getDialog());
            }
        };
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the dialog itself.
        View view = inflater.inflate(R.layout.fragment_dialog_nutrition_facts, container, false);

        // The @BindView fields are filled here through NutritionFactsDialogFragment_ViewBinding;
        // onViewCreated and onDismiss both rely on card and the text views being set.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // The exit mirrors the entry: the card scales from 1 to 0 about its centre and fades from
        // alpha 1 to 0, each over 300 ms.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        set.addAnimation(animation);

        animation = new AlphaAnimation(1f, 0.0f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        set.addAnimation(animation);

        // At this line, animation holds the alpha part, so the listener goes on it; both parts
        // last 300 ms, so it fires just as the card finishes shrinking.
        animation.setAnimationListener(new DismissAnimationListener(dialog));

        card.startAnimation(set);
    }


}
