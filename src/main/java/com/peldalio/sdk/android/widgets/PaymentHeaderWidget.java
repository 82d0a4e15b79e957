/*
 * Header widget that inflates its binding at construction and shows a logo in its image view
 * through Coil. setLogo builds an image request that uses the given string as data and the header
 * image view as target, then enqueues it on the shared loader. Loading is asynchronous, so the
 * call returns before the image appears.
 */
package com.peldalio.sdk.android.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.peldalio.sdk.android.databinding.WidgetPaymentHeaderBinding;
import com.peldalio.sdk.android.extensions.ContextExtensionsKt;

import org.jetbrains.annotations.NotNull;

public final class PaymentHeaderWidget extends ConstraintLayout {
    private WidgetPaymentHeaderBinding binding;

    public PaymentHeaderWidget(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        // attrs is passed on to initView, which inflates the binding stored in this.binding.
        this.initView(context, attrs);
    }

    private final void initView(Context context, AttributeSet attrs) {
        WidgetPaymentHeaderBinding binding = WidgetPaymentHeaderBinding.inflate(ContextExtensionsKt.getInflater(context), this, true);
        this.binding = binding;
    }

    public final void setLogo(@NotNull String icon) {
        WidgetPaymentHeaderBinding binding = this.binding;
        AppCompatImageView headerIv = binding.headerIv;
        Context context = headerIv.getContext();
        // Shared Coil loader: the application's ImageLoaderFactory if present, else a default one
        ImageLoader imageLoader = Coil.imageLoader(context);

        ImageRequest.Builder builder = new ImageRequest.Builder(headerIv.getContext());
        builder.data(icon);
        // ImageViewTarget sets the loaded drawable on headerIv once the request finishes.
        builder.target(new ImageViewTarget(headerIv));
        // enqueue only schedules the request, so a later setLogo call starts a separate request
        // for the same view.
        imageLoader.enqueue(builder.build());
    }
}
