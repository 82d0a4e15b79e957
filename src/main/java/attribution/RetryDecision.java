/*
 * Holds the outcome chosen for one attempt: whether it finished, whether it may be retried, and
 * how long to wait before retrying.
 */
package attribution;

import org.jetbrains.annotations.Contract;

public final class RetryDecision {

	public final boolean finished;
	public final boolean retryable;

	public final long retryDelayMillis;

	public RetryDecision(final boolean finished,
	                     final boolean retryable,
	                     final long retryDelayMillis) {
		this.finished = finished;
		this.retryable = retryable;
		this.retryDelayMillis = retryDelayMillis;
	}

	/**
	 * Retryable with delay -1, which AttributionFetcher replaces with its attempt-based back-off
	 * schedule.
	 */
	@Contract(value = " -> new", pure = true)
	public static RetryDecision unknownRetry() {
		return new RetryDecision(false, true, -1);
	}
}
