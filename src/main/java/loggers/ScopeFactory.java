package loggers;

import logging.ScopeRoot;
import scope.Scope;

/**
 * Hands out the tracker's log root.
 */
public final class ScopeFactory {

    private ScopeFactory() {
    }

    public static ScopeRoot root() {
        return Scope.ROOT;
    }
}
