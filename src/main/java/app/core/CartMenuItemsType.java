/*
 * Gson list-of-items token for the cart and the offer items.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class CartMenuItemsType extends TypeToken<ArrayList<MenuItem>> {
}
