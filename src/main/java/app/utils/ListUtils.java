package app.utils;

import java.util.Collection;

/**
 * Small collection checks.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** True when the collection is not null and holds at least one element. */
    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
