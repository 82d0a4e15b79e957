package splashflow;

import android.content.DialogInterface;
import android.content.Intent;

import com.bumptech.glide.request.RequestOptions;

/**
 * The splash screen as its presenter drives it.
 */
public interface SplashView {

    void setPresenter(Object presenter);

    void setupViews();

    void setupTranslations();

    void setupFonts();

    /** Stops the launch on a rooted device; otherwise lets the presenter continue. */
    void checkRootedDevice();

    void showForceUpdateDialog2(String message, String link);

    void showAlertDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener);

    void preloadImage(String imageUrl, RequestOptions options);

    /** Zooms the logo in (the intro) or out (before the next screen opens, given as intent). */
    void startWithAnimation(boolean zoomIn, Intent intent);

    /** Opens the screen that follows the splash. */
    void navigateNext(boolean isLanguageSet, boolean isOnBoardingDone, boolean forceLocation);

    void recreate();
}
