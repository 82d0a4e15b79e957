/*
 * Gson list-of-items token used when getCartItemCount parses the cart.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class CartItemsListType extends TypeToken<ArrayList<MenuItem>> {
}
