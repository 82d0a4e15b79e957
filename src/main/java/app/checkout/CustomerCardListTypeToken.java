/*
 * Captures List<CustomerCard> as a generic type so that Gson can parse the saved-card array in
 * CustomerCardsCallback.
 */
package app.checkout;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

// Required for GSON type deduction
class CustomerCardListTypeToken extends TypeToken<List<CustomerCard>> {
  public CustomerCardListTypeToken() {}
}
