/*
 * Wraps one inflated item_sub_home row and keeps direct references to its name text and nutrition
 * button, looked up once in the private constructor. Instances come only from the static inflate
 * method, and getRoot returns the view that inflate produced.
 */
package com.ixravel.subscription.subhome.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tazaj.tazaapp.R;

import app.subhome.SubHomePresenter;

/**
 * Binding of item_sub_home, one subscription plan row. presenter is the row's presenter variable:
 * it receives the row and nutrition clicks.
 */
public final class ItemSubHomeBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView subName;
    @NonNull
    public final View nutritionButton;

    /**
     * Not set by inflate; it stays null until the code binding the row assigns it.
     */
    public SubHomePresenter presenter;

    private ItemSubHomeBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.subName = rootView.findViewById(R.id.sub_name);
        this.nutritionButton = rootView.findViewById(R.id.nutrition_button);
    }

    @NonNull
    public static ItemSubHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent instead of the inflated row, so
        // rootView and getRoot would be the parent.
        return new ItemSubHomeBinding(inflater.inflate(R.layout.item_sub_home, parent, attachToParent));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
