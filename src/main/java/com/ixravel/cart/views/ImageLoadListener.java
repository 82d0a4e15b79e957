/*
 * Glide request listener that ties the visibility of the fragment's image view to the load
 * outcome: the view is hidden on failure and shown when the drawable is ready. Both callbacks
 * return false, so Glide still goes on to update the target as usual.
 */
package com.ixravel.cart.views;

import com.bumptech.glide.load.engine.GlideException;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import app.binding.ProfileBinding;
import app.binding.CardBinding;

import com.bumptech.glide.load.DataSource;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final CartFragment fragment;

    public ImageLoadListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // p7.RequestListener
    public final boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        // binding is late-set. If a load finishes before it is assigned, this callback throws
        // instead of hiding the image.
        CardBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProfileBinding) binding.cardHolder).imageLayout.imageView.setVisibility(View.GONE);
        return false;
    }

    @Override // p7.RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // Same lookup as on failure. Showing the view here undoes an earlier hide, for example
        // when a later request for the same view succeeds.
        CardBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProfileBinding) binding.cardHolder).imageLayout.imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
