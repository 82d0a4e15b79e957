package scopeimpl;

import scope.Scope;

/**
 * Hands out the tracker's log root.
 */
public final class ScopeFactory {

    private ScopeFactory() {
    }

    public static Scope defaultScope() {
        return Scope.ROOT;
    }
}
