/*
 * Sorts ModifierGroup objects ascending by attribute display order. Orders 3 and 3 give 0, so
 * neither group is ranked ahead.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.Comparator;

public final class ModifierGroupSortComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        ModifierGroup o1 = (ModifierGroup) a;
        ModifierGroup o2 = (ModifierGroup) b;
        return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
    }
}
