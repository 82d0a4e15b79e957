/*
 * Binds the message TextView and explore Button of VerifiedActivity from the root view for
 * ButterKnife.bind(this). Binding throws if either id is missing or the view has another type, and
 * unbind releases nothing.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class VerifiedActivity_ViewBinding implements Unbinder {
    public VerifiedActivity_ViewBinding(VerifiedActivity activity, View view) {
        activity.message = Utils.castView(Utils.findRequiredView(view, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        activity.explore = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.explore, "field 'explore'"), com.tazaj.tazaapp.R.id.explore, "field 'explore'", Button.class);
    }

    @Override
    public void unbind() {
        // nothing to release
    }
}
