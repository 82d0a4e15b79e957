package scope;

/**
 * The tracker's log root: it hands out the loggers of the tracker's classes.
 */
public interface Scope {

    /** The logger of the class name of the module sdk. */
    ScopeKey key(String sdk, String name);

    /** The one log root of the app. */
    Root ROOT = new Root();

    /** The log root, under every alias type its users name it by. */
    final class Root implements Scope2, ScopeFactory, logging.ScopeRoot {

        private Root() {
        }

        @Override
        public ScopeKey key(String sdk, String name) {
            return new ScopeKey(sdk, name);
        }
    }
}
