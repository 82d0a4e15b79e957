/*
 * Applies address changes to the order type screen on the UI thread. Type 11 takes an Address: it
 * writes its line into the location field, shows the delivery note only when it has one, and
 * refreshes both address lists. Any other type takes a String address and hands it to a
 * TrackDeliveryAddressAction, run against the fragment's hosting activity.
 */
package w2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.order.views.TrackDeliveryAddressAction;
import com.ixravel.solosdk.api.models.objects.Address;

/**
 * Address updates of the order type screen, run on the UI thread. Type 11 shows the new delivery
 * address (line and note) and refreshes the lists; type 12 records the chosen delivery address
 * and leaves the screen.
 */
public final class AddressRunnable implements Runnable {
    private final OrderTypeFragment fragment;
    /**
     * Its runtime type depends on type: an Address for 11, otherwise a String.
     */
    private final Object address;
    private final int type;

    public AddressRunnable(OrderTypeFragment fragment, Object address, int type) {
        this.fragment = fragment;
        this.address = address;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 11: {
                Address address = (Address) this.address;
                // A null address leaves the text fields as they are, but the lists below are still
                // refreshed.
                if (address != null) {
                    fragment.binding.orderTypeLocation.setText(address.getAttributes().getLine1());
                    String note = address.getAttributes().getInstructions();
                    if (note != null && !note.isEmpty()) {
                        fragment.binding.orderTypeNote.setText(note);
                        fragment.binding.orderTypeNoteContainer.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or missing note hides the whole note container, so a note from
                        // a previous address does not stay on screen.
                        fragment.binding.orderTypeNoteContainer.setVisibility(View.GONE);
                    }
                }
                if (fragment.getBookmarkedAddressesAdapter() != null) {
                    fragment.getBookmarkedAddressesAdapter().notifyDataSetChanged();
                }
                if (fragment.getOtherAddressesAdapter() != null) {
                    fragment.getOtherAddressesAdapter().notifyDataSetChanged();
                }
                break;
            }
            // Every type other than 11 lands here, not only 12, and the address is cast to String.
            default: {
                FragmentActivity activity = fragment.getActivity();
                // A fragment with no activity, or one hosted by an activity that is not a
                // BaseActivity, gets no action.
                if (activity instanceof BaseActivity) {
                    new TrackDeliveryAddressAction((String) address, fragment).invoke((BaseActivity) activity);
                }
                break;
            }
        }
    }
}
