/*
 * Sorts ModifierItem objects ascending by attribute display order. Orders 1 and 5 give -4, so the
 * first item sorts earlier.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Comparator;

public final class ModifierItemOrderComparator implements Comparator{

    @Override
    public final int compare(Object a, Object b) {
        ModifierItem o1 = (ModifierItem) a;
        ModifierItem o2 = (ModifierItem) b;
        return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
    }


}
