package jobcore;

/**
 * What a check or action job is run with.
 */
public interface JobParams {
}
