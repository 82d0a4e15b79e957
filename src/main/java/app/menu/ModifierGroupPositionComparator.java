/*
 * Sorts ModifierGroup objects ascending by attribute display order and returns the difference
 * directly. Orders 6 and 1 give 5, so the second group comes first.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.Comparator;

public final class ModifierGroupPositionComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        ModifierGroup modifierModel1 = (ModifierGroup) o1;
        ModifierGroup modifierModel2 = (ModifierGroup) o2;
        int diff = modifierModel1.getAttributes().getDisplayOrder() - modifierModel2.getAttributes().getDisplayOrder();
        return diff;
    }

}
