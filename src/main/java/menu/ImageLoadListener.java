/*
 * Glide request listener that sets a menu item's image view to INVISIBLE when loading fails and to
 * VISIBLE when a resource arrives. Because the view is never set to GONE, the row layout keeps its
 * image space.
 */
package menu;

import org.jetbrains.annotations.Nullable;

public final class ImageLoadListener implements com.bumptech.glide.request.RequestListener {
    public final MenuItemAdapter.ItemViewHolder holder;

    public ImageLoadListener(MenuItemAdapter.ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override
    public final boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException error, @Nullable Object model, @Nullable com.bumptech.glide.request.target.Target target, boolean isFirst) {
        this.holder.binding.imageItem.setVisibility(4);
        // Returning false leaves Glide to carry on with its default handling of the failed or
        // loaded request.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirst) {
        this.holder.binding.imageItem.setVisibility(0);
        return false;
    }
}
