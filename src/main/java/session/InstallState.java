package session;

/**
 * When the install was recorded; writers hold this object's monitor.
 */
public final class InstallState {

    public long installTimeMillis;

    public synchronized boolean isInstalled() {
        return installTimeMillis > 0L;
    }

    public synchronized void setInstalled(long time) {
        installTimeMillis = time;
    }
}
