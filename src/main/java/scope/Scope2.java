package scope;

/**
 * The log root as the queue jobs name it.
 */
public interface Scope2 extends Scope {
}
