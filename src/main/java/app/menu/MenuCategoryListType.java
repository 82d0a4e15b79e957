/*
 * Gson type token that captures ArrayList<MenuCategory> so category lists deserialize with their
 * element type.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.ArrayList;

class MenuCategoryListType extends TypeToken<ArrayList<MenuCategory>> {
    public MenuCategoryListType() {
    }
}
