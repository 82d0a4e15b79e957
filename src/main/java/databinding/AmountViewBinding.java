/*
 * Holds the views of the amount layout: a centre amount text with a text and a spacer view on each
 * side, under a LinearLayoutCompat root. The constructor only stores the views it is given, so the
 * caller must pass views taken from one inflated layout. getRoot returns that root for attaching
 * to the screen.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of amount_view: the amount in the middle with a currency text and spacer on each side.
 */
public final class AmountViewBinding implements ViewBinding {

    /**
     * Private, so the root is reached only through getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull public final View endSpace;
    @NonNull public final TextView endText;
    @NonNull public final TextView midText;
    @NonNull public final View startSpace;
    @NonNull public final TextView startText;

    public AmountViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull View endSpace, @NonNull TextView endText,
            @NonNull TextView midText, @NonNull View startSpace, @NonNull TextView startText) {
        this.rootView = rootView;
        this.endSpace = endSpace;
        this.endText = endText;
        this.midText = midText;
        this.startSpace = startSpace;
        this.startText = startText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
