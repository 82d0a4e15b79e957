/*
 * Fragment-side callback that serves three events: the map's load, a permission answer and an
 * activity result. kind decides how onActivityResult reads its argument: 21 treats it as a Boolean
 * permission answer, and any other value as an ActivityResult. onMapLoaded moves the camera to a
 * fixed point, asks for the location, and runs SetStatusBarAlphaAction on the host activity.
 */
package app.order;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;

import app.util.ActivityRunner;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.GoogleMap;

public final class OrderTypeLocationCallback<T> implements ActivityResultCallback<T>, GoogleMap.OnMapLoadedCallback {
    public final OrderTypeFragment fragment;
    /** 21 when it receives the location permission answer (a Boolean); 0 otherwise. */
    public int kind;

    public OrderTypeLocationCallback(OrderTypeFragment orderTypeFragment) {
        this.fragment = orderTypeFragment;
    }

    /**
     * The one-argument constructor leaves kind at 0, which selects the ActivityResult path.
     */
    public OrderTypeLocationCallback(OrderTypeFragment orderTypeFragment, int kind) {
        this.fragment = orderTypeFragment;
        this.kind = kind;
    }

    @Override
    public final void onMapLoaded() {
        OrderTypeFragment orderTypeFragment = this.fragment;
        int defaultValue = OrderTypeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
        GoogleMap googleMap = orderTypeFragment.getMap();
        if (googleMap != null) {
            // The camera is moved to a fixed point at zoom 15 before requestLocation runs, so the
            // map has a view while the location is pending. If there is no map yet, only the
            // camera move is skipped.
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(24.7193534, 46.4861749), 15.0F));
        }
        orderTypeFragment.requestLocation();
        FragmentActivity activity = orderTypeFragment.getActivity();
        if (activity != null) {
            // A host that is not a BaseActivity is passed to withActivity as null.
            ActivityRunner.withActivity((BaseActivity) (!(activity instanceof BaseActivity) ? null : activity),
                    new com.ixravel.order.views.SetStatusBarAlphaAction(orderTypeFragment));
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        OrderTypeFragment orderTypeFragment = this.fragment;
        if (kind == 21) {
            // A denial still acts, by checking the location settings again.
            if (Boolean.TRUE.equals(obj)) {
                orderTypeFragment.requestLocation();
            } else {
                orderTypeFragment.requestLocationUpdates();
            }
            return;
        }
        // Any kind other than 21 expects an ActivityResult. Only RESULT_OK (-1) switches to
        // curbside and proceeds; a cancelled or null result does nothing.
        ActivityResult result = (ActivityResult) obj;
        int defaultValue = OrderTypeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
        if (result != null && result.getResultCode() == -1) {
            orderTypeFragment.selectOrderType(OrderType.CURBSIDE);
            orderTypeFragment.proceedWithCurbside();
        }
    }
}
