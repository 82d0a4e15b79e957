package requests;

/**
 * The outcome of one request to the tracker's endpoint: its timing, whether it succeeded and
 * the delay before a retry.
 */
public interface RequestResult {

    long getStartTime();

    long getEndTime();

    long getRetryDelay();

    boolean isSuccess();
}
