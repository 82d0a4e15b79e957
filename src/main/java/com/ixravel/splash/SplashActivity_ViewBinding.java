/*
 * Fills the four view fields of SplashActivity by looking up each id under the given root view and
 * casting it to the field's type. findRequiredView fails when an id is missing, and castView fails
 * when the view has a different type.
 */
package com.ixravel.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

public class SplashActivity_ViewBinding implements Unbinder {

    /**
     * The fields are filled in the same order they are declared in SplashActivity.
     */
    public SplashActivity_ViewBinding(SplashActivity activity, View view) {
        // views binding
        activity.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        activity.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        activity.vvSplash = Utils.castView(Utils.findRequiredView(view, R.id.vvSplash, "field 'vvSplash'"), R.id.vvSplash, "field 'vvSplash'", VideoView.class);
        activity.background = Utils.castView(Utils.findRequiredView(view, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
