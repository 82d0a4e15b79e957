/*
 * Configures the main activity's cart bar while the cart tab is selected, then briefly shows the
 * order bubble. Invoked with a MainActivity, it hides the cart view, shows the advance order
 * button only when the concept allows advance orders, and makes the cart button expand the
 * fragment's panel. Then it shows orderBubble and posts a task for three seconds later, if four
 * things hold: no scheduled date text is set, advance orders are allowed, the cart tab is still
 * selected and the button is visible.
 */
package app.cart;

import android.view.View;

import androidx.appcompat.widget.x0_2;

import app.binding.ActivityMainBinding;
import app.core.AppCache;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.tazaj.tazaapp.R;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CartNavSetup extends Lambda implements Function1 {
    public final CartFragment $this_withActivity;

    public CartNavSetup(CartFragment cartFragment) {
        super(1);
        this.$this_withActivity = cartFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        MainActivity mainActivity = (MainActivity) obj;
        // The listener is built before the tab check but attached only when the cart tab is
        // selected.
        AdvanceOrderClickListener advanceOrderClickListener = new AdvanceOrderClickListener(this.$this_withActivity);
        if (mainActivity.selectedNavId == R.id.nav_cart) {
            // Any exception here, including an unset binding, is printed and swallowed, which can
            // leave the bar partly configured.
            try {
                ActivityMainBinding activityMainBinding = mainActivity.binding;
                if (activityMainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = activityMainBinding.cartBar.cartView;
                view.setVisibility(8);
                ActivityMainBinding activityMainBinding2 = mainActivity.binding;
                if (activityMainBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE; for example, a concept with
                // allowAdvanceOrder false hides the button.
                activityMainBinding2.cartBar.advanceOrderButton.setVisibility(!AppCache.getInstance().getConcept().getAllowAdvanceOrder() ? 8 : 0);
                ActivityMainBinding activityMainBinding3 = mainActivity.binding;
                if (activityMainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding3.cartBar.cartButton.setOnClickListener(advanceOrderClickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The visibility check below reads the button as the block above left it, so the two
        // blocks must stay in this order.
        if (this.$this_withActivity.scheduledDateText == null && AppCache.getInstance().getConcept().getAllowAdvanceOrder() && mainActivity.selectedNavId == R.id.nav_cart) {
            ActivityMainBinding activityMainBinding4 = mainActivity.binding;
            // This binding check is outside any try, so an unset binding here is thrown to the
            // caller.
            if (activityMainBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (activityMainBinding4.cartBar.advanceOrderButton.getVisibility() == 0) {
                try {
                    ActivityMainBinding activityMainBinding5 = mainActivity.binding;
                    if (activityMainBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMainBinding5.orderBubble.setVisibility(0);
                    ActivityMainBinding activityMainBinding6 = mainActivity.binding;
                    if (activityMainBinding6 != null) {
                        // 3000L is the delay in milliseconds before the posted runnable runs on
                        // the UI thread.
                        activityMainBinding6.orderBubble.postDelayed(new x0_2(mainActivity, 19), 3000L);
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
