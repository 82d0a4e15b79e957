package com.ixravel.cart.views;

import a7.GlideException;

import android.graphics.drawable.Drawable;
import android.view.View;

import ir.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p7.RequestListener;

import q7.Target;

import app.binding.CartContentBinding;
import app.binding.FragmentCartBinding;

import y6.DataSource;

/**
 * Shows the cart image view when Glide delivers a drawable and hides it on failure, so a failed
 * load leaves no empty image area.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final CartFragment fragment;

    public ImageLoadListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // p7.RequestListener
    public final boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.f(model, "model");
        Intrinsics.f(target, "target");
        FragmentCartBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.o("binding");
            throw null;
        }
        ((CartContentBinding) binding.cardHolder).imageLayout.imageView.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    @Override // p7.RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Intrinsics.f(model, "model");
        Intrinsics.f(target, "target");
        Intrinsics.f(dataSource, "dataSource");
        FragmentCartBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.o("binding");
            throw null;
        }
        ((CartContentBinding) binding.cardHolder).imageLayout.imageView.setVisibility(View.VISIBLE);
        // False again, so Glide still places the drawable into the target itself.
        return false;
    }
}
