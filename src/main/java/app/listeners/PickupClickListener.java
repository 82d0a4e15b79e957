package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.binding.AuthBinding;
import app.core.PriceFormatter2;
import app.menu2.SelectOrderTypeDialog;
import com.ixravel.auth.views.SignInFragment;
import com.ixravel.notification.views.NotificationsFragment;
import com.ixravel.promotions.views.PromotionAvailAction;
import com.ixravel.promotions.views.PromotionFragment;
import com.ixravel.solosdk.api.models.objects.LoginOption;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.OrderTypeMenus;

import kotlin.jvm.internal.Ref;

/**
 * Shared click listener with two captured values; {@code kind} selects the handler and the types
 * {@code first} and {@code second} are cast to.
 */
public final class PickupClickListener implements View.OnClickListener {

    public final Object first;

    public final Object second;

    public final int kind;

    public PickupClickListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2: {
                // Sign in with the username (email login) or the dial code and phone number, and
                // the password; the page's listener runs the request.
                SignInFragment fragment = (SignInFragment) first;
                AuthBinding binding = (AuthBinding) second;
                String password = binding.password.getText().toString().trim();
                String user;
                if (fragment.getLoginOption() != LoginOption.EMAIL) {
                    String phone = fragment.dialCode + binding.phoneNumber.getText().toString().trim();
                    user = PriceFormatter2.normalizeNumber(phone.replace("+", "").replace(" ", ""));
                } else {
                    user = binding.username.getText().toString().trim();
                }
                ((SignInFragment.SignInListener) fragment.listener).onSignIn(user, password, -1);
                return;
            }
            case 3: {
                // Dismissed before the callback, so the callback runs with the dialog closed.
                SelectOrderTypeDialog dialog = (SelectOrderTypeDialog) first;
                OrderTypeMenus menu = (OrderTypeMenus) second;
                dialog.dismiss();
                dialog.onOrderTypeSelected.invoke(OrderType.Companion.fromString(menu.getType()));
                return;
            }
            case 4: {
                // "Yes, clear" of the clear-all confirmation.
                Dialog dialog = (Dialog) first;
                NotificationsFragment fragment = (NotificationsFragment) second;
                dialog.dismiss();
                fragment.showLoadingDialog();
                fragment.presenter.clearNotifications();
                return;
            }
            case 6:
                PromotionAvailAction.onClick((Ref.BooleanRef) first, (PromotionFragment) second);
                return;
            default:
                throw new IllegalStateException("PickupClickListener: kind " + kind + " is not built");
        }
    }
}
