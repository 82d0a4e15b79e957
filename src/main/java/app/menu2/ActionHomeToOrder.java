/*
 * Navigation directions from home to an order screen, carrying the order id as the single
 * argument. The Navigation library reads getActionId and getArguments, and equals and hashCode
 * make two instances with the same id interchangeable.
 */
package app.menu2;

import android.os.Bundle;

import com.tazaj.tazaapp.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionHomeToOrder
  implements NavDirections
{
  public final int actionId = R.id.action_home_to_order;
  @NotNull
  public final String orderId;
  
  public ActionHomeToOrder(@NotNull String paramString)
  {
    orderId = paramString;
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
    // The id is stored under the key order_id, not under the field name.
    localBundle.putString("order_id", orderId);
    return localBundle;
  }
  
  @Override
  @NotNull
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("ActionHomeToOrder(orderId=");
    localStringBuilder.append(orderId);
    localStringBuilder.append(')');
    return localStringBuilder.toString();
  }
  
  @Override
  public final boolean equals(@Nullable Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!( ActionHomeToOrder .class.isInstance(paramObject))) {
      return false;
    }
    ActionHomeToOrder localAction = ( ActionHomeToOrder )paramObject;
    return Intrinsics.areEqual(orderId, localAction.orderId);
  }
  
  @Override
  public final int hashCode()
  {
    // Dereferences orderId directly, so a null id passes equals but throws a NullPointerException
    // here.
    return orderId.hashCode();
  }
}
