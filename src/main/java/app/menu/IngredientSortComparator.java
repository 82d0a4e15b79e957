/*
 * Sorts Ingredient objects ascending by attribute display order. For orders 6 and 2, compare
 * returns 4, so the second comes first.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.Ingredient;

import java.util.Comparator;

public final class IngredientSortComparator implements Comparator{

    @Override
    public final int compare(Object a, Object b) {
        Ingredient o1 = (Ingredient) a;
        Ingredient o2 = (Ingredient) b;
        return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
    }


}
