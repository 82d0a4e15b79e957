/*
 * Shows a list of colour strings in a RecyclerView inside a title-less, full-width dialog and
 * reports the one the user taps. The caller must set colors and listener before show().
 * onCreateView builds a ColorListAdapter from colors with this dialog as its click handler. A tap
 * arrives at onColorClicked, which forwards the value and then dismisses, and every close ends in
 * listener.onClose().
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.curbside.adapter.ColorListAdapter;
import com.tazaj.tazaapp.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CarColorDialog extends DialogFragment implements ColorListAdapter.ColorClickListener {

    /**
     * Built in onCreateView only when still null, so an adapter set beforehand, or kept from an
     * earlier view, is reused instead of replaced.
     */
    public ColorListAdapter adapter;

    /**
     * Colour values handed to the adapter when it is built. EditCarDialog passes its own list here
     * before showing the dialog.
     */
    public List<String> colors;

    /**
     * Used unguarded in onColorClicked, onDismiss and onCancel, so it must be assigned before
     * show().
     */
    public ColorSelectionListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog gets its content, which is why
        // this comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_car_color, container, false);

        RecyclerView colorList = view.findViewById(R.id.color_list);
        TextView label = view.findViewById(R.id.label);

        com.checkout.frames.di.component.a_2.setTranslatedText("choose_a_color", "Choose a color", label);

        if (adapter == null) {
            getActivity();
            // Passing this dialog as the click target routes taps back to onColorClicked.
            adapter = new ColorListAdapter(colors, this);
        }
        colorList.setAdapter(adapter);

        return view;
    }

    /** A tapped colour is the chosen one. */
    @Override
    public void onColorClicked(String colorHex) {
        // The listener hears the value before dismiss(). The dismissal then reaches onDismiss, so
        // a pick gives onColorSelected followed by onClose.
        listener.onColorSelected(colorHex);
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
        // getDialog() is null when the fragment is not shown as a dialog, and then the window
        // setup is skipped.
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN pans the window to keep the focused view above the keyboard instead of
            // resizing the dialog.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            TypedValue typedValue = new TypedValue();
            Window window = androidx.activity.f.addWindowFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onClose();
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        // A cancel is also followed by onDismiss, so one back press or outside tap can reach
        // onClose twice.
        listener.onClose();
    }

    /**
     * color_hex is the adapter's value passed on unchanged; onClose follows every close.
     */
    public interface ColorSelectionListener {
        void onColorSelected(String color_hex);

        void onClose();
    }
}
