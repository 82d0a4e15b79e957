/*
 * Runs one of several UI callbacks chosen by an integer kind. Up to four captured objects are held
 * as untyped fields and cast back when run. Kind 0 does nothing. Kind 1 dismisses a base
 * activity's dialogs, hides a favorites screen's placeholder and shimmer views, and shows a toast
 * message. Every other kind logs a view event and opens NavigationActivity on a menu item. The
 * caller must pass objects whose runtime types match the casts for its kind, or run throws
 * ClassCastException.
 */
package app.jobs;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.base.BaseActivity;
import com.ixravel.favorites.FavoritesFragment;
import com.ixravel.main.NavigationActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.tazaj.tazaapp.R;

import analytics.AnalyticsManager;
import com.ixravel.favorites.CardListItemBinding;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Parameter names are shifted by one from the field names: first is stored in target, second
     * in first, and so on, with kind last.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.target = first;
        this.first = second;
        this.second = third;
        this.third = fourth;
    }

    public final void run() {
        switch(this.kind) {
            case 0:
                return;
            case 1:
                final BaseActivity baseActivity = (BaseActivity)this.target;
                final FavoritesFragment favoritesFragment = (FavoritesFragment)this.first;
                final FragmentActivity fragmentActivity = (FragmentActivity)this.second;
                final String errorMessage = (String)this.third;
                int i = FavoritesFragment.INITIAL_VALUE;
                // Each captured value is null-checked first, so a null argument makes run throw
                // before any dialog or view is touched.
                Intrinsics.checkNotNullParameter(baseActivity, "$baseActivity");
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$it");
                Intrinsics.checkNotNullParameter(errorMessage, "$message");
                baseActivity.dismissDialogs();
                CardListItemBinding binding = favoritesFragment.binding;
                // A binding that was never set throws UninitializedPropertyAccessException. The
                // field is read again below and checked again, since a non-final field can change
                // between reads.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                else {
                    binding.placeholderView.setVisibility(View.GONE);
                    CardListItemBinding currentBinding = favoritesFragment.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    else {
                        ((ShimmerFrameLayout)currentBinding.shimmerView).setVisibility(View.GONE);
                        Toast.makeText(fragmentActivity, errorMessage, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            default:
                NewMenuFragment fragment = (NewMenuFragment)this.target;
                Context context = (FragmentActivity)this.first;
                String categoryId = (String)this.second;
                String menuItemId = (String)this.third;
                int initialValue = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$it");
                Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
                Intrinsics.checkNotNullParameter(menuItemId, "$menuItemId");
                // The event is sent only when analytics is enabled in config, a tracker exists and
                // tracking has not been opted out. Otherwise navigation still proceeds without it.
                if (AppConfig.isAnalyticsEnabled()) {
                    MixpanelAPI tracker = AnalyticsManager.tracker;
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("view_item", null);
                    }
                }
                // The fragment is flagged before leaving it, so the flag is already set by the
                // time the new activity starts.
                fragment.setReturningFromItem(true);
                Intent intent = new Intent(context, NavigationActivity.class);
                // The extras carry the navigation destination and the category and item ids that
                // NavigationActivity receives. The position extra is always -1 here.
                intent.putExtra("navigation", R.id.nav_menu_item);
                intent.putExtra("menu_category_id", categoryId);
                intent.putExtra("menu_item_id", menuItemId);
                intent.putExtra("cart_menu_item_position", -1);
                context.startActivity(intent);
                return;
        }
    }
}
