package handlers;

import com.google.android.gms.tasks.OnFailureListener;

import app.addresses.picker.AddressPickerPresenterImpl;
import app.core.AppCache;

/**
 * Failure listener of the address picker's Places tasks; kind says which: 11 is a place that could
 * not be fetched, reported as an error.
 */
public final class FailureCallback implements OnFailureListener {

    private final Object target;
    private final int kind;

    public FailureCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 11:
                e.printStackTrace();
                ((AddressPickerPresenterImpl) target).view.showError(AppCache.getInstance().translate("unable_to_save_address"));
                break;
            default:
                break;
        }
    }
}
