/*
 * Passes the modifiers and index for one combo position to the combo adapter, then asks the
 * presenter to reprice the selected item with -1. If comboAdapter is null, this does nothing.
 */
package com.ixravel.menu.views

import com.ixravel.solosdk.api.models.objects.ComponentModifierItem

internal class UpdateModifiersRunnable(
        private val menuItemFragment: MenuItemFragment,
        private val position: Int,
        private val modifiers: List<ComponentModifierItem>,
        private val index: Int
) : Runnable {
    override fun run() {
        menuItemFragment.comboAdapter?.let {
            it.updateModifiers(position, modifiers, index)
            menuItemFragment.menuPresenter.getItemPrice(menuItemFragment.menuPresenter.selectedItem, -1)
        }
    }
}
