/*
 * Switches the app to another country's application config and rolls it back on failure.
 * getApplication fetches the config for the chosen key. On success, storeConfig writes the
 * application, included concepts, integrations, popup, translations and main color into AppCache,
 * then the loading dialog is closed and the view is told to restart. Any failure, including a
 * response that does not parse, goes through the same error path, which restores the country
 * recorded with setOldCountry and shows an alert. isCacheExpired compares the cached config's key
 * with a country's key, ignoring case.
 */
package com.ixravel.country;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Integration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppCache;
import app.network.ResponseCallback;
import repository.ItemRepository;

/**
 * Presenter of the country picker. After the user switched country it fetches that country's
 * application config (GET applications/{key}) and stores it as the splash screen does, then lets
 * the view restart into it. When the fetch fails, the country chosen before is put back.
 */
public final class CountriesPresenter implements CountriesContract.Presenter {

    private final CountriesContract.View view;
    /**
     * Fallback for a failed fetch; it stays null until setOldCountry is called, and a failure
     * before that restores nothing.
     */
    private SupportedCountry oldCountry;

    public CountriesPresenter(CountriesContract.View view) {
        this.view = view;
    }

    /** Nothing to load: the countries come from the bundled list. */
    @Override
    public void start() {
    }

    @Override
    public void getApplication() {
        SupportedCountry country = AppCache.getInstance().getCountry();
        // The country's own key is used when it is non-empty; otherwise the key last saved under
        // Application_Key is used, or an empty string when none was saved.
        String key = country != null && country.applicationKey != null && !country.applicationKey.isEmpty()
                ? country.applicationKey
                : AppCache.getInstance().prefs.getString("Application_Key", "");
        ItemRepository.getInstance().getApplication(key, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    storeConfig(new JSONObject(String.valueOf(data)));
                } catch (JSONException | RuntimeException e) {
                    // A parse failure is routed into this callback's own onError, so it rolls back
                    // and alerts just like a network error; the return skips the restart.
                    onError(e);
                    return;
                }
                dismissLoading();
                view.proceedRestart();
            }

            @Override
            public void onError(Object error) {
                restoreOldCountry();
                dismissLoading();
                // The alert needs a host BaseActivity; if the view is not a Fragment or has no
                // activity, the rollback still happens but nothing is shown.
                FragmentActivity activity = view instanceof Fragment ? ((Fragment) view).getActivity() : null;
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showAlertDialog("",
                            AppCache.getInstance().translateWithFallback("an_error_occurred", "An error occurred"));
                }
            }
        });
    }

    /** True when the cached config is not the one of this country's application. */
    @Override
    public boolean isCacheExpired(SupportedCountry country) {
        Application application = AppCache.getInstance().getApplication();
        // Example: a cached key "abc" against a country key "ABC" counts as current; a missing
        // application, attributes or country always counts as expired.
        return application == null || application.getAttributes() == null || country == null
                || !country.applicationKey.equalsIgnoreCase(application.getAttributes().getKey());
    }

    /**
     * getApplication never sets this itself, so the country in effect must be recorded here before
     * switching.
     */
    @Override
    public void setOldCountry(SupportedCountry country) {
        this.oldCountry = country;
    }

    private void restoreOldCountry() {
        if (oldCountry == null) {
            return;
        }
        AppCache cache = AppCache.getInstance();
        cache.setCountry(oldCountry);
        // Writing the key back to preferences makes the fallback in getApplication yield the old
        // key too.
        SharedPreferences.Editor editor = cache.prefs.edit();
        editor.putString("Application_Key", oldCountry.applicationKey);
        editor.apply();
        cache.setConceptKey(oldCountry.applicationConcept);
    }

    private void dismissLoading() {
        FragmentActivity activity = view instanceof Fragment ? ((Fragment) view).getActivity() : null;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissDialogs();
        }
    }

    /** Stores an application config document ({data, included, meta.translations}). */
    private static void storeConfig(JSONObject document) throws JSONException {
        Gson gson = new Gson();
        AppCache cache = AppCache.getInstance();
        JSONObject data = document.getJSONObject("data");
        cache.setApplication(gson.fromJson(data.toString(), Application.class));
        JSONObject popup = null;
        JSONArray included = document.optJSONArray("included");
        // The loop condition also covers a document without an included array.
        for (int i = 0; included != null && i < included.length(); i++) {
            JSONObject resource = included.getJSONObject(i);
            String type = resource.optString("type");
            if (type.equals("concepts")) {
                JSONObject attributes = resource.optJSONObject("attributes");
                // Works on a copy of attributes and adds the resource id, which sits outside
                // attributes, so Concept gets both; a concept without attributes becomes just
                // {id}.
                JSONObject concept = attributes != null ? new JSONObject(attributes.toString()) : new JSONObject();
                concept.put("id", resource.optString("id"));
                cache.setConcept(gson.fromJson(concept.toString(), Concept.class));
            } else if (type.equals("integrations")) {
                cache.setIntegration(gson.fromJson(resource.toString(), Integration.class));
            } else if (type.equals("popups")) {
                // A later popups resource overwrites an earlier one, so the last one wins; with
                // none, setPopup receives null and clears any earlier popup.
                popup = resource;
            }
        }
        cache.setPopup(popup);
        JSONObject meta = document.optJSONObject("meta");
        // Translations and the main color stay unchanged when they are absent, and the color also
        // stays unchanged when it is empty.
        if (meta != null && meta.optJSONObject("translations") != null) {
            cache.setTranslations(meta.getJSONObject("translations"));
        }
        JSONObject attributes = data.optJSONObject("attributes");
        String colorMain = attributes != null ? attributes.optString("color-main", "") : "";
        if (!colorMain.isEmpty()) {
            cache.setColorMain(colorMain);
        }
    }
}
