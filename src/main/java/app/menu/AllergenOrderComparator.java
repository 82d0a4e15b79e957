/*
 * Sorts Allergen objects ascending by attribute display order. For orders 2 and 5, compare returns
 * -3, so the first comes first.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.Allergen;

import java.util.Comparator;

public final class AllergenOrderComparator implements Comparator{

    @Override
    public final int compare(Object a, Object b) {
        Allergen o1 = (Allergen) a;
        Allergen o2 = (Allergen) b;
        return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
    }


}
