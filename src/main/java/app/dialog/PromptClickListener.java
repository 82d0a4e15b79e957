/*
 * Handles a dialog prompt button, chosen by type code. Code 0 does nothing, and code 1 resets
 * cached data, then either reloads order types or continues the order on an order-type fragment.
 * Any other code runs the splash screen's rooted-device check.
 */
package app.dialog;

import android.content.DialogInterface;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.splash.SplashActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.core.AppCache;
import app.core.CacheHelper;

public final class PromptClickListener implements DialogInterface.OnClickListener {
  public final int type;
  public final Object target;

  public PromptClickListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (type) {
      case 0:
        break;
      case 1:
      {
        OrderTypeFragment fragment = (OrderTypeFragment) target;
        // The store id is read before CacheHelper.reset so it can be compared with the value after
        // the reset.
        String storeId = AppCache.getInstance().getStoreId();
        CacheHelper.reset();
        // Reload only when the stored value changed after the reset
        if (!Objects.equals(storeId, AppCache.getInstance().getStoreId())) {
          // A changed store empties the cart and sets storeChanged before order types are reloaded
          // with a null argument.
          AppCache.getInstance().setCartItems(new ArrayList<>());
          fragment.showLoadingDialog();
          fragment.storeChanged = true;
          fragment.orderPresenter.loadOrderTypes(null);
        } else {
          fragment.storeChanged = false;
          fragment.continueOrder();
        }
        break;
      }
      default:
      {
        ((SplashActivity) target).checkRootedDevice();
        break;
      }
    }
  }

}
