/*
 * ButterKnife binding for DineInTableNumberDialogFragment: the constructor finds each required
 * view in the inflated layout and casts it onto the fragment's fields, and unbind clears them
 * again.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class DineInTableNumberDialogFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between binding and unbind; null afterwards marks the bindings as
     * cleared.
     */
    private DineInTableNumberDialogFragment target;

    @UiThread
    public DineInTableNumberDialogFragment_ViewBinding(DineInTableNumberDialogFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view has the wrong type; the field name in the message identifies which binding failed.
        target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
        target.skip = Utils.castView(Utils.findRequiredView(source, R.id.skip, "field 'skip'"), R.id.skip, "field 'skip'", Button.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", Button.class);
        target.title = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.title, "field 'title'"), com.tazaj.tazaapp.R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
        target.tableNumber = Utils.castView(Utils.findRequiredView(source, R.id.table_number, "field 'tableNumber'"), R.id.table_number, "field 'tableNumber'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DineInTableNumberDialogFragment target = this.target;
        // A second unbind call fails here, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views once the layout is
        // released.
        target.card = null;
        target.skip = null;
        target.container = null;
        target.confirm = null;
        target.title = null;
        target.subtitle = null;
        target.tableNumber = null;
    }
}
