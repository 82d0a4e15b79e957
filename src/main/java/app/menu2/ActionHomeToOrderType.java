/*
 * Navigation directions from home to the order-type screen, carrying two flags and an optional
 * store id. The Navigation library reads getActionId and getArguments. All three values take part
 * in equals and hashCode, so instances behave as value objects.
 */
package app.menu2;

import android.os.Bundle;

import com.tazaj.tazaapp.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionHomeToOrderType
  implements NavDirections
{
  public final int actionId = R.id.action_home_to_order_type;
  public final boolean fromCart;
  public final boolean checkout;
  
  @Nullable
  public final String storeId;
  
  /**
   * Defaults are both flags false and no store id.
   */
  public ActionHomeToOrderType()
  {
    this(false, false, null);
  }
  
  public ActionHomeToOrderType(boolean paramBoolean1, boolean paramBoolean2, @Nullable String paramString)
  {
    fromCart = paramBoolean1;
    checkout = paramBoolean2;
    storeId = paramString;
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
    localBundle.putBoolean("fromCart", fromCart);
    localBundle.putBoolean("checkout", checkout);
    // A null storeId is still written, so the key is present in the Bundle with a null value.
    localBundle.putString("storeId", storeId);
    return localBundle;
  }
  
  @Override
  @NotNull
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("ActionHomeToOrderType(fromCart=");
    localStringBuilder.append(fromCart);
    localStringBuilder.append(", checkout=");
    localStringBuilder.append(checkout);
    localStringBuilder.append(", storeId=");
    localStringBuilder.append(storeId);
    localStringBuilder.append(')');
    return localStringBuilder.toString();
  }
  
  @Override
  public final boolean equals(@Nullable Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!( ActionHomeToOrderType .class.isInstance(paramObject))) {
      return false;
    }
    ActionHomeToOrderType localAction = ( ActionHomeToOrderType ) paramObject;
    if (fromCart != localAction.fromCart) {
      return false;
    }
    if (checkout != localAction.checkout) {
      return false;
    }
    // The flags are compared first as cheap primitives, and the store id comparison treats null on
    // both sides as equal.
    return Intrinsics.areEqual(storeId, localAction.storeId);
  }
  
  @Override
  public final int hashCode()
  {
    // Hashes the fields in declaration order with multiplier 31 and treats a null store id as 0;
    // for example fromCart true, checkout false and no store gives (1*31+0)*31+0 = 961.
    return ((fromCart ? 1 : 0) * 31 + (checkout ? 1 : 0)) * 31 + (storeId == null ? 0 : storeId.hashCode());
  }
}
