/*
 * Builds the scheduling bottom dialog for checkout and shows it only while the cart tab is
 * current. Invoked with a BaseActivity, it dismisses that activity's dialogs and reads the order
 * store's location, name, image and pickup promised time from AppCache. It fills a ScheduleDialog
 * with them, the order type and a CheckoutCallback. The dialog is stored on the fragment as
 * bottomDialog and made non-cancelable before the navigation id is checked, so the fragment keeps
 * it even when it is not shown.
 */
package app.cart;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.core.AppCache;
import app.schedule.ScheduleDialog;
import app.util.ActivityRunner;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tazaj.tazaapp.R;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class CheckoutLambda extends Lambda implements Function1 {
    public final CartFragment $this_withActivity;

    public CheckoutLambda(CartFragment cartFragment) {
        super(1);
        this.$this_withActivity = cartFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        BaseActivity baseActivity = (BaseActivity) obj;
        baseActivity.dismissDialogs();
        Double lat = AppCache.getInstance().getOrderStore().getAttributes().getLat();
        Double lng = AppCache.getInstance().getOrderStore().getAttributes().getLng();
        String name = AppCache.getInstance().getOrderStore().getAttributes().getName();
        // lat, lng and the pickup delta must be non-null; a null fails these checks and throws
        // before any dialog is built.
        Intrinsics.checkNotNullExpressionValue(lat, "lat");
        double latitude = lat.doubleValue();
        Intrinsics.checkNotNullExpressionValue(lng, "lon");
        LatLng latLng = new LatLng(latitude, lng.doubleValue());
        String image = AppCache.getInstance().getOrderStore().getAttributes().getImage();
        Integer pickup = AppCache.getInstance().getOrderStore().getAttributes().getPromisedTimeDelta().getPickup();
        CartFragment cartFragment = this.$this_withActivity;
        OrderType orderType = AppCache.getInstance().getOrderType();
        Intrinsics.checkNotNullExpressionValue(pickup, "promisedTime");
        int promisedTime = pickup.intValue();
        CheckoutCallback checkoutCallback = new CheckoutCallback(this.$this_withActivity, baseActivity);
        ScheduleDialog scheduleDialog = new ScheduleDialog();
        scheduleDialog.callback = checkoutCallback;
        scheduleDialog.orderType = orderType;
        scheduleDialog.location = latLng;
        scheduleDialog.promisedTime = promisedTime;
        scheduleDialog.storeName = name;
        scheduleDialog.storeImage = image;
        cartFragment.bottomDialog = scheduleDialog;
        DialogFragment bottomDialog = this.$this_withActivity.bottomDialog;
        // setCancelable(false) stops a back press or an outside tap from dismissing the dialog.
        if (bottomDialog != null) {
            bottomDialog.setCancelable(false);
        }
        // Collects the current navigation id from whichever host activity is showing the cart
        Ref.ObjectRef navigationIdRef = new Ref.ObjectRef();
        FragmentActivity activity = this.$this_withActivity.getActivity();
        if (activity != null) {
            // The ref starts with a null element; if neither capture writes to it, the check below
            // fails and the dialog is not shown.
            ActivityRunner.withActivity(activity instanceof MainActivity ? (MainActivity) activity : null, new MainCartIdCapture(navigationIdRef));
        }
        FragmentActivity activity2 = this.$this_withActivity.getActivity();
        if (activity2 != null) {
            ActivityRunner.withActivity(activity2 instanceof NavigationActivity ? (NavigationActivity) activity2 : null, new NavCartIdCapture(navigationIdRef));
        }
        Integer num = (Integer) navigationIdRef.element;
        // For example, a host whose current id is another tab leaves the dialog built and stored
        // but not shown.
        if (num != null && num.intValue() == R.id.nav_cart) {
            DialogFragment bottomDialog2 = this.$this_withActivity.bottomDialog;
            if (bottomDialog2 != null) {
                // The tag is the class's toString, such as class app.schedule.ScheduleDialog,
                // under which the fragment manager records this dialog.
                bottomDialog2.show(baseActivity.getSupportFragmentManager(), ScheduleDialog.class.toString());
            }
        }
        return Unit.INSTANCE;
    }
}
