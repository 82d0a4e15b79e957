/*
 * Sorts ModifierItem objects ascending by attribute display order and returns the difference
 * directly. Orders 8 and 2 give 6, so the second item comes first.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Comparator;

public final class ModifierItemSortComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        ModifierItem modifierModel1 = (ModifierItem) o1;
        ModifierItem modifierModel2 = (ModifierItem) o2;
        int diff = modifierModel1.getAttributes().getDisplayOrder() - modifierModel2.getAttributes().getDisplayOrder();
        return diff;
    }
}
