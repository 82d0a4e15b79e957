/*
 * Gson type token for reading the stored CouponToAdd object back.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.promotions.data.CouponToAdd;

class CouponToAddType extends TypeToken<CouponToAdd> {
}
