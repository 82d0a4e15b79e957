package util;

import java.util.ArrayList;
import java.util.List;

/** List helpers. */
public final class ListUtils {

    private ListUtils() {
    }

    /** A copy of the list, or an empty list for null. */
    public static <T> List<T> toList(List<? extends T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
