/*
 * Gson type token for the stored Integration object, read from JSON.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Integration;

class IntegrationType extends TypeToken<Integration> {
}
