/*
 * Brings the order type fragment's branch lists, map markers and order type back in line after its
 * branch lists have been filled. The fragment's marker list is the state this code replaces: the
 * old markers are taken off the map before the list is emptied, so none stay drawn without a
 * reference.
 */
package k4;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;

import app.core.AppCache;
import app.core.ViewUtils;

/**
 * Shows freshly loaded branches on the order type screen (type 3): refreshes both branch lists,
 * puts one marker per listed branch on the map (titled with its list position), re-applies the
 * order type and closes the loading dialog.
 */
public final class StoresRunnable implements Runnable {
    private final OrderTypeFragment fragment;
    private final ArrayList<Store> pickupStores;
    private final ArrayList<Store> curbsideStores;
    private final int type;

    public StoresRunnable(OrderTypeFragment fragment, ArrayList<Store> pickupStores, ArrayList<Store> curbsideStores, int type) {
        this.fragment = fragment;
        this.pickupStores = pickupStores;
        this.curbsideStores = curbsideStores;
        this.type = type;
    }

    @Override
    public void run() {
        // A detached fragment has no activity; returning here skips everything, including closing
        // the dialogs.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (fragment.getPickupStoresAdapter() != null) {
            fragment.getPickupStoresAdapter().notifyDataSetChanged();
        }
        if (fragment.getDineInStoresAdapter() != null) {
            fragment.getDineInStoresAdapter().notifyDataSetChanged();
        }
        for (Marker marker : fragment.getStoreMarkers()) {
            if (marker != null) {
                marker.remove();
            }
        }
        fragment.getStoreMarkers().clear();
        // Dine-in mode takes the presenter's dine-in list; any other mode uses the pickup list
        // passed in.
        ArrayList<Store> stores = fragment.isDineIn() ? fragment.orderPresenter.getDineInStores() : pickupStores;
        // Without a map no markers are added, though the old ones were already cleared.
        if (fragment.getMap() != null) {
            for (int i = 0; i < stores.size(); i++) {
                Store store = stores.get(i);
                Marker marker = fragment.getMap().addMarker(new MarkerOptions()
                        .position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()))
                        .title(String.valueOf(i))
                        .icon(ViewUtils.bitmapDescriptorFromVector(activity, R.drawable.marker_store_unselected)));
                fragment.getStoreMarkers().add(marker);
            }
        }
        // The fragment's own order type wins; the cached one is used only when the fragment has
        // none.
        fragment.selectOrderType(fragment.getOrderType() != null ? fragment.getOrderType() : AppCache.getInstance().getOrderType());
        fragment.dismissDialogs();
    }
}
