/*
 * Sorts MenuCategory objects ascending by the display order in their attributes, not the
 * category's own getDisplayOrder. Orders 4 and 1 give 3.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public final class MenuCategoryAttributeOrderComparator implements Comparator{

    @Override
    public final int compare(Object a, Object b) {
        MenuCategory o1 = (MenuCategory) a;
        MenuCategory o2 = (MenuCategory) b;
        return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
    }


}
