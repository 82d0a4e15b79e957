/*
 * Runs the launch screen. onCreate binds the views and creates the presenter. It turns a
 * "deep-link" extra into a link for DeepLinkHandler, and on the first launch it moves stored auth
 * and analytics values from older preferences into AuthManager and Analytics. onResume asks for
 * notification and exact-alarm permission on API 33+ and reads the intent extras into the flag
 * fields. It then either runs the language-change exit to MainActivity or hands control to the
 * presenter through setRecreating and start. The other public methods carry the later steps: the
 * root check, the force-update dialog, image preloading, the logo animation and navigateNext,
 * which picks and opens the next screen.
 */
package com.ixravel.splash;

import android.app.AlarmManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixravel.base.BaseActivity;
import com.ixravel.country.SupportedCountry;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.tazaj.tazaapp.R;

import analytics.Analytics;

import config.AppConfig;
import json.GsonProvider;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.DeepLinkHandler;

import deeplink.DeepLinkState;

import dialogs.CancelClickListener;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import app.order.OrderDialogClickListener;

import app.dialog.PromptClickListener;

import security.RootChecker;

import splashflow.DelayedNavigation;
import splashflow.SplashPresenter;
import splashflow.SplashPresenterImpl;
import splashflow.SplashView;
import splashflow.VideoCompletionListener;

import transition.AnimationUtils2;

