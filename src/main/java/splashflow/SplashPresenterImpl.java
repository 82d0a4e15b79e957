package splashflow;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.ixravel.country.SupportedCountry;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Integration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.core.AppCache;
import app.network.ResponseCallback;
import repository.ItemRepository;

/**
 * Splash presenter: picks the country on first launch, fetches the application config
 * (GET applications/{key}), stores it in AppCache and tells the view where to go next.
 */
public class SplashPresenterImpl implements SplashPresenter {

    private final SplashView view;
    private final Context context;
    private boolean recreating;

    private boolean launching;
    private boolean navigationReady;
    private boolean isLanguageSet;
    private boolean isOnBoardingDone;
    private boolean forceLocation;

    public SplashPresenterImpl(SplashView view) {
        this.view = view;
        this.context = view instanceof Context ? ((Context) view).getApplicationContext() : null;
        view.setPresenter(this);
    }

    @Override
    public void setRecreating(boolean recreating) {
        this.recreating = recreating;
    }

    /**
     * Begins the launch once: the view calls this on every resume, and a launch already under
     * way (fetching the config, or waiting to open the next screen) is not started again.
     */
    @Override
    public void start() {
        if (launching) {
            return;
        }
        launching = true;
        view.setupViews();
        view.setupTranslations();
        view.setupFonts();
        if (!recreating) {
            view.startWithAnimation(true, null);
        }
        view.checkRootedDevice();
    }

    /**
     * On first launch no country is chosen yet: the first bundled supported country is taken,
     * with its application key and concept key, as the country picker stores them.
     */
    @Override
    public void continueLaunch() {
        AppCache appCache = AppCache.getInstance();
        if (appCache.getCountry() != null || context == null) {
            return;
        }
        List<SupportedCountry> countries = AppCache.loadSupportedCountries(context);
        if (countries == null || countries.isEmpty()) {
            return;
        }
        SupportedCountry country = countries.get(0);
        appCache.setCountry(country);
        SharedPreferences.Editor editor = appCache.prefs.edit();
        editor.putString("Application_Key", country.applicationKey);
        editor.apply();
        if (country.applicationConcept != null) {
            appCache.setConceptKey(country.applicationConcept);
        }
    }

