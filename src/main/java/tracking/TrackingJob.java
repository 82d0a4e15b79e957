package tracking;

import attribution.BaseFragment;

/**
 * A tracker request waiting to be sent: its payload, held as an Object as the fetcher reads it.
 */
public final class TrackingJob implements BaseFragment {

    public final Object payload;

    public TrackingJob(TrackingPayload payload) {
        this.payload = payload;
    }
}
