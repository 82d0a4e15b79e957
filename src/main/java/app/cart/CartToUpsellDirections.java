/*
 * Navigation action from the cart to the upsell screen, carrying a scheduled flag, a nullable
 * selected date and day, and a total price. getArguments copies all four into a new Bundle under
 * their field names. equals, hashCode and toString cover the same four fields, so directions with
 * equal values behave as equal keys.
 */
package app.cart;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tazaj.tazaapp.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CartToUpsellDirections implements NavDirections {
   public final boolean isScheduled;
   @Nullable
   public final String goodSelectedDate;
   @Nullable
   public final String goodDaySelected;
   public final float totalPrice;
   public final int actionId;

   public CartToUpsellDirections(boolean isScheduled, @Nullable String goodSelectedDate, @Nullable String goodDaySelected, float totalPrice) {
      this.isScheduled = isScheduled;
      this.goodSelectedDate = goodSelectedDate;
      this.goodDaySelected = goodDaySelected;
      this.totalPrice = totalPrice;
      this.actionId = R.id.action_cart_to_upsell;
   }

   public CartToUpsellDirections() {
      // The no-argument form means unscheduled, with no date or day and a total price of 0.
      this(false, (String)null, (String)null, 0.0F);
   }

   @Override
   public final int getActionId() {
      return this.actionId;
   }

   @NotNull
   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putBoolean("isScheduled", this.isScheduled);
      // putString accepts null, so a missing date or day is stored as a null value under its key.
      bundle.putString("goodSelectedDate", this.goodSelectedDate);
      bundle.putString("goodDaySelected", this.goodDaySelected);
      bundle.putFloat("totalPrice", this.totalPrice);
      return bundle;
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof CartToUpsellDirections) {
            CartToUpsellDirections directions = (CartToUpsellDirections)other;
            // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0,
            // which agrees with Float.hashCode.
            if (this.isScheduled == directions.isScheduled && Objects.equals(this.goodSelectedDate, directions.goodSelectedDate) && Objects.equals(this.goodDaySelected, directions.goodDaySelected) && Float.compare(this.totalPrice, directions.totalPrice) == 0) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fields in declaration order with multiplier 31: ((b*31 + date)*31 + day)*31 +
      // price, where b is 1 or 0 and a null string hashes to 0. For example, unscheduled with both
      // strings null gives Float.hashCode(totalPrice).
      int scheduledHash = this.isScheduled ? 1 : 0;
      int dayHash = 0;
      int result = scheduledHash;
      if (scheduledHash != 0) {
         result = 1;
      }

      int hash = result * 31;
      String value = this.goodSelectedDate;
      int dateHash;
      if (value != null) {
         dateHash = value.hashCode();
      } else {
         dateHash = 0;
      }

      hash = (hash + dateHash) * 31;
      value = this.goodDaySelected;
      if (value != null) {
         dayHash = value.hashCode();
      }

      return (hash + dayHash) * 31 + Float.hashCode(this.totalPrice);
   }

   @NotNull
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionCartToUpsell(isScheduled=");
      builder.append(this.isScheduled);
      builder.append(", goodSelectedDate=");
      builder.append(this.goodSelectedDate);
      builder.append(", goodDaySelected=");
      builder.append(this.goodDaySelected);
      builder.append(", totalPrice=");
      builder.append(this.totalPrice);
      builder.append(")");
      return builder.toString();
   }
}
