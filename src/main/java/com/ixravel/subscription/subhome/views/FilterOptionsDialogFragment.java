/*
 * Full-screen dialog with a transparent window that lists five dietary filter options, all
 * unselected at first, through FilterOptionsAdapter, and scales and fades its card in once the
 * view exists. Back is routed into onDismiss, which on its first call only starts the reverse
 * animation; that animation's DismissAnimationListener dismisses the dialog, which re-enters
 * onDismiss with closing already set, so the base class then really closes. If no view was ever
 * created, card is null and the dialog closes at once.
 */
package com.ixravel.subscription.subhome.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Translations;

import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;

import app.filter.FilterOption;
import app.listeners.ClickDispatcher;
import app.ui.BaseDialogFragment;

/**
 * Filter options of the subscription list, shown as a card that scales in. Tapping an option
 * toggles it; the close button and back run the exit animation before the dialog closes.
 */
public class FilterOptionsDialogFragment extends BaseDialogFragment {
    /** ClickDispatcher kind of the close button. */
    public static final int CLOSE_CLICK = 21;

    /**
     * Filled in onCreate, before any view exists, so the adapter built in onViewCreated always
     * receives all five options; a new fragment instance starts again from five unselected
     * entries.
     */
    public final ArrayList<FilterOption> options = new ArrayList<>();
    public FilterOptionsAdapter adapter;
    public View card;
    /** Set once the exit animation has started; the next onDismiss then really closes. */
    private boolean closing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options.add(new FilterOption("vegetarian", "Vegetarian", false));
        options.add(new FilterOption("vegan", "Vegan", false));
        options.add(new FilterOption("low_carb", "Low carb", false));
        options.add(new FilterOption("high_protein", "High protein", false));
        options.add(new FilterOption("gluten_free", "Gluten free", false));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            @SuppressLint({"MissingSuperCall"})
            public void onBackPressed() {
                // Sends back through onDismiss rather than the default cancel, so back also plays
                // the exit animation; the base onBackPressed is not called, which the lint
                // suppression covers.
                FilterOptionsDialogFragment.this.onDismiss(FilterOptionsDialogFragment.this.getDialog());
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Either may be null, so sizing is skipped then; MATCH_PARENT with a transparent
        // background makes the layout's own card the only visible surface.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_filter_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        card = view.findViewById(R.id.card);
        Translations.setTranslatedText("filter_options", "FILTER OPTIONS", (TextView) view.findViewById(R.id.title));
        RecyclerView list = view.findViewById(R.id.list_filter_options);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FilterOptionsAdapter(options, this);
        list.setAdapter(adapter);
        view.findViewById(R.id.close_button).setOnClickListener(new ClickDispatcher(this, CLOSE_CLICK));
        // Entry goes from 0 to 1 in scale and alpha; fillBefore shows the first frame at once, so
        // the card never flashes at full size first.
        card.startAnimation(cardAnimation(0f, 1f, null));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null card means no view to animate, and closing means the exit animation already ran,
        // so both cases close for real.
        if (card == null || closing) {
            super.onDismiss(dialog);
            return;
        }
        // Set before the animation starts, so the dismiss fired at its end falls through to super
        // instead of starting another exit animation.
        closing = true;
        card.startAnimation(cardAnimation(1f, 0f, new DismissAnimationListener(dialog)));
    }

    /** Scale and fade of the card between from and to in 300 ms. */
    private static AnimationSet cardAnimation(float from, float to, Animation.AnimationListener listener) {
        AnimationSet set = new AnimationSet(true);
        // Both axes use from and to, pivoting at the card's centre (0.5 of its own size); for
        // example 1f to 0f shrinks the card to its middle point.
        Animation scale = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation alpha = new AlphaAnimation(from, to);
        for (Animation animation : new Animation[]{scale, alpha}) {
            animation.setDuration(300);
            animation.setFillBefore(true);
            // fillAfter keeps the end frame, so after the exit the card stays invisible until the
            // dialog is gone.
            animation.setFillAfter(true);
            set.addAnimation(animation);
        }
        if (listener != null) {
            // Only alpha carries the listener; both parts last 300 ms, so its end is the end of
            // the whole set.
            alpha.setAnimationListener(listener);
        }
        return set;
    }
}
