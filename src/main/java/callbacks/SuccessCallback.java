package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import app.addresses.picker.AddressPickerPresenterImpl;

/**
 * Success listener of the address picker's Places tasks; kind says which: 15 is a fetched place,
 * shown by the picker's view.
 */
public final class SuccessCallback implements OnSuccessListener<Object> {

    private final Object target;
    private final int kind;

    public SuccessCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 15:
                ((AddressPickerPresenterImpl) target).view.showPlace(((FetchPlaceResponse) result).getPlace());
                break;
            default:
                break;
        }
    }
}
