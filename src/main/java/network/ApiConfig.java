package network;

import app.core.AppCache;
import com.ixravel.solosdk.api.models.objects.Concept;

/**
 * Request settings taken from the loaded configuration.
 */
public final class ApiConfig {

    public static final ApiConfig instance = new ApiConfig();

    private ApiConfig() {
    }

    /** The id of the current concept, or null before the configuration is loaded. */
    public String getId() {
        Concept concept = AppCache.getInstance().getConcept();
        return concept != null ? concept.getId() : null;
    }
}
