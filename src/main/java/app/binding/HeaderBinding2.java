package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the search screen's included toolbar (SearchScreenBinding.toolbar). Its views are reached from its root.
 */
public final class HeaderBinding2 implements ViewBinding {

    @NonNull public final View rootView;

    public HeaderBinding2(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
