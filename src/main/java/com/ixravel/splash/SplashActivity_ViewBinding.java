package com.ixravel.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBinder;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

public class SplashActivity_ViewBinding implements Unbinder {

    public SplashActivity_ViewBinding(SplashActivity activity, View view) {
        // views binding
        activity.container = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        activity.image = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        activity.vvSplash = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.vvSplash, "field 'vvSplash'"), R.id.vvSplash, "field 'vvSplash'", VideoView.class);
        activity.background = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
