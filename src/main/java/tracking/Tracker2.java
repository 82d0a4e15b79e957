package tracking;

import tracking2.InstallData;
import tracking2.InstallDataImpl;

/**
 * The running tracker instance as its jobs see it: the install data shared with the public API.
 */
public final class Tracker2 {

    private final InstallData installData = new InstallDataImpl();

    public InstallData getInstallData() {
        return installData;
    }
}
