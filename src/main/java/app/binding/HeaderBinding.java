/*
 * Holds header views for two layout shapes. rootView, headerView and footerView are typed broadly
 * so both constructors can fill them, and getRoot casts the root back according to variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {

    // 0: LinearLayoutCompat root, 1: CoordinatorLayout root
    public final int variant;
    @NonNull public final ViewGroup rootView;
    @NonNull public final View headerView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final View footerView;
    @NonNull public final TextView footerText;

    /**
     * Sets variant 0, which getRoot relies on to cast rootView to LinearLayoutCompat.
     */
    public HeaderBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull View headerView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View footerView,
            @NonNull TextView footerText) {
        this.variant = 0;
        this.rootView = rootView;
        this.headerView = headerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The cast always matches the stored root, because each constructor pairs its variant with
        // its own root type. For example, a binding built with a CoordinatorLayout has variant 1
        // and takes the default branch.
        switch (variant) {
            case 0:
                return (LinearLayoutCompat) rootView;
            default:
                return (CoordinatorLayout) rootView;
        }
    }

    /**
     * Argument order differs from the variant-0 constructor. footerView, here an ImageView, comes
     * third, before titleText, and headerView must be a CoordinatorLayout.
     */
    public HeaderBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout headerView,
            @NonNull ImageView footerView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText) {
        this.variant = 1;
        this.rootView = rootView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
