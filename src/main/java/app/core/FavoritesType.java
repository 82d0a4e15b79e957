/*
 * Gson token that reads the favourites JSON array as a string set.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class FavoritesType extends TypeToken<Set<String>> {
}