public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Created in onCreate and replaceable through setPresenter; onResume and checkRootedDevice
     * call into it.
     */
    public SplashPresenter presenter;
    /**
     * navigateNext sets this to true only when the target stays MainActivity; it becomes false
     * when the target is the language or onboarding screen.
     */
    public boolean shouldOpenMain;

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.image)
    public ImageView image;

    @BindView(R.id.vvSplash)
    public VideoView vvSplash;

    @BindView(R.id.background)
    public ImageView background;

    /**
     * Created once, the first time setupViews takes the tablet video branch, and anchored to
     * vvSplash.
     */
    public MediaController mediaController;

    /**
     * Set from the "fromChangeLanguage" extra in onResume. setupViews reads it to enlarge the
     * logo, and the language-change path clears it right after setupViews.
     */
    public boolean fromChangeLanguage = false;

    /**
     * Read from the "concepts" extra and passed on again by recreate().
     */
    public boolean showConcepts = false;
    /**
     * Read from the "recreate" extra. When set, the logo starts four times its size, zoom-in is
     * skipped and zoom-out becomes a shrink-and-fade set.
     */
    public boolean recreating = false;

    /**
     * Read from the "router" extra, defaulting to false. While false, navigateNext clears
     * DeepLinkState.deepLinkUrl.
     */
    public boolean fromRouter = false;
    /**
     * When true, navigateNext uses the plain delayed navigation instead of the logo animation.
     */
    public boolean skipAnimation = false;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. Only a grant goes on to the exact-alarm check; a denial
     * does nothing.
     */
    public final ActivityResultLauncher<String> permissionLauncher = this.registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    checkExactAlarmPermission();
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        presenter = new SplashPresenterImpl(this);

        //If this is the case that the activity was opened by a Firebase dynamic link
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // The extra is read only when no deep link is already stored. In every other case,
        // including a stored link, no extras or a missing key, both the stored link and its source
        // are cleared.
        if(DeepLinkState.deepLink.isEmpty() && bundle != null
                && bundle.containsKey("deep-link")) {

            String deepLink = bundle.getString("deep-link");
            if(deepLink != null && !deepLink.isEmpty()){
                String finalLink;
                // Example: "a/b-c" splits into ["a","b-c"], and "b-c" becomes "b/c" after the
                // built host prefix. Parts after index 1 are dropped, so "a/b/c" yields only "b".
                // A value with no slash is passed through unchanged.
                String[] linkArray = deepLink.split("/");
                if(linkArray.length >= 2){
                    finalLink = "https://";
                    // The lowercased constant becomes the host's first label.
                    finalLink+= "N2Cw9HGWDCu30h3W".toLowerCase();
                    finalLink+=".page.link/";
                    finalLink+=linkArray[1].replace("-","/");
                }else{
                    finalLink = deepLink;
                }

                DeepLinkHandler.handle(finalLink);
            }
        }else{
            DeepLinkState.deepLinkSource = "";
            DeepLinkState.deepLink = "";
        }

        // Runs only once, to move the stored credentials from the old preferences into the new storage
        // scope for migrating auth credentials
        if (!AppCache.getInstance().prefs.getBoolean("isAuthCredentialMigrated", false)) {
            // try to migrate auth data
            synchronized (AuthManager.getInstance()) {
                // Missing keys read as empty strings, or 0 for provider, so they are migrated as
                // empty values.
                SharedPreferences authPrefs = AuthManager.context.getSharedPreferences("Generic_SharedPreferences", MODE_PRIVATE);
                String authPassword = authPrefs.getString("password", "");
                String authUniqueId = authPrefs.getString("unique_id", "");
                String authDeviceId = authPrefs.getString("device_id", "");
                String firebase = authPrefs.getString("firebase", "");
                String device = authPrefs.getString("device", "");
                int provider = authPrefs.getInt("provider", 0);
                String token = authPrefs.getString("token", "");
                // for old auth loyalty
                String oldLoyaltyObj = authPrefs.getString("customer_loyalty", null);
                if (oldLoyaltyObj != null) {
                    Loyalty oldLoyalty = GsonProvider.getGson().fromJson(oldLoyaltyObj, Loyalty.class);
                    AuthManager.getInstance().setLoyalty(oldLoyalty);
                }
                // for old auth customer
                String oldCustomerObj = authPrefs.getString("customer", null);
                if (oldCustomerObj != null) {
                    Customer oldCustomer = GsonProvider.getGson().fromJson(oldCustomerObj, Customer.class);
                    AuthManager.getInstance().setCustomer(oldCustomer);
                }
                // Each key is removed through its own editor with a synchronous commit. The old
                // values are already held in locals and are written to the new storage afterwards.
                authPrefs.edit().remove("password").commit();
                authPrefs.edit().remove("unique_id").commit();
                authPrefs.edit().remove("device_id").commit();
                authPrefs.edit().remove("customer_loyalty").commit();
                authPrefs.edit().remove("customer").commit();
                authPrefs.edit().remove("firebase").commit();
                authPrefs.edit().remove("device").commit();
                authPrefs.edit().remove("provider").commit();
                authPrefs.edit().remove("token").commit();

                // save data in the new storage
                AuthManager.getInstance().setUniqueId(authUniqueId);
                AuthManager.getInstance().setDeviceId(authDeviceId);
                AuthManager.getInstance().setFirebase(firebase);
                AuthManager.getInstance().setDevice(device);
                AuthManager.getInstance().setProvider(provider);
                AuthManager.getInstance().setPassword(authPassword);
                AuthManager.getInstance().setToken(token);
            }
            // try to migrate Analytics data
            synchronized (Analytics.getInstance()) {
                SharedPreferences analyticsPrefs = Analytics.context.getSharedPreferences("Solo.Preferences", MODE_PRIVATE);
                String analyticsToken = analyticsPrefs.getString("Solo.Token", "");
                // The language falls back to "ar-sa" when no value was stored.
                String analyticsLanguage = analyticsPrefs.getString("Solo.Language", "ar-sa");
                analyticsPrefs.edit().remove("Solo.Token").commit();
                analyticsPrefs.edit().remove("Solo.Language").commit();
                // save data in the new storage
                Analytics.getInstance().setToken(analyticsToken);
                Analytics.getInstance().setLanguage(analyticsLanguage);
            }
            SharedPreferences.Editor editor = AppCache.getInstance().prefs.edit();
            editor.putBoolean("isAuthCredentialMigrated", true);
            // apply writes the flag asynchronously; the in-memory preferences see it at once.
            editor.apply();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The notification permission is requested only on API 33+. The exact-alarm check runs
        // only once that permission is held, either here or from the launcher callback.
        if (Build.VERSION.SDK_INT >= 33) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            } else {
                checkExactAlarmPermission();
            }
        }

        setStatusBarColor();

        // Extras are read on every resume; onNewIntent swaps in the newest intent, so a relaunch's
        // extras are seen here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("fromChangeLanguage")) {
                fromChangeLanguage = bundle.getBoolean("fromChangeLanguage");

                if (fromChangeLanguage && !AppConfig.isTablet()) {
                    // On phones the container rotates in from 90 to 0 degrees.
                    AnimationUtils2.animate(90, 0, false, findViewById(R.id.container), getWindowManager(), null);
                }
            }

            if (bundle.containsKey("concepts"))
                showConcepts = bundle.getBoolean("concepts");

            if (bundle.containsKey("recreate"))
                recreating = bundle.getBoolean("recreate");

            fromRouter = bundle.getBoolean("router", false);
        }

        // This path skips the presenter. It sets up the views, then after 500 ms opens
        // MainActivity with the language-change extra and no transition animation.
        if (fromChangeLanguage) {
            setupViews();
            fromChangeLanguage = false;

            // Continue to the main screen after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    final Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    i.putExtra("fromChangeLanguage", true);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    // Phones rotate the container out from 0 to -90 degrees and open the main
                    // screen only in onEnd. Tablets open it at once. Both pass (0, 0) to
                    // overridePendingTransition to suppress the default transition.
                    if (!AppConfig.isTablet()) {

                        // Rotate the container out before opening the main screen
                        AnimationUtils2.animate(0, -90, true, findViewById(R.id.container), getWindowManager(), new AnimationUtils2.DialogListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEnd() {
                                startActivity(i);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });
                    } else {
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finish();
                    }

                }
            }, 500);
        } else {

            if (recreating) {
                // A recreated splash starts with the logo visible at four times its size.
                image.setScaleX(4);
                image.setScaleY(4);
                image.setVisibility(View.VISIBLE);
            }

            // The recreating flag must reach the presenter before start().
            presenter.setRecreating(recreating);
            presenter.start();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // Any object that is not a SplashPresenter throws a ClassCastException here.
        this.presenter = (SplashPresenter) presenter;
    }

    @Override
    public void setupViews() {

        // With no country the background is "#FAFBFC"; parseColor throws IllegalArgumentException
        // on a malformed country color.
        container.setBackgroundColor(Color.parseColor(AppCache.getInstance().getCountry() != null ? AppCache.getInstance().getCountry().splashColor : "#FAFBFC"));

        // With no country the logo is hidden, because the fallback is false.
        if (AppCache.getInstance().getCountry() != null ? AppCache.getInstance().getCountry().splashLogo : false) {

            if (fromChangeLanguage) {
                image.setScaleX(4);
                image.setScaleY(4);
            }

            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        // With no country the background branch is used, because the fallback is true. Otherwise
        // tablets play the raw splash video, hiding the logo and background, and phones show the
        // splash drawable.
        if (AppCache.getInstance().getCountry() != null ? AppCache.getInstance().getCountry().splashBackground : true) {
            image.setImageResource(android.R.color.transparent);
            background.setVisibility(View.VISIBLE);
        } else {
            if (AppConfig.isTablet()) {
                vvSplash.setVisibility(View.VISIBLE);
                image.setVisibility(View.INVISIBLE);
                background.setVisibility(View.INVISIBLE);

                if (mediaController == null) {
                    mediaController = new MediaController(this);
                    mediaController.setAnchorView(vvSplash);
                }

                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_video);

                vvSplash.setVideoURI(uri);
                vvSplash.requestFocus();
                vvSplash.start();

                // The completion listener is attached after start(), and the video's end is
                // handled by VideoCompletionListener.
                vvSplash.setOnCompletionListener(new VideoCompletionListener(this));
            } else {
                image.setImageResource(R.drawable.splash);
            }
        }
    }

    /**
     * On API 33+, if exact alarms are not allowed, it shows a dialog. OK is handled by
     * OrderDialogClickListener with this activity and 1, and cancel by the shared
     * CancelClickListener.
     */
    public void checkExactAlarmPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (!alarmManager.canScheduleExactAlarms()) {
                showAlertDialog(
                        AppCache.getInstance().translateWithFallback("enable_cart_notifications_title", "Enable Cart Notifications"),
                        AppCache.getInstance()
                                .translateWithFallback("enable_cart_notifications_message", "Please enable alarms and reminders for the app to receive cart notifications"),
                        AppCache.getInstance().translate("ok"),
                        new OrderDialogClickListener(this, 1),
                        AppCache.getInstance().translate("cancel"),
                        CancelClickListener.INSTANCE );
            }
        }
    }

    /**
     * On a rooted device it shows a dialog with only an OK button, handled by PromptClickListener
     * with argument 2, and does not continue the launch. Otherwise it calls continueLaunch and
     * then getApplication, in that order.
     */
    public void checkRootedDevice() {
        if (RootChecker.isRooted(SplashActivity.this)) {
            showAlertDialog(
                    "",
                    AppCache.getInstance()
                            .translateWithFallback("rooted_device_message", "This device appears to be rooted. This application is not supported on rooted devices."),
                    AppCache.getInstance().translate("ok"),
                    new PromptClickListener(this, 2)
            );
        } else {
            presenter.continueLaunch();
            presenter.getApplication();
        }
    }

    public void showForceUpdateDialog2(String force_message, final String link) {
        showForceUpdateDialog("", force_message, AppCache.getInstance().translate("update"),
                (dialog, id) -> {
                    if (!link.isEmpty()) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } else {
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }
                },
                AppCache.getInstance().translate("cancel"),
                (dialog, id) -> {
                    dialog.dismiss();
                    SplashActivity.this.finish();
                });
    }

    @Override
    public void setupTranslations() {
        // nothing here
    }

    @Override
    public void setupFonts() {
        // nothing here
    }

    /**
     * Back sends the user to the home screen instead of finishing, so this activity stays in its
     * task.
     */
    @Override
    public void onBackPressed() {
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the new launch's extras.
        setIntent(intent);
    }

    /**
     * Preload a image using Glide to save it as file
     *
     * @param imageUrl: String to represent the file url
     * @param callback: listener for the load result
     */
    public void preloadImage(String imageUrl, RequestOptions callback) {
        // The load is posted to the UI thread and dropped when the activity is destroyed or
        // finishing, since Glide.with rejects a destroyed activity.
        runOnUiThread(
                () -> {

                    if (this.isDestroyed() || this.isFinishing()) {
                        return;
                    }

                    // Loads the image as a File, caching the source data on disk at low priority
                    // and skipping the memory cache. The caller's options are applied afterwards
                    // and can override these. The future from submit() is not kept.
                    Glide.with(SplashActivity.this)
                            .as(File.class)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA).priority(Priority.LOW).skipMemoryCache(true))
                            .load(imageUrl)
                            .apply(callback)
                            .submit();
                });
    }

    /**
     * Startup animation go here
     *
     * @param zoomIn: indicates the animation type
     * @param intent: intent to open shortly after the animation starts
     */
    public void startWithAnimation(final boolean zoomIn, final Intent intent) {

        // No zoom in while recreating
        if (zoomIn && recreating) {
            // No zoom-in while recreating. For the concept key below, no animation runs and no
            // navigation is scheduled from this method.
            return;
        }

        // No animation for this concept
        if ((AppCache.getInstance().getConceptKey()).equalsIgnoreCase("CGqbTzpyKa9")) {
            return;
        }
        Animation anim;
        AnimationSet animationSet = null;
        Context context = getApplicationContext();

        if (zoomIn) {
            // Zoom-in and zoom-out come from anim resources. When recreating, zoom-out is replaced
            // by a set that scales from 1 to 0.4 around the centre and fades alpha from 1 to 0,
            // both over 1000 ms.
            anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in);

        } else {
            anim = AnimationUtils.loadAnimation(context, R.anim.zoom_out);

            if (recreating) {
                animationSet = new AnimationSet(true);
                ScaleAnimation animationScale = new ScaleAnimation(1f
                        , 0.4f
                        , 1f
                        , 0.4f
                        , Animation.RELATIVE_TO_SELF
                        , 0.5f
                        , Animation.RELATIVE_TO_SELF
                        , 0.5f);

                animationScale.setDuration(1000);

                animationScale.setFillAfter(true);

                animationSet.addAnimation(animationScale);

                // anim is reassigned to the alpha step, so in the recreating case the listener
                // below is attached to that child of the set.
                anim = new AlphaAnimation(1, 0);
                anim.setDuration(1000);
                anim.setFillAfter(true);

                animationSet.addAnimation(anim);
            }
        }
        // fillAfter keeps the last frame, so the logo does not jump back when the animation ends.
        anim.setFillAfter(true);

        final Animation finalAnimationSet = animationSet;
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

                SplashActivity splashActivity = SplashActivity.this;
                // Navigation is scheduled 500 ms after the animation starts rather than at its
                // end; the Handler uses the current thread's looper.
                new Handler().postDelayed(new DelayedNavigation(splashActivity, zoomIn, intent), 500);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                // After zoom-out, the logo stays hidden.
                if (!zoomIn) {
                    image.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The set is started when one was built; otherwise the single animation runs.
        if (finalAnimationSet == null) {
            image.startAnimation(anim);
        } else {
            image.startAnimation(finalAnimationSet);
        }

    }

    /**
     * Chooses and opens the screen that follows the splash
     *
     * @param isLanguageSet: if a language has been chosen
     * @param isOnBoardingDone: if onboardding has been done
     * @param forceLocation: passed on to the next screen
     */
    public void navigateNext(boolean isLanguageSet, boolean isOnBoardingDone, boolean forceLocation) {

        // Picks the target screen. Example: with isLanguageSet true, isOnBoardingDone false and no
        // country, onboarding counts as enabled, so OnboardingActivity opens. When the language is
        // not set, LanguageActivity opens. Otherwise MainActivity opens with "home" set to true.
        if (!fromRouter) {
            DeepLinkState.deepLinkUrl = null;
        }

        AppCache.getInstance().setMode(1);

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);

        shouldOpenMain = true;

        if (!isLanguageSet) {

            shouldOpenMain = false;

            intent = new Intent(SplashActivity.this, LanguageActivity.class);
        } else {

            if (!isOnBoardingDone) {
                if (AppCache.getInstance().getCountry() != null ? AppCache.getInstance().getCountry().onboardingEnabled : true) {
                    shouldOpenMain = false;

                    intent = new Intent(SplashActivity.this, OnboardingActivity.class);
                } else {
                    intent.putExtra("home", true);
                }
            } else
                intent.putExtra("home", true);
        }

        // forceLocation is added to whichever screen was chosen.
        intent.putExtra("forceLocation", forceLocation);

        // For this concept key the screen opens at once with a scene transition. Otherwise,
        // background mode or skipAnimation schedules the navigation after 500 ms, and phones
        // without background mode navigate through the zoom-out animation.
        if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("CGqbTzpyKa9")) {

            startActivity(intent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
            this.finish();
        } else {

            if ((AppCache.getInstance().getCountry() != null ? AppCache.getInstance().getCountry().splashBackground : true) || skipAnimation) {
                new Handler().postDelayed(new DelayedNavigation(SplashActivity.this, false, intent), 500);
            } else {
                if (!AppConfig.isTablet()) {
                    startWithAnimation(false, intent);
                }
            }

        }
    }

    @Override
    public void recreate() {

        // Instead of the platform recreate, it starts a fresh splash that carries showConcepts and
        // recreate=true, then finishes this one, so the new instance's onResume sees recreating.
        Intent i = new Intent(SplashActivity.this, SplashActivity.class);
        i.putExtra("concepts", showConcepts);
        i.putExtra("recreate", true);
        startActivity(i);

        SplashActivity.this.finish();
    }

}
