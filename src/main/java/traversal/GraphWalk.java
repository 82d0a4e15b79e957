package traversal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Depth-first walk over a graph given by a successor function.
 */
public final class GraphWalk {

    /** The successors of a node. */
    public interface Successors {
        Iterable successors(Object node);
    }

    private GraphWalk() {
    }

    /** Every node reachable from start (start included), each once, in depth-first order. */
    public static List<Object> reachable(Object start, Successors successors) {
        List<Object> out = new ArrayList<>();
        visit(start, successors, new HashSet<>(), out);
        return out;
    }

    private static void visit(Object node, Successors successors, Set<Object> seen, List<Object> out) {
        if (!seen.add(node)) return;
        out.add(node);
        for (Object next : successors.successors(node)) visit(next, successors, seen, out);
    }
}
