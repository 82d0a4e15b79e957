/*
 * Lets the user pick a car manufacturer from a RecyclerView of CarMaker objects in a title-less,
 * full-width dialog. Before show(), the caller sets makers and listener. onCreateView looks up the
 * views, sets the heading and description text through AppCache.translateWithFallback, and
 * attaches a CarMakerListAdapter built from makers, with this dialog as its click handler. A tap
 * reaches onMakerClicked, which reports the maker with a null free-text name and dismisses. Any
 * dismissal or cancel ends in listener.onClose().
 */
package com.ixravel.curbside.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.curbside.adapter.CarMakerListAdapter;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.tazaj.tazaapp.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.AppCache;

public class CarMakerDialog extends DialogFragment implements CarMakerListAdapter.MakerClickListener {

    /**
     * Created in onCreateView only when still null, so a preset or earlier adapter is reused.
     */
    public CarMakerListAdapter adapter;

    /**
     * Read when the adapter is first built, so it must be set before the view is created.
     */
    public List<CarMaker> makers;

    /**
     * These five views are looked up in onCreateView and exposed as public fields. Within this
     * class only descLabel has its text set.
     */
    public TextView descLabel;
    public EditText makerSearchText;
    public CardView checkLayout;
    public ConstraintLayout manualColorLayout;
    public NestedScrollView mainScroll;

    /**
     * Used without a null check in onMakerClicked, onDismiss and onCancel, so it must be assigned
     * before show().
     */
    public MakerSelectionListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be requested before the dialog gets its content, hence its place at the top of
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_car_maker, container, false);

        RecyclerView makerList = view.findViewById(R.id.maker_list);
        TextView label = view.findViewById(R.id.label);
        mainScroll = view.findViewById(R.id.nested_main);
        makerSearchText = view.findViewById(R.id.car_maker_text);
        descLabel = view.findViewById(R.id.label_desc);
        checkLayout = view.findViewById(R.id.check_layout);
        manualColorLayout = view.findViewById(R.id.check_manual_color);

        descLabel.setText(AppCache.getInstance().translateWithFallback("your_car_maker_is_on_the_list", "Your car maker is not on the list?"));
        label.setText(AppCache.getInstance().translateWithFallback("car_manufacturer", "Car Manufacturer"));

        if (adapter == null) {
            // Unlike the colour adapter, this one also receives the host activity. The list it
            // shows is the makers list held at this moment.
            adapter = new CarMakerListAdapter(getActivity(), makers, this);
        }
        makerList.setAdapter(adapter);

        return view;
    }

    /** A tapped maker is the chosen one. */
    @Override
    public void onMakerClicked(CarMaker carMaker) {
        // This tap path always passes null for the free-text name. EditCarDialog treats a null
        // name as meaning a listed maker was chosen.
        listener.onMakerSelected(carMaker, null);
        dismiss();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and then no window
        // settings are applied.
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN keeps the focused view, such as the maker search field, above the
            // keyboard by panning rather than resizing.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            TypedValue typedValue = new TypedValue();
            Window window = androidx.activity.f.addWindowFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, including the one in onMakerClicked, so a selection is
        // followed by onClose.
        listener.onClose();
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        // A cancel also leads to onDismiss, so onClose can arrive twice for one cancel.
        listener.onClose();
    }

    /**
     * Both parameters are nullable: one describes the choice while the other is null, either a
     * listed CarMaker or a typed maker name.
     */
    public interface MakerSelectionListener {
        void onMakerSelected(@Nullable CarMaker carMaker, @Nullable String otherCarMaker);

        void onClose();
    }
}
