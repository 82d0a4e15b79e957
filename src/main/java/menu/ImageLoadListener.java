package menu;

import org.jetbrains.annotations.Nullable;

public final class ImageLoadListener implements p7.h_2 {
    public final MenuItemAdapter.ItemViewHolder holder;

    public ImageLoadListener(MenuItemAdapter.ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override
    public final boolean onLoadFailed(@Nullable a7.r_2 error, @Nullable Object model, @Nullable q7.h_2 target, boolean isFirst) {
        // 4 is INVISIBLE, so a failed image keeps its space and the row layout does not shift.
        this.holder.binding.imageItem.setVisibility(4);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, q7.h_2 target, y6.a_2 dataSource, boolean isFirst) {
        // Visibility is set back to visible because a reused holder may still be hidden from an
        // earlier failure.
        this.holder.binding.imageItem.setVisibility(0);
        return false;
    }
}
