package com.ixravel.cart.views;

import a7.GlideException;

import android.graphics.drawable.Drawable;

import ir.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p7.RequestListener;

import q7.Target;

import y6.DataSource;

/**
 * Glide listener that changes nothing. Returning false from both callbacks leaves Glide to update
 * the target as usual.
 */
public final class NoOpImageLoadListener implements RequestListener<Drawable> {
    public NoOpImageLoadListener() {
    }

    @Override // p7.RequestListener
    public final boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.f(model, "model");
        Intrinsics.f(target, "target");
        return false;
    }

    @Override // p7.RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Intrinsics.f(model, "model");
        Intrinsics.f(target, "target");
        Intrinsics.f(dataSource, "dataSource");
        return false;
    }
}
