/*
 * Directions from the popular-now screen to the cart. They carry the same two flags under the same
 * argument keys as the home-to-cart action, but use their own action id. The flags alone define
 * equality and hashing.
 */
package app.menu2;

import android.os.Bundle;

import com.tazaj.tazaapp.R;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionPopularNowToCart
  implements NavDirections
{
  public final int actionId = R.id.action_popular_now_to_cart;
  public final boolean isBranchPreselected;
  public final boolean isFromPromotions;
  
  /**
   * The no-argument form leaves both flags false.
   */
  public ActionPopularNowToCart()
  {
    this(false, false);
  }
  
  public ActionPopularNowToCart(boolean paramBoolean1, boolean paramBoolean2)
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
    Bundle localBundle = new Bundle();
    // The keys equal the field names and match those written by ActionHomeToCart.
    localBundle.putBoolean("isBranchPreselected", isBranchPreselected);
    localBundle.putBoolean("isFromPromotions", isFromPromotions);
    return localBundle;
  }
  
  @Override
  @NotNull
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("ActionPopularNowToCart(isBranchPreselected=");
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
    if (!( ActionPopularNowToCart .class.isInstance(paramObject))) {
      return false;
    }
    ActionPopularNowToCart localAction = ( ActionPopularNowToCart ) paramObject;
    if (isBranchPreselected != localAction.isBranchPreselected) {
      return false;
    }
    return isFromPromotions == localAction.isFromPromotions;
  }
  
  @Override
  public final int hashCode()
  {
    // Encodes the pair as 31*a+b with each flag counted as 0 or 1, which gives 0, 1, 31 or 32, one
    // value per combination.
    return ((isBranchPreselected ? 1 : 0) * 31) + (isFromPromotions ? 1 : 0);
  }
}
