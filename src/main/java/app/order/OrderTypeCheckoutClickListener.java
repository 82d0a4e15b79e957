/*
 * Click handler shared by two order-type buttons, with the action chosen by actionId. Action 0
 * forwards the click to the binding's add view. Any other value starts curbside ordering: it
 * records the store picked in the pickup adapter as the fragment's current address. It then opens
 * car selection for a logged-in user, or sends a guest to the auth screen after registering
 * OrderTypeCurbsideResultAction to resume when a result comes back. Both paths throw
 * UninitializedPropertyAccessException if the binding or orderPresenter is unset.
 */
package app.order;

import android.os.Bundle;
import android.view.View;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import app.adapter.BranchListAdapter;
import app.binding.OrderTypeFragmentBinding;
import app.core.AppCache;
import app.core.AuthManager;
import ordermap.OrderMapPresenter;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeCheckoutClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 picks the forwarding action and every other value picks the
     * curbside action.
     */
    public final int actionId;
    public final OrderTypeFragment fragment;

    public OrderTypeCheckoutClickListener(OrderTypeFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int position;
        NavAction navAction;
        switch (this.actionId) {
            case 0:
                OrderTypeFragment orderTypeFragment = this.fragment;
                int defaultValue = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
                OrderTypeFragmentBinding playerBinding = orderTypeFragment.binding;
                if (playerBinding != null) {
                    playerBinding.add.performClick();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                OrderTypeFragment orderTypeFragment2 = this.fragment;
                int defaultValue2 = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderTypeFragment2, "this$0");
                // With no adapter the position is -1, which the range check below always rejects.
                BranchListAdapter branchListAdapter = orderTypeFragment2.getPickupStoresAdapter();
                if (branchListAdapter != null) {
                    position = branchListAdapter.position;
                } else {
                    position = -1;
                }
                // The address is cleared first, so it stays empty when the position falls outside
                // the presenter's store list. For example, with 3 stores, position 3 leaves it
                // empty while position 2 uses the third store's id.
                orderTypeFragment2.setCurrentAddress("");
                OrderMapPresenter orderMapView = orderTypeFragment2.orderPresenter;
                if (orderMapView != null) {
                    if (position >= 0 && position < orderMapView.getStores().size()) {
                        OrderMapPresenter orderMapView2 = orderTypeFragment2.orderPresenter;
                        if (orderMapView2 != null) {
                            String id = ((Store) orderMapView2.getStores().get(position)).getId();
                            Intrinsics.checkNotNullExpressionValue(id, "orderPresenter.pickupCur\u2026curbsideStorePosition].id");
                            orderTypeFragment2.setCurrentAddress(id);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                            throw null;
                        }
                    }
                    // The address is already set by now, so both car selection and the later
                    // resumed flow see it.
                    if (AuthManager.getInstance().isLoggedIn()) {
                        orderTypeFragment2.openCurbsideCarSelection();
                    } else {
                        // The listener is registered before navigating, so a result posted under
                        // the empty key reaches OrderTypeCurbsideResultAction. That handler
                        // reselects curbside and may open car selection.
                        androidx.fragment.app.FragmentKt.setFragmentResultListener(orderTypeFragment2, "", new OrderTypeCurbsideResultAction(orderTypeFragment2));
                        AppCache.getInstance().setSigninUsername("");
                        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(orderTypeFragment2);
                        NavDestination destination = navController.getCurrentDestination();
                        // Navigation happens only when the current destination defines the auth
                        // action, its target id is non-zero, and the target is found in the
                        // enclosing graph. That graph is the destination itself if it is a graph,
                        // else its parent. Otherwise the click ends quietly, with the result
                        // listener still registered.
                        if (!(destination == null || (navAction = destination.getAction(R.id.action_order_type_to_auth)) == null)) {
                            Integer num = navAction.getDestinationId();
                            int intValue = num != null ? num.intValue() : 0;
                            NavGraph navGraph = (NavGraph) (!(destination instanceof NavGraph) ? destination.getParent() : destination);
                            if (!(intValue == 0 || navGraph == null || navGraph.findNode(intValue, true) == null)) {
                                // The auth screen gets sign_in and curbside set to true and guest,
                                // history, account and checkout set to false.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("sign_in", true);
                                bundle.putBoolean("guest", false);
                                bundle.putBoolean("history", false);
                                bundle.putBoolean("account", false);
                                bundle.putBoolean("curbside", true);
                                bundle.putBoolean("checkout", false);
                                navController.navigate(R.id.action_order_type_to_auth, bundle, null);
                            }
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                    throw null;
                }
        }
    }
}
