package logging;

/**
 * The log root as the consent code names it.
 */
public interface ScopeRoot extends scope.Scope {
}
