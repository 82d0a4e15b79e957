/*
 * Gson type token for the stored SupportedCountry, read back from JSON.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.country.SupportedCountry;

class SupportedCountryType extends TypeToken<SupportedCountry> {
}
