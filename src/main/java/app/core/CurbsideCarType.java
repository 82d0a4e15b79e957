/*
 * Gson type token for the curbside customer car stored as JSON.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

class CurbsideCarType extends TypeToken<CustomerCar> {
}
