/*
 * Gson type token for the stored Application configuration object.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Application;

class ApplicationType extends TypeToken<Application> {
}
