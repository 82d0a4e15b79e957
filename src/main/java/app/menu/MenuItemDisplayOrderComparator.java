/*
 * Sorts MenuItem objects ascending by getDisplayOrder. Orders 3 and 8 give -5, so the first item
 * sorts earlier.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Comparator;

public final class MenuItemDisplayOrderComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        MenuItem o1 = (MenuItem) a;
        MenuItem o2 = (MenuItem) b;
        return o1.getDisplayOrder() - o2.getDisplayOrder();
    }
}
