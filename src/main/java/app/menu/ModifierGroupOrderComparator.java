/*
 * Sorts ModifierGroup objects ascending by attribute display order. Orders 2 and 9 give -7, so the
 * first group sorts earlier.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.Comparator;

public final class ModifierGroupOrderComparator implements Comparator{

    @Override
    public final int compare(Object a, Object b) {
        ModifierGroup o1 = (ModifierGroup) a;
        ModifierGroup o2 = (ModifierGroup) b;
        return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
    }


}
