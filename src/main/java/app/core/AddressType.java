/*
 * Gson type token for reading a stored Address back from JSON.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Address;

class AddressType extends TypeToken<Address> {
}
