/*
 * Click listener with three shared instances; each one only reads a default value from one screen
 * class: the menu fragment, the home page fragment or the payment activity.
 */
package app.menu2;

import android.view.View;

import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.payment.views.PaymentActivity;

public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Shared instances for modes 0, 1 and 2. The constructor stays public, and any mode other than
     * 0 or 1 behaves like payment.
     */
    public static final NavigationClickListener menuFragment = new NavigationClickListener(0);
    public static final NavigationClickListener homePage = new NavigationClickListener(1);
    public static final NavigationClickListener payment = new NavigationClickListener(2);
    public final int mode;

    public NavigationClickListener(int mode) {
        this.mode = mode;
    }

    // Each listener only reads a static of its screen class; the click does nothing else.
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    int value = NewMenuFragment.DEFAULT_POSITION;
                    return;
                }
            case 1:
                {
                    int value = NewMenuHomePageFragment.homePageDefault;
                    return;
                }
            default:
                {
                    int value = PaymentActivity.DEFAULT_VALUE;
                    return;
                }
        }
    }
}
