/*
 * Glide request listener that only checks its non-null parameters and otherwise does nothing. It
 * returns false from both callbacks, so Glide handles success and failure in its usual way.
 */
package com.ixravel.cart.views;

import com.bumptech.glide.load.engine.GlideException;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

public final class NoOpImageLoadListener implements RequestListener<Drawable> {
    public NoOpImageLoadListener() {
    }

    @Override // p7.RequestListener
    public final boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        // A true return would tell Glide the failure was handled and stop it from updating the
        // target. False leaves that to Glide.
        return false;
    }

    @Override // p7.RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // Likewise on success, false lets Glide place the drawable into the target.
        return false;
    }
}
