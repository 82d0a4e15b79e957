package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the catering tab item included in the checkout screen (CheckoutScreenBinding.cateringTabItem). Its views are reached from its root.
 */
public final class ListItemBinding implements ViewBinding {

    @NonNull public final View rootView;

    public ListItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
