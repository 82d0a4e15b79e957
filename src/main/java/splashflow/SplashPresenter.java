package splashflow;

import app.ui.Startable;

/**
 * Runs the launch: the root check, the application config fetch and the choice of the next screen.
 */
public interface SplashPresenter extends Startable {

    @Override
    void start();

    /** Set before {@link #start()} when the splash was restarted to switch concept. */
    void setRecreating(boolean recreating);

    /** Makes sure a country (and with it an application key) is chosen before the config fetch. */
    void continueLaunch();

    /** Fetches the application config, stores it and moves on to the next screen. */
    void getApplication();

    /** The tablet splash video ended: the next screen may open now. */
    void onVideoCompleted();
}
