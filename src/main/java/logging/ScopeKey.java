package logging;

/**
 * A tracker class's logger as the consent code names it.
 */
public interface ScopeKey {

    void log(String message);
}
