/*
 * Gson type token that captures ArrayList<MenuItem>; it matches MenuItemListType in the type it
 * yields.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemPopularListType extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemPopularListType() {
    }
}
