/*
 * Gson type token for the order store saved as JSON.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Store;

class StoreType extends TypeToken<Store> {
}
