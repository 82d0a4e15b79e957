/*
 * Status panel that inflates its binding on construction and exposes setters for a status image
 * resource, a title and a subtitle. The subtitle setter also switches the subtitle's visibility so
 * an empty value takes no space.
 */
package com.peldalio.sdk.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldalio.sdk.android.databinding.WidgetPaymentStatusBinding;
import com.peldalio.sdk.android.extensions.ContextExtensionsKt;

import org.jetbrains.annotations.NotNull;

public final class PaymentStatusWidget extends ConstraintLayout {
    private WidgetPaymentStatusBinding binding;

    public PaymentStatusWidget(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    private final void initView(Context context, AttributeSet attrs) {
        WidgetPaymentStatusBinding binding = WidgetPaymentStatusBinding.inflate(ContextExtensionsKt.getInflater(context), this, true);
        this.binding = binding;
    }

    public final void setStatusImage(int imageId) {
        WidgetPaymentStatusBinding binding = this.binding;
        // imageId must be a drawable resource id, because setImageResource looks it up in the app
        // resources.
        binding.statusIv.setImageResource(imageId);
    }

    public final void setSubTitle(@NotNull String subTitle) {
        WidgetPaymentStatusBinding binding = this.binding;
        binding.statusSubTv.setText(subTitle);
        binding = this.binding;

        View statusSubTv = binding.statusSubTv;
        // An empty subtitle hides the view with GONE, which removes it from layout rather than
        // leaving a blank gap. Any non-empty text, even a single space, shows it.
        if (subTitle.length() > 0) {
            statusSubTv.setVisibility(View.VISIBLE);
        } else {
            statusSubTv.setVisibility(View.GONE);
        }

    }

    public final void setTitle(@NotNull String title) {
        WidgetPaymentStatusBinding binding = this.binding;
        binding.statusTitleTv.setText(title);
    }
}
