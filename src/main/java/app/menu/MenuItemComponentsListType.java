/*
 * Gson type token that captures ArrayList<MenuItemComponents> so component lists deserialize with
 * their element type.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;

import java.util.ArrayList;

class MenuItemComponentsListType extends TypeToken<ArrayList<MenuItemComponents>> {

  public MenuItemComponentsListType() {
  }
}
