package concepts;

import org.json.JSONObject;

/**
 * Presenter of the concept picker: the concepts of the bundled concepts.json, one selection, save.
 */
public interface ConceptsPresenter {

    void start();

    /** Reads the concepts.json document {"data":[{key, name, image-url, application-key, web}]}. */
    void setConcepts(String json);

    int getConceptCount();

    /** The concept at this position, or null. */
    JSONObject getConcept(int position);

    void onConceptSelected(int position);

    /** Switches to the selected concept. */
    void onSave();
}
