/*
 * Gson token for the menu-category map: string keys, each holding a category paired with a string
 * set.
 */
package app.core;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.HashMap;
import java.util.Set;

class MenuCategoriesType extends TypeToken<HashMap<String, Pair<MenuCategory, Set<String>>>> {
}
