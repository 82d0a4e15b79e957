package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the player's included controls sub-layout (PlayerBinding.includedBinding). Its views are reached from its root.
 */
public final class ControlsBinding implements ViewBinding {

    @NonNull public final View rootView;

    public ControlsBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