    @Override
    public void getApplication() {
        ItemRepository.getInstance().getApplication(getApplicationKey(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onConfigReceived(String.valueOf(data));
            }

            @Override
            public void onError(Object error) {
                onConfigFailed(error);
            }
        });
    }

    /** The chosen country's application key, else the one stored by the country picker. */
    private String getApplicationKey() {
        SupportedCountry country = AppCache.getInstance().getCountry();
        if (country != null && country.applicationKey != null && !country.applicationKey.isEmpty()) {
            return country.applicationKey;
        }
        return AppCache.getInstance().prefs.getString("Application_Key", "");
    }

    /**
     * Stores an application config document ({data, included, meta.translations}) and moves on:
     * to the force-update dialog when the installed version is below the one the config
     * requires, else to the next screen.
     */
    public void onConfigReceived(String config) {
        JSONObject data;
        JSONObject attributes;
        JSONObject document;
        try {
            document = new JSONObject(config);
            data = document.getJSONObject("data");
            attributes = data.optJSONObject("attributes");
            if (attributes == null) {
                attributes = new JSONObject();
            }
            storeConfig(document, data, attributes);
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            onConfigFailed(e);
            return;
        }

        if (attributes.optBoolean("force-update", false)
                && isOlderThan(getInstalledVersion(), attributes.optString("force-update-version", ""))) {
            String message = attributes.optString("force-update-message", "");
            if (message.isEmpty()) {
                message = AppCache.getInstance().translateWithFallback("force_update_message", "A new version of the app is available. Please update to continue.");
            }
            view.showForceUpdateDialog2(message, attributes.optString("force-update-link", ""));
            return;
        }

        navigate(isTrue(attributes.opt("force-location")));
    }

    private void storeConfig(JSONObject document, JSONObject data, JSONObject attributes) throws JSONException {
        Gson gson = new Gson();
        AppCache appCache = AppCache.getInstance();

        appCache.setApplication(gson.fromJson(data.toString(), Application.class));

        JSONObject popup = null;
        JSONArray included = document.optJSONArray("included");
        if (included != null) {
            for (int i = 0; i < included.length(); i++) {
                JSONObject resource = included.getJSONObject(i);
                String type = resource.optString("type");
                if (type.equals("concepts")) {
                    appCache.setConcept(gson.fromJson(flatten(resource).toString(), Concept.class));
                } else if (type.equals("integrations")) {
                    appCache.setIntegration(gson.fromJson(resource.toString(), Integration.class));
                } else if (type.equals("popups")) {
                    popup = resource;
                }
            }
        }
        appCache.setPopup(popup);

        JSONObject meta = document.optJSONObject("meta");
        if (meta != null && meta.optJSONObject("translations") != null) {
            appCache.setTranslations(meta.getJSONObject("translations"));
        }

        String colorMain = attributes.optString("color-main", "");
        if (!colorMain.isEmpty()) {
            appCache.setColorMain(colorMain);
        }

        JSONArray cardTypes = attributes.optJSONArray("support-card-types");
        if (cardTypes != null) {
            SharedPreferences.Editor editor = appCache.prefs.edit();
            editor.putString("SupportCardTypes", cardTypes.toString());
            editor.apply();
        }
    }

    /** A JSON:API resource as one flat object: its attributes plus its id. */
    private static JSONObject flatten(JSONObject resource) throws JSONException {
        JSONObject attributes = resource.optJSONObject("attributes");
        JSONObject flat = attributes != null ? new JSONObject(attributes.toString()) : new JSONObject();
        flat.put("id", resource.optString("id"));
        return flat;
    }

    /**
     * Without a config from the server the launch goes on with the one stored last time; on a
     * first launch the user is asked to try again.
     */
    private void onConfigFailed(Object error) {
        if (AppCache.getInstance().getApplication() != null) {
            Application application = AppCache.getInstance().getApplication();
            navigate(application.getAttributes() != null && isTrue(application.getAttributes().getForceLocation()));
            return;
        }
        view.showAlertDialog("",
                AppCache.getInstance().translateWithFallback("an_error_occurred", "An error occurred"),
                AppCache.getInstance().translateWithFallback("retry", "Retry"),
                (dialog, which) -> {
                    dialog.dismiss();
                    getApplication();
                });
    }

    private void navigate(boolean forceLocation) {
        this.isLanguageSet = AppCache.getInstance().isLanguageSet();
        this.isOnBoardingDone = AppCache.getInstance().isOnboarded();
        this.forceLocation = forceLocation;
        this.navigationReady = true;
        view.navigateNext(isLanguageSet, isOnBoardingDone, forceLocation);
    }

    @Override
    public void onVideoCompleted() {
        if (navigationReady) {
            view.navigateNext(isLanguageSet, isOnBoardingDone, forceLocation);
        }
    }

    private String getInstalledVersion() {
        if (context == null) {
            return "";
        }
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether version is below minimum, compared number by number ("1.2.10" is above "1.2.9").
     * An empty minimum means every version must update.
     */
    static boolean isOlderThan(String version, String minimum) {
        if (minimum == null || minimum.isEmpty()) {
            return true;
        }
        String[] current = version.split("[^0-9]+");
        String[] required = minimum.split("[^0-9]+");
        for (int i = 0; i < Math.max(current.length, required.length); i++) {
            long a = i < current.length ? parse(current[i]) : 0;
            long b = i < required.length ? parse(required[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    private static long parse(String number) {
        try {
            return number.isEmpty() ? 0 : Long.parseLong(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A config flag given as a boolean, a number (non-zero) or a string ("true"/"1"). */
    private static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            return value.equals("1") || ((String) value).equalsIgnoreCase("true");
        }
        return false;
    }
}
