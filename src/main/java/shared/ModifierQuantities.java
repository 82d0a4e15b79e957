package shared;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** Counts of modifier units within a modifier group. */
public final class ModifierQuantities {

    private ModifierQuantities() {
    }

    /** The units of the group counted so far (start) plus this modifier's quantity. */
    public static int cumulativeQuantity(ModifierItem modifier, int start) {
        return start + modifier.getAttributes().getQuantity();
    }
}
