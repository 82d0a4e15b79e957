/*
 * Gson type token for the coupon menu item stored as JSON.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class CouponMenuItemType extends TypeToken<MenuItem> {
}
