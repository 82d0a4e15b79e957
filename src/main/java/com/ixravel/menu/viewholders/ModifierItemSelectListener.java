/*
 * Click handler for a modifier item's add control. It forwards an increase to the holder's
 * listener, cast to ModifierItemAdapter, only while the item's quantity is below its maximum.
 * Otherwise it shows a short translated limit toast.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.Toast;

import com.ixravel.menu.adapters.ModifierItemAdapter;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import app.core.AppCache;

public final class ModifierItemSelectListener implements View.OnClickListener {
   public final ModifierItemViewHolderNew holder;

   public final ModifierItem item;

   public final ModifierGroup group;
   public final int position;

   public ModifierItemSelectListener(ModifierItemViewHolderNew holder, ModifierItem item, ModifierGroup group, int position) {
      this.holder = holder;
      this.item = item;
      this.group = group;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      if (this.holder.listener != null) {
         // The check is strictly less than: with maximum 3, a click at quantity 2 is forwarded and
         // a click at quantity 3 shows the toast instead.
         if (this.item.getAttributes().getQuantity() < this.item.getAttributes().getMaximum()) {
            ((ModifierItemAdapter) this.holder.listener).onModifierQuantityChanged(true, this.group, this.item);
         } else {
            Toast.makeText(this.holder.itemView.getContext(), AppCache.getInstance().translate("modifier_maximum_limit"), Toast.LENGTH_SHORT).show();
         }
      }

   }
}
