package attribution;

/**
 * A request the tracker sends to its endpoint; {@link tracking.TrackingJob} is the one kind.
 */
public interface BaseFragment {
}
