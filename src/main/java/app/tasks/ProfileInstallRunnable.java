/*
 * Captures an installer, an integer code and a payload at construction, then forwards the code and
 * payload to installer.c.b when run.
 */
package app.tasks;

public final class ProfileInstallRunnable implements Runnable {

    public final androidx.profileinstaller.b_2 installer;

    public final int code;

    public final Object payload;

    public ProfileInstallRunnable(androidx.profileinstaller.b_2 installer, int code, Object payload) {
        this.installer = installer;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        androidx.profileinstaller.b_2 installer = this.installer;
        int code = this.code;
        Object payload = this.payload;
        // The call runs on whatever thread invokes run(), and the payload passes through without
        // casts or checks.
        installer.c.b(code, payload);
    }
}
