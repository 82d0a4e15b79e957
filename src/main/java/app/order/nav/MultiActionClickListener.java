/*
 * One click handler serves two unrelated buttons, switching on a type code and reinterpreting its
 * three generic fields for each case. Type 0 opens the store's location in a maps app for an
 * order; any other type forwards a menu category and item to a selection callback. The caller must
 * pass objects in the order and types the chosen case casts to, or the click fails with a
 * ClassCastException.
 */
package app.order.nav;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixravel.history.views.OrderFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.Store;

import menu.MenuItemAdapter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Store store = (Store) this.first;
                OrderDetails orderDetails = (OrderDetails) this.second;
                OrderFragment fragment = (OrderFragment) this.third;
                int defaultCount = OrderFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(orderDetails, "$orderDetails");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null store makes the click do nothing, but the order details and fragment must
                // still be non-null, since those checks run first.
                if (store != null) {
                    Intent intent;
                    // The delivery option is matched case-insensitively against "to-go", "pickup"
                    // or a third, escaped option string. Those options show the store pin, and
                    // every other option opens driving directions.
                    if (kotlin.text.StringsKt.equals(orderDetails.getDeliveryOption(), "to-go", true) || kotlin.text.StringsKt.equals(orderDetails.getDeliveryOption(), "pickup", true) || kotlin.text.StringsKt.equals(orderDetails.getDeliveryOption(), "\u0627\u0645\u0633\u0643", true)) {
                        Uri gmmIntentUri = Uri.parse(android.support.v4.media.b_2.newBuilder("geo:")
                                .append(store.getAttributes().getLat().doubleValue()).append(',')
                                .append(store.getAttributes().getLng().doubleValue()).append("?z=16").toString());
                        intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // The geo intent is limited to the Google Maps app package, so no other
                        // app is offered to handle it.
                        intent.setPackage("com.google.android.apps.maps");
                    } else {
                        // Builds a web directions link. For example, a customer at 24.70,46.60
                        // gives origin=24.70,46.60 together with api=1 and travelmode=driving, and
                        // the store coordinates become the destination. No package is set, so the
                        // system picks the handler.
                        Uri gmmDirectionIntent = new Uri.Builder()
                                .scheme("https")
                                .authority("www.google.com")
                                .appendPath("maps")
                                .appendPath("dir")
                                .appendPath("")
                                .appendQueryParameter("api", "1")
                                .appendQueryParameter("travelmode", "driving")
                                .appendQueryParameter("origin", orderDetails.getCustomerLat() + "," + orderDetails.getCustomerLng())
                                .appendQueryParameter("destination", store.getAttributes().getLat().doubleValue() + "," + store.getAttributes().getLng())
                                .build();
                        intent = new Intent(Intent.ACTION_VIEW, gmmDirectionIntent);
                    }
                    fragment.startActivity(intent);
                }
                break;
            }
            default: {
                // Every type other than 0 lands here. First is the callback, second the category
                // and third the item, and all three must be non-null.
                Function2 onSelect = (Function2) this.first;
                MenuCategory menuCategory = (MenuCategory) this.second;
                MenuItem menuItem = (MenuItem) this.third;
                int defaultIndex = MenuItemAdapter.ItemViewHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(onSelect, "$onSelect");
                Intrinsics.checkNotNullParameter(menuCategory, "$menuCategory");
                Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
                onSelect.invoke(menuCategory, menuItem);
                break;
            }
        }
    }
}
