package scoping;

import scope.Scope;
import scope.Scope2;

/**
 * Hands out the tracker's log root.
 */
public final class ScopeFactory {

    private ScopeFactory() {
    }

    public static Scope2 getInstance() {
        return Scope.ROOT;
    }
}
