/*
 * Carries a digital coupon string as the single navigation argument for the home-to-digital-coupon
 * action. The Navigation library reads it through getActionId and getArguments. Equality and
 * hashing depend only on the coupon string.
 */
package app.menu2;

import android.os.Bundle;

import com.tazaj.tazaapp.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionHomeToDigitalCoupon
  implements NavDirections
{
  public final int actionId = R.id.action_home_to_digital_coupon;
  @NotNull
  public final String digitalCoupon;
  
  public ActionHomeToDigitalCoupon(@NotNull String paramString)
  {
    digitalCoupon = paramString;
  }
  
  @Override
  public final int getActionId()
  {
    return actionId;
  }
  
  @Override
  @NotNull
  public final Bundle getArguments()
  {
    Bundle localBundle = new Bundle();
    // The coupon is stored under the key digital_coupon rather than under the field name.
    localBundle.putString("digital_coupon", digitalCoupon);
    return localBundle;
  }
  
  @Override
  @NotNull
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("ActionHomeToDigitalCoupon(digitalCoupon=");
    localStringBuilder.append(digitalCoupon);
    localStringBuilder.append(')');
    return localStringBuilder.toString();
  }
  
  @Override
  public final boolean equals(@Nullable Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!( ActionHomeToDigitalCoupon .class.isInstance(paramObject))) {
      return false;
    }
    ActionHomeToDigitalCoupon localAction = ( ActionHomeToDigitalCoupon ) paramObject;
    // Intrinsics.areEqual accepts nulls on either side, but hashCode below dereferences the field,
    // so the coupon must be non-null as annotated.
    return Intrinsics.areEqual(digitalCoupon, localAction.digitalCoupon);
  }
  
  @Override
  public final int hashCode()
  {
    return digitalCoupon.hashCode();
  }
}
