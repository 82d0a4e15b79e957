/*
 * Describes the navigation from the home screen to the cart for the androidx Navigation library.
 * getActionId supplies the action to follow and getArguments packs the two flags into a Bundle for
 * the destination. Instances are immutable value objects, so equals and hashCode work from the
 * flags alone.
 */
package app.menu2;

import android.os.Bundle;

import com.tazaj.tazaapp.R;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionHomeToCart
  implements NavDirections
{
  public final int actionId = R.id.action_home_to_cart;
  public final boolean isBranchPreselected;
  public final boolean isFromPromotions;
  
  /**
   * Both flags default to false when the caller has nothing to set.
   */
  public ActionHomeToCart()
  {
    this(false, false);
  }
  
  public ActionHomeToCart(boolean paramBoolean1, boolean paramBoolean2)
  {
    isBranchPreselected = paramBoolean1;
    isFromPromotions = paramBoolean2;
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
    // A fresh Bundle is built on every call, and each flag is stored under a key equal to its
    // field name.
    Bundle localBundle = new Bundle();
    localBundle.putBoolean("isBranchPreselected", isBranchPreselected);
    localBundle.putBoolean("isFromPromotions", isFromPromotions);
    return localBundle;
  }
  
  @Override
  @NotNull
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("ActionHomeToCart(isBranchPreselected=");
    localStringBuilder.append(isBranchPreselected);
    localStringBuilder.append(", isFromPromotions=");
    localStringBuilder.append(isFromPromotions);
    localStringBuilder.append(')');
    return localStringBuilder.toString();
  }
  
  @Override
  public final boolean equals(@Nullable Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!( ActionHomeToCart .class.isInstance(paramObject))) {
      return false;
    }
    ActionHomeToCart localAction = ( ActionHomeToCart ) paramObject;
    if (isBranchPreselected != localAction.isBranchPreselected) {
      return false;
    }
    return isFromPromotions == localAction.isFromPromotions;
  }
  
  @Override
  public final int hashCode()
  {
    // Each of the four flag combinations maps to a distinct value: false,false is 0, false,true is
    // 1, true,false is 31 and true,true is 32.
    return ((isBranchPreselected ? 1 : 0) * 31) + (isFromPromotions ? 1 : 0);
  }
}
