/*
 * Keeps the parsed concept entries and the selected position, and drives the view through its
 * callbacks. The constructor registers itself with the view. setConcepts fills the list and
 * preselects the entry that matches the stored concept key. onConceptSelected moves the selection,
 * and onSave acts on whatever position is selected at that moment.
 */
package concepts;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.core.AppCache;

/**
 * Holds the concepts read from concepts.json and the selected one. Save stores the selected
 * concept's key (and its application key, when the entry names one) and restarts the app into
 * it; a concept served on the web ("web": true) opens its web page instead.
 */
public final class ConceptsPresenterImpl implements ConceptsPresenter {

    private final ConceptsView view;
    private final List<JSONObject> concepts = new ArrayList<>();
    private int selectedIndex = -1;

    public ConceptsPresenterImpl(ConceptsView view) {
        this.view = view;
        // The view receives this presenter during construction, before start or any other call can
        // reach it.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void setConcepts(String json) {
        concepts.clear();
        selectedIndex = -1;
        try {
            // A null json or a document without a data array leaves the list empty and nothing
            // selected.
            JSONArray data = json == null ? null : new JSONObject(json).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject concept = data.getJSONObject(i);
                concepts.add(concept);
                // Keys compare ignoring case; when several entries match, the last one stays
                // selected.
                if (concept.optString("key").equalsIgnoreCase(currentKey())) {
                    selectedIndex = i;
                }
            }
        } catch (JSONException e) {
            // Entries parsed before a malformed one stay in the list, and the view is still
            // updated below.
            e.printStackTrace();
        }
        view.updateSelection(selectedIndex, false);
    }

    @Override
    public int getConceptCount() {
        return concepts.size();
    }

    @Override
    public JSONObject getConcept(int position) {
        // -1 and any index past the end give null, which is how callers detect that nothing is
        // selected.
        return position >= 0 && position < concepts.size() ? concepts.get(position) : null;
    }

    @Override
    public void onConceptSelected(int position) {
        JSONObject concept = getConcept(position);
        if (concept == null) {
            return;
        }
        selectedIndex = position;
        // The flag is true only when the chosen concept differs from the one already stored.
        view.updateSelection(position, !concept.optString("key").equalsIgnoreCase(currentKey()));
    }

    @Override
    public void onSave() {
        JSONObject concept = getConcept(selectedIndex);
        if (concept == null) {
            view.showToast(AppCache.getInstance().translateWithFallback("select_franchise", "Select a store"));
            return;
        }
        AppCache cache = AppCache.getInstance();
        cache.setConceptKey(concept.optString("key"));
        String applicationKey = concept.optString("application-key");
        // An entry without application-key keeps the previously stored value.
        if (!applicationKey.isEmpty()) {
            SharedPreferences.Editor editor = cache.prefs.edit();
            editor.putString("Application_Key", applicationKey);
            // apply writes to disk in the background and returns at once.
            editor.apply();
        }
        if (concept.optBoolean("web", false)) {
            view.openLink();
        } else {
            view.openSplash();
        }
    }

    private static String currentKey() {
        String key = AppCache.getInstance().getConceptKey();
        return key == null ? "" : key;
    }
}
