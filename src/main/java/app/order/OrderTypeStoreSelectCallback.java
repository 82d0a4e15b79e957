/*
 * Handles taps on store markers on the order-type map, and re-requests the location when a
 * launched activity returns. A marker's title is parsed as the store's position. Tapping the store
 * already selected in the current mode's adapter (pickup or dine-in) calls selectStore. Any other
 * store is fetched from the presenter and passed to onStoreSelected.
 */
package app.order;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.Store;

import app.adapter.BranchListAdapter;
import ordermap.OrderMapPresenter;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class OrderTypeStoreSelectCallback implements ActivityResultCallback<ActivityResult>, GoogleMap.OnMarkerClickListener {
    public final OrderTypeFragment fragment;

    public OrderTypeStoreSelectCallback(OrderTypeFragment orderTypeFragment) {
        this.fragment = orderTypeFragment;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        OrderTypeFragment orderTypeFragment = this.fragment;
        int defaultValue = OrderTypeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
        try {
            // A null or empty title is ignored. A non-numeric title throws NumberFormatException,
            // which is caught and printed, so the tap does nothing.
            if (marker.getTitle() != null) {
                String markerId = marker.getTitle();
                if (markerId != null && markerId.length() != 0) {
                    String markerId2 = marker.getTitle();
                    int position;
                    if (markerId2 != null) {
                        position = Integer.parseInt(markerId2);
                    } else {
                        position = 0;
                    }
                    BranchListAdapter pickupAdapter = orderTypeFragment.getPickupStoresAdapter();
                    // If the current mode's adapter already has this position selected, selectStore
                    // opens the directions to it. Otherwise the store is looked up and selected.
                    if (!(orderTypeFragment.isPickup() && pickupAdapter != null && pickupAdapter.position == position)) {
                        BranchListAdapter curbsideAdapter = orderTypeFragment.getDineInStoresAdapter();
                        if (!(!orderTypeFragment.isPickup() && curbsideAdapter != null && curbsideAdapter.position == position)) {
                            OrderMapPresenter orderMapView = orderTypeFragment.orderPresenter;
                            if (orderMapView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                                throw null;
                            }
                            // The first argument asks for the non-pickup list when not in pickup
                            // mode; a null store is ignored.
                            Store store = orderMapView.getStore(!orderTypeFragment.isPickup(), position);
                            if (store != null) {
                                orderTypeFragment.onStoreSelected(position, store, true);
                            }
                            return false;
                        }
                    }
                    // The marker belongs to the store that is already selected
                    orderTypeFragment.selectStore(true, position);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Returning false on every path leaves the map's default marker handling in place.
        return false;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        OrderTypeFragment orderTypeFragment = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        int defaultValue = OrderTypeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
        // The result code is ignored, so any return, including a cancel, triggers requestLocation.
        orderTypeFragment.requestLocation();
    }
}
