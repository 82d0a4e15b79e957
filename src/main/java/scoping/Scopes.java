package scoping;

import scope.Scope;
import scope.ScopeFactory;

/**
 * Hands out the tracker's log root.
 */
public final class Scopes {

    private Scopes() {
    }

    public static ScopeFactory getFactory() {
        return Scope.ROOT;
    }
}
