package scope;

/**
 * The log root as the check and action jobs name it.
 */
public interface ScopeFactory extends Scope {
}
