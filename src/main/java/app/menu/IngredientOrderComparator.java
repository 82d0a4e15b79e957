/*
 * Sorts Ingredient objects ascending by attribute display order. For orders 1 and 4, compare
 * returns -3, so the first comes first.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.Ingredient;

import java.util.Comparator;

public final class IngredientOrderComparator implements Comparator{

    @Override
    public final int compare(Object a, Object b) {
        Ingredient o1 = (Ingredient) a;
        Ingredient o2 = (Ingredient) b;
        return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
    }


}
