/*
 * Gson type token for the favourite or pending menu item.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class FavoriteMenuItemType extends TypeToken<MenuItem> {
}
