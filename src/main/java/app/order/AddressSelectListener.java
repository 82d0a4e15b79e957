/*
 * Handles a dialog where the user confirms a saved address on the order type screen. It empties
 * the cart and highlights the address through the map presenter. It then switches the order type
 * to delivery and passes the address to the fragment, marking the fragment as loaded at the end.
 */
package app.order;

import android.content.DialogInterface;

import app.core.AppCache;
import ordermap.OrderMapPresenter;

import kotlin.text.StringsKt;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AddressSelectListener implements DialogInterface.OnClickListener {

    private final Address address;
    private final OrderTypeFragment fragment;

    public AddressSelectListener(OrderTypeFragment fragment, Address address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonIndex) {
        OrderTypeFragment fragment = this.fragment;
        Address address = this.address;
        int i = OrderTypeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(address, "$address");

        // The cart is replaced with a new empty list before the order type changes to delivery.
        AppCache.getInstance().setCartMenuItems(new ArrayList<>());

        // An unset orderPresenter throws, so nothing after this point runs and the order type
        // stays unchanged.
        OrderMapPresenter orderMapView = fragment.orderPresenter;
        if (orderMapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
            throw null;
        }
        orderMapView.highlightAddress(address);

        String label = address.getAttributes().getLabel();

        AppCache.getInstance().setOrderType(OrderType.DELIVERY);

        // A label counts as set only if it is non-null, non-empty and not the text "null" in any
        // letter case. Labelled addresses go to onAddressChosen and the rest go to onAddressSaved,
        // both called with true.
        if (label != null && !StringsKt.equals(label, "null", true) && (label.length() > 0)) {
            fragment.onAddressChosen(address, true);
        } else {
            fragment.onAddressSaved(address, true);
        }
        fragment.isLoaded = true;
    }
}
