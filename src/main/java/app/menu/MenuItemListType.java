/*
 * Gson type token that captures ArrayList<MenuItem> so item lists deserialize with their element
 * type.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemListType extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemListType() {
    }
}
