package sorting;

import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.Comparator;

/**
 * Shared orderings.
 */
public final class Comparators {

    /** Tiers from the lowest start point up, so the list runs from the first tier to the top one. */
    public static final Comparator<Tier> TIER_ORDER = (first, second) -> Integer.compare(first.getStartPoint(), second.getStartPoint());

    private Comparators() {
    }
}
