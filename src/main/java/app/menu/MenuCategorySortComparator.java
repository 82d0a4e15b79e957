/*
 * Sorts MenuCategory objects ascending by getDisplayOrder, with left minus right. Equal orders
 * give 0 and keep their relative ranking.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public final class MenuCategorySortComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        MenuCategory left = (MenuCategory) o1;
        MenuCategory right = (MenuCategory) o2;
        return left.getDisplayOrder() - right.getDisplayOrder();
    }

}
