/*
 * Click handler for a modifier item's remove control, which asks the holder's listener, cast to
 * ModifierItemAdapter, to lower this item's quantity within its group.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.menu.adapters.ModifierItemAdapter;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

public final class ModifierItemDeselectListener implements View.OnClickListener {
   public final ModifierItemViewHolderNew holder;

   public final ModifierGroup group;
   public final ModifierItem item;
   public final int position;

   public ModifierItemDeselectListener(ModifierItemViewHolderNew holder, ModifierGroup group, ModifierItem item, int position) {
      this.holder = holder;
      this.group = group;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // The listener is read at click time, so one set on the holder after binding still gets the
      // call, and a null listener makes the click do nothing.
      ModifierItemViewHolderNew.ModifierItemListener listener = this.holder.listener;
      if (listener != null) {
         ((ModifierItemAdapter) listener).onModifierQuantityChanged(false, this.group, this.item);
      }

   }
}
