/*
 * Click handler for two order-screen buttons, chosen by a type code. Type 0 dials the number shown
 * in the footnote hint when it passes PriceFormatter2.isValidNumber. Every other type records a
 * cancel_order analytics event and opens a fresh CancelOrderDialog.
 */
package app.order.nav;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ixravel.history.views.CancelOrderDialog;
import com.ixravel.history.views.OrderFragment;

import analytics.AnalyticsManager;

import app.binding.DashboardBinding;

import app.core.PriceFormatter2;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import kotlin.jvm.internal.Intrinsics;

public final class OrderActionClickListener implements View.OnClickListener {

    public final int type;
    public final OrderFragment fragment;

    public OrderActionClickListener(OrderFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                OrderFragment fragment = this.fragment;
                int defaultCount = OrderFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                DashboardBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The number is read from the label at click time, so it reflects what the screen
                // currently shows; invalid text makes the click a no-op.
                String textFromView = binding.footnoteHint.getText().toString();
                if (PriceFormatter2.isValidNumber(textFromView)) {
                    fragment.callNumber(textFromView);
                }
                break;
            }
            default: {
                OrderFragment fragment = this.fragment;
                int defaultCount = OrderFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // The event is sent only when analytics is enabled in the app config, the Mixpanel
                // instance exists and the user has not opted out.
                if (config.AppConfig.isAnalyticsEnabled()) {
                    MixpanelAPI analyticsTracker = AnalyticsManager.mixpanel;
                    if (analyticsTracker != null && !analyticsTracker.hasOptedOutTracking()) {
                        analyticsTracker.track("cancel_order", null);
                    }
                }
                // fragment.orderAdapter holds the last cancel dialog. Dismissing it first keeps
                // repeated clicks from stacking dialogs, and the new dialog replaces it so the
                // next click can dismiss that one in turn.
                DialogFragment previousDialog = fragment.orderAdapter;
                if (previousDialog != null) {
                    previousDialog.dismiss();
                }
                CancelOrderDialog cancelDialog = new CancelOrderDialog();
                fragment.orderAdapter = cancelDialog;
                cancelDialog.show(fragment.getChildFragmentManager(), null);
                break;
            }
        }
    }
}
