/*
 * Long-click listener shared through INSTANCE that always returns false, so the long click is not
 * consumed and other handling can still run.
 */
package menu;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    public static final NoOpLongClickListener INSTANCE = new NoOpLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        int index = MenuItemAdapter.ItemViewHolder.DEFAULT_INDEX;
        return false;
    }
}
