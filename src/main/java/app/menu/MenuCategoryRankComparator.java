/*
 * Sorts MenuCategory objects ascending by getDisplayOrder. Orders 5 and 2 give 3, so the second
 * category sorts earlier.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public final class MenuCategoryRankComparator implements Comparator{

    @Override
    public final int compare(Object a, Object b) {
        MenuCategory o1 = (MenuCategory) a;
        MenuCategory o2 = (MenuCategory) b;
        return o1.getDisplayOrder() - o2.getDisplayOrder();
    }


}
