/*
 * Configures the navigation activity's toolbar cart controls while the cart destination is
 * current, then briefly shows the order bubble. Invoked with a NavigationActivity, it passes the
 * toolbar cart layout to ActivityRunner.show. It shows the advance order button only when the
 * concept allows advance orders, and routes the cart button to the fragment's expandPanel through
 * ToolbarCartClickListener. Then, if no scheduled date text is set, advance orders are allowed,
 * the cart is current and that button is visible, it passes bubbleOrderLayout to
 * ActivityRunner.showBubble. It also posts a UiActionDispatcher to run three seconds later. It
 * does for NavigationActivity what CartNavSetup does for MainActivity.
 */
package app.cart;

import androidx.activity.UiActionDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityNavigationBinding;
import app.core.AppCache;
import app.util.ActivityRunner;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.NavigationActivity;
import com.tazaj.tazaapp.R;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CartToolbarSetup extends Lambda implements Function1 {
    public final CartFragment $this_withActivity;

    public CartToolbarSetup(CartFragment cartFragment) {
        super(1);
        this.$this_withActivity = cartFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        NavigationActivity navigationActivity = (NavigationActivity) obj;
        ToolbarCartClickListener toolbarCartClickListener = new ToolbarCartClickListener(this.$this_withActivity);
        // Setup runs only while currentNavigationId is the cart destination; the id is read again
        // for the bubble check below.
        if (navigationActivity.currentNavigationId == R.id.nav_cart) {
            // Exceptions in this block, including an unset binding, are printed and swallowed, so
            // the toolbar may be left partly configured.
            try {
                ActivityNavigationBinding activityNavigationBinding = navigationActivity.binding;
                if (activityNavigationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = activityNavigationBinding.mainToolbar.cart;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.mainToolbar.cart");
                ActivityRunner.show(constraintLayout);
                ActivityNavigationBinding activityNavigationBinding2 = navigationActivity.binding;
                if (activityNavigationBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE; allowAdvanceOrder true shows
                // the button.
                activityNavigationBinding2.mainToolbar.advanceOrderButton.setVisibility(!AppCache.getInstance().getConcept().getAllowAdvanceOrder() ? 8 : 0);
                ActivityNavigationBinding activityNavigationBinding3 = navigationActivity.binding;
                if (activityNavigationBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityNavigationBinding3.mainToolbar.cartButton.setOnClickListener(toolbarCartClickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This branch tests the button visibility set by the block above, so the two blocks must
        // stay in this order.
        if (this.$this_withActivity.scheduledDateText == null && AppCache.getInstance().getConcept().getAllowAdvanceOrder() && navigationActivity.currentNavigationId == R.id.nav_cart) {
            ActivityNavigationBinding activityNavigationBinding4 = navigationActivity.binding;
            // This binding read is outside any try, so an unset binding is thrown to the caller.
            if (activityNavigationBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (activityNavigationBinding4.mainToolbar.advanceOrderButton.getVisibility() == 0) {
                try {
                    ActivityNavigationBinding activityNavigationBinding5 = navigationActivity.binding;
                    if (activityNavigationBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout2 = activityNavigationBinding5.bubbleOrderLayout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.bubbleOrderLayout");
                    ActivityRunner.showBubble(constraintLayout2);
                    ActivityNavigationBinding activityNavigationBinding6 = navigationActivity.binding;
                    if (activityNavigationBinding6 != null) {
                        // The dispatcher is posted on the bubble layout and runs after 3000
                        // milliseconds.
                        activityNavigationBinding6.bubbleOrderLayout.postDelayed(new UiActionDispatcher(navigationActivity, 13), 3000L);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
