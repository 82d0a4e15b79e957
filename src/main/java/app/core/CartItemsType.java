/*
 * Gson list-of-items token used by findMatchingCartItem to load the cart.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class CartItemsType extends TypeToken<ArrayList<MenuItem>> {
}
