/*
 * Sorts MenuCategory objects ascending by the category's own getDisplayOrder. Orders 1 and 3 give
 * -2, so the first sorts earlier.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public final class MenuCategoryDisplayOrderComparator implements Comparator{

    @Override
    public final int compare(Object a, Object b) {
        MenuCategory o1 = (MenuCategory) a;
        MenuCategory o2 = (MenuCategory) b;
        return o1.getDisplayOrder() - o2.getDisplayOrder();
    }

}
