/*
 * ButterKnife binding for OrderCompleteActivity: the constructor looks up the title, message and
 * order views by id, casts them and assigns them to the activity's fields, and unbind releases
 * them once.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class OrderCompleteActivity_ViewBinding implements Unbinder {
    private OrderCompleteActivity target;

    @UiThread
    public OrderCompleteActivity_ViewBinding(OrderCompleteActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws at once, with the field name in the message.
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        target.order = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.order, "field 'order'"), com.tazaj.tazaapp.R.id.order, "field 'order'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCompleteActivity target = this.target;
        // unbind can run only once; after target is nulled, a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields removes the activity's references to the bound views.
        target.title = null;
        target.message = null;
        target.order = null;
    }
}
