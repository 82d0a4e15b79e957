/*
 * Loads an image from a URL into an ImageView with Glide, cropped to fill the view from its
 * center.
 */
package app.imageload;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.jetbrains.annotations.NotNull;

public final class ImageLoader {
    public final static void loadImage(final @NotNull ImageView view, final @NotNull String url) {
        RequestManager requestManager = Glide.with(view);
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on disk,
        // so later loads can skip the network.
        requestManager.load(url).apply(RequestOptions.centerCropTransform()).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }
}
