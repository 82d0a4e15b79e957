/*
 * Gson token that reads the supported card types as a string set.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class SupportCardTypesType extends TypeToken<Set<String>> {
}
