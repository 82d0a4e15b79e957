/*
 * Builds and shows the bookmark-address dialog for one captured address when called with the
 * hosting BaseActivity, as a Kotlin one-argument function. The fragment's orderPresenter must
 * already be set. The dialog gets that presenter plus a BookmarkAddressListener tied to the
 * activity, the address and the fragment. If the presenter is missing, an
 * UninitializedPropertyAccessException is thrown and no dialog is made.
 */
package app.order;

import androidx.fragment.app.DialogFragment;

import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.BookmarkAddressDialogFragment;
import com.ixravel.order.views.BookmarkAddressListener;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.Address;

import ordermap.OrderMapPresenter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class OrderTypeBookmarkDialogAction extends Lambda implements Function1 {
    public final OrderTypeFragment fragment;
    public final Address $address;

    public OrderTypeBookmarkDialogAction(OrderTypeFragment orderTypeFragment, Address address) {
        super(1);
        this.fragment = orderTypeFragment;
        this.$address = address;
    }

    /**
     * The argument must be a non-null BaseActivity, or the check or the cast throws; on success
     * the result is always Unit.
     */
    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        OrderTypeFragment orderTypeFragment = this.fragment;
        OrderMapPresenter orderMapView = orderTypeFragment.orderPresenter;
        if (orderMapView != null) {
            BookmarkAddressListener bookmarkAddressListener = new BookmarkAddressListener(baseActivity, this.$address, orderTypeFragment);
            BookmarkAddressDialogFragment bookmarkAddressDialogFragment = new BookmarkAddressDialogFragment();
            bookmarkAddressDialogFragment.presenter = orderMapView;
            bookmarkAddressDialogFragment.listener = bookmarkAddressListener;
            // The new dialog is stored on the fragment before it is shown, so the fragment keeps a
            // handle to it. It is then read back from that field and shown under the tag
            // BookmarkAddressDialogFragment.
            orderTypeFragment.bookmarkAddressDialog = bookmarkAddressDialogFragment;
            DialogFragment dialogFragment = this.fragment.bookmarkAddressDialog;
            if (dialogFragment != null) {
                dialogFragment.show(baseActivity.getSupportFragmentManager(), "BookmarkAddressDialogFragment");
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
        throw null;
    }
}
