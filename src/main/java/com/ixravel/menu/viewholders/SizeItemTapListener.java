/*
 * Same behaviour as SizeItemSelectListener: an unselected size toggles the holder's check and
 * reports the size to the holder's listener, if set.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierItem;


public final class SizeItemTapListener implements View.OnClickListener {
    public final SizeViewHolder holder;
    public final ModifierItem item;

    public SizeItemTapListener(SizeViewHolder holder, ModifierItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Already-selected sizes are skipped, so a repeat tap cannot toggle the check off.
        if (!item.getAttributes().isSelected()) {
            holder.check.toggle();
            if (holder.listener != null) {
                holder.listener.onSizeSelected(item);
            }

        }
    }
}
