/*
 * Moves the combo focus to newFocusedPosition, then refreshes the child adapter for position, if
 * one exists. It swaps in the modifiers and redraws the old index row and the newly focused row.
 * It then updates the combo adapter and asks the presenter to reprice the selected item with -1.
 * If comboAdapter is null, nothing happens.
 */
package com.ixravel.menu.views

import com.ixravel.solosdk.api.models.objects.ComponentModifierItem

internal class UpdateComboItemRunnable(
    private val menuItemFragment: MenuItemFragment,
    private val position: Int,
    private val modifiers: List<ComponentModifierItem>,
    private val index: Int,
    private val newFocusedPosition: Int
) : Runnable {

    override fun run() {
        menuItemFragment.comboAdapter?.let {
            it.focusedPosition = newFocusedPosition
            if (it.adapters.containsKey(position)) {
                val adapter = it.adapters[position]!!
                adapter.items = modifiers
                adapter.notifyItemChanged(index)
                adapter.notifyItemChanged(newFocusedPosition)
            }
            it.updateModifiers(position, modifiers, newFocusedPosition)
            menuItemFragment.menuPresenter.getItemPrice(menuItemFragment.menuPresenter.selectedItem, -1)
        }
    }
}
