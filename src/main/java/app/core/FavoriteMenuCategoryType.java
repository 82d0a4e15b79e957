/*
 * Gson type token for the favourite or pending menu category.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

class FavoriteMenuCategoryType extends TypeToken<MenuCategory> {
}
