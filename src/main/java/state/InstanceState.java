package state;

/**
 * The tracker instance's run state: suspended while the app has paused tracking.
 */
public final class InstanceState {

    private volatile boolean suspended;

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
