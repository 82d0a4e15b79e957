/*
 * Handles two buttons on the order type fragment. Type 0 starts location updates, and any other
 * type opens the address screen. That screen is launched through the fragment's settings result
 * launcher, so its result returns to the fragment. It opens with fromCart set to false and the
 * app's transition animations.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.core.ActivityTransitions;

import com.ixravel.order.views.AddressActivity;
import com.ixravel.order.views.OrderTypeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeClickListener implements View.OnClickListener {

    private final int type;
    private final OrderTypeFragment fragment;

    public OrderTypeClickListener(OrderTypeFragment fragment, int i) {
        type = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(type) {
            case 0: {
                OrderTypeFragment fragment = this.fragment;
                int i = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requestLocationUpdates();
                break;
            }
            default: {
                OrderTypeFragment fragment = this.fragment;
                int i = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                try {
                    Activity activity = fragment.getActivity();
                    // Nothing opens when the fragment has no activity. Any exception during the
                    // launch is printed and swallowed, so the click simply has no effect.
                    if (activity != null) {
                        Intent intent = new Intent(activity, AddressActivity.class);
                        intent.putExtra("fromCart", false);
                        fragment.getSettingsResultLauncher().launch(intent);
                        // The transition override follows the launch so that it applies to this
                        // screen change.
                        activity.overridePendingTransition(
                                ActivityTransitions.enterAnimation(), ActivityTransitions.exitAnimation()
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
