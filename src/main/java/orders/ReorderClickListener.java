/*
 * Starts a reorder of a past order from its history row. In menu-only mode it stops at a message.
 * Otherwise it shows a loading dialog, for which the row's context must be a BaseActivity, may
 * record an analytics event, and asks the presenter to load the order.
 */
package orders;

import android.view.View;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import com.ixravel.base.BaseActivity;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

import analytics.AnalyticsManager;

import app.core.AppCache;

import config.AppConfig;

public final class ReorderClickListener implements View.OnClickListener {
    public final OrderViewHolder holder;
    public final OrderHistory orderHistory;

    public ReorderClickListener(OrderViewHolder holder, OrderHistory orderHistory) {
        this.holder = holder;
        this.orderHistory = orderHistory;
    }

    @Override
    public final void onClick(View view) {
        // In menu-only mode the translated message goes to FirebaseService.f with the reorder
        // view's context, and the click ends there.
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            FirebaseService.f(AppCache.getInstance().translateWithFallback("menu_only_message", "Sorry, ordering is not available at the moment"), this.holder.reorder.getContext());
            return;
        }
        ((BaseActivity) this.holder.itemView.getContext()).showLoadingDialog();
        // The event is tracked only when analytics is enabled, the Mixpanel instance exists and
        // the user has not opted out.
        if (AppConfig.isAnalyticsEnabled()) {
            MixpanelAPI mixpanel2 = AnalyticsManager.mixpanel;
            if (mixpanel2 != null && !mixpanel2.hasOptedOutTracking()) {
                mixpanel2.track("re_order_this", null);
            }
        }
        // getAdapterPosition gives NO_POSITION (-1) if the holder is unbound at click time; the
        // two flags are passed as false and true.
        this.holder.presenter.loadOrder(this.orderHistory.getId(), this.holder.getAdapterPosition(), false, true);
    }
}
