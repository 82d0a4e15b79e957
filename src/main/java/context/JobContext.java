package context;

/**
 * What a tracker job is run with; each job family has its own kind.
 */
public interface JobContext {
}
