/*
 * Deferred work for two fragments, selected by a type code. Type 0 refreshes one row of an
 * OrdersFragment list, and every other type schedules a menu tab selection on a NewMenuFragment.
 * The target must be the fragment type its case casts to.
 */
package app.order.nav;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.history.views.OrdersFragment;
import com.ixravel.newmenu.views.NewMenuFragment;

import app.ui.BaseFragment;

import app.menu2.MenuTabSelector;
import kotlin.jvm.internal.Intrinsics;

public final class OrdersRunnable implements Runnable {

    public final int type;
    public final BaseFragment target;
    public final int position;

    public OrdersRunnable(BaseFragment fragment, int itemPosition, int type) {
        this.type = type;
        this.target = fragment;
        this.position = itemPosition;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                OrdersFragment ordersFragment = (OrdersFragment) this.target;
                int position = this.position;
                int zero = OrdersFragment.zero;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                RecyclerView.Adapter adapter = ordersFragment.ordersAdapter;
                // The orders adapter must already be set, or checkNotNull fails.
                Intrinsics.checkNotNull(adapter);
                adapter.notifyItemChanged(position);
                break;
            }
            default: {
                NewMenuFragment menuFragment = (NewMenuFragment) this.target;
                int position = this.position;
                int defaultValue = 0;
                Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                // The tab selection is posted to the main looper 250 ms later rather than run now.
                // It therefore runs on the UI thread after this runnable returns, whichever thread
                // ran it.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new MenuTabSelector(menuFragment, position), 250L);
                break;
            }
        }

    }
}
