/*
 * Holds the cart panel's ConstraintLayout root and two TextViews. bind casts the given view to
 * ConstraintLayout and looks up panel_title and panel_total with plain findViewById, which can
 * also match the root itself. getRoot returns the root typed as View.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tazaj.tazaapp.R;

/**
 * The cart's sliding panel content (layout fragment_cart, id cart_panel): the order summary shown
 * when the panel is expanded.
 */
public final class PanelContentBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView panelTitle;
    @NonNull public final TextView panelTotal;

    public PanelContentBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView panelTitle, @NonNull TextView panelTotal) {
        this.rootLayout = rootLayout;
        this.panelTitle = panelTitle;
        this.panelTotal = panelTotal;
    }

    @NonNull
    public static PanelContentBinding bind(@NonNull View root) {
        // The cast requires root to be a ConstraintLayout or throws ClassCastException; the
        // lookups run after it, in argument order.
        return new PanelContentBinding((ConstraintLayout) root, root.findViewById(R.id.panel_title), root.findViewById(R.id.panel_total));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
