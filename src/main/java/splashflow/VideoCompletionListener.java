package splashflow;

import android.media.MediaPlayer;

import com.ixravel.splash.SplashActivity;

/**
 * When the tablet splash video ends, the splash no longer waits for an animation: the next screen
 * opens as soon as the presenter has chosen it.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    private final SplashActivity activity;

    public VideoCompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.skipAnimation = true;
        if (activity.presenter != null) {
            activity.presenter.onVideoCompleted();
        }
    }
}
