/*
 * Assigns DateViewHolder's tvDate by finding the tv_date id in the given view tree and casting it
 * to TextView; unbind leaves the field set.
 */
package com.ixravel.loyalty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class DateViewHolder_ViewBinding implements Unbinder {
    public DateViewHolder_ViewBinding(DateViewHolder target, View source) {
        target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
