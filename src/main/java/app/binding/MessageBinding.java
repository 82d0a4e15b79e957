/*
 * Pairs a ConstraintLayout root with one TextView; getRoot returns the layout, and the code
 * holding the binding sets the text.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MessageBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView messageText;

    public MessageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
