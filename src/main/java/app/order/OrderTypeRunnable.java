/*
 * Runs one of two deferred UI steps for the order type fragment, chosen by the type given at
 * construction. Type 0 collapses the sliding panel. Any other type resets main activity flags when
 * the host is a MainActivity, then finishes or closes when the host is a NavigationActivity. Each
 * host check reads getActivity again and skips its action when the fragment has no activity or the
 * host is another class.
 */
package app.order;

import androidx.fragment.app.FragmentActivity;

import app.binding.OrderTypeFragmentBinding;

import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.order.views.FinishOrCloseAction;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.order.views.ResetMainActivityFlagsAction;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeRunnable implements Runnable {

    private final int type;
    private final OrderTypeFragment fragment;

    public OrderTypeRunnable(OrderTypeFragment fragment, int i) {
        type = i;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch(type) {
            case 0: {
                OrderTypeFragment fragment = this.fragment;
                int i = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A fragment whose binding has not been set throws rather than collapsing the
                // panel.
                OrderTypeFragmentBinding playerBinding = fragment.binding;
                if (playerBinding != null)
                    playerBinding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            default: {
                OrderTypeFragment fragment = this.fragment;
                int i = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // The flag reset is checked before the finish-or-close step, so if both casts
                // succeed it runs first.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    MainActivity mainActivity =
                      (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
                    ResetMainActivityFlagsAction action = new ResetMainActivityFlagsAction(fragment);
                    if (mainActivity != null) {
                        action.invoke(mainActivity);
                    }
                }

                activity = fragment.getActivity();
                if (activity != null) {

                    NavigationActivity navigationActivity =
                      (NavigationActivity) (!(activity instanceof NavigationActivity)
                       ? null
                       : activity);

                    FinishOrCloseAction action = new FinishOrCloseAction(fragment);
                    if (navigationActivity != null) {
                        action.invoke(navigationActivity);
                    }
                }
                break;
            }
        }
    }
}
