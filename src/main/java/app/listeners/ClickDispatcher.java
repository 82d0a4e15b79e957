/*
 * One View.OnClickListener class serves many screens. Each instance pairs a target object with an
 * integer kind, and onClick switches on that kind, casts the target to the type the branch
 * expects, and runs that screen's click action on it. The actions include toggling password
 * masking, opening or closing activities and dialogs, moving to the cart, logging analytics events
 * and submitting a verification code. Both fields are final and set only in the constructor, so an
 * instance runs the same branch on every click. A target whose runtime type does not match its
 * kind throws ClassCastException when the view is clicked.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;

import java.util.Objects;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import britevia.SavedCardsDialogFragment;
import config.AppConfig;
import app.core.AppCache;
import app.core.AuthManager;
import core.NavigationHelper;
import app.core.PriceFormatter2;
import xk.ActionDigitalCouponToCart;
import xk.ActionDigitalCouponsToCart;
import app.curbside.CurbsideMainCallback;
import app.curbside.CurbsideNavCallback;
import app.favorites.ActionFavoritesToCart;
import app.listeners2.PasswordFieldHolder;
import app.menu2.ActionHomeToCart;
import app.menu2.ActionMenuToCart;
import app.menu2.ActionPopularNowToCart;
import app.schedule.ScheduleDialog;
import analytics.AnalyticsManager;

import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.auth.views.ForgotPasswordDialogFragment;
import com.ixravel.auth.views.GuestFragment;
import com.ixravel.auth.views.SignInFragment;
import com.ixravel.base.BaseActivity;
import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.country.ConfirmConceptSelectionDialog;
import com.ixravel.country.CountriesFragment;
import com.ixravel.curbside.CurbsideFragment;
import com.ixravel.curbside.adapter.CustomerCarAdapter;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.loyalty.RedeemLoyaltyDialog;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;
import com.ixravel.verification.views.VerifyCodeDialogFragment;
import com.tazaj.tazaapp.R;


import menu.navigation.ActionMenuItemToCart;

/**
 * Shared click listener; {@code kind} selects which screen's handler runs on {@code delegateView}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 1 to 22 have actions; 23 and any other value return
     * without doing anything.
     */
    public final int kind;

    /**
     * Typed as Object so one class can hold any screen's target. Each branch casts it to a
     * specific type, so for example kind 2 needs an AccountActivity and kind 9 needs a
     * CurbsideFragment.
     */
    public final Object delegateView;

    @Override
    public final void onClick(View v) {
        int k = kind;
        switch (k) {
            case 1: {
                // Kind 1 switches the password field between masked and plain text.
                PasswordFieldHolder host = (PasswordFieldHolder) this.delegateView;
                android.widget.EditText tv = host.passwordInput;
                if (tv != null) {
                    // The selection end is read before the transformation changes so the cursor
                    // can be put back afterwards. A value of -1 means there is no selection, and
                    // the restore step is skipped.
                    int selEnd = tv.getSelectionEnd();
                    // Masking is detected from the transformation's type. Setting null shows plain
                    // text, so the next click sees no PasswordTransformationMethod and masks the
                    // field again.
                    boolean isMasked =
                            tv.getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (isMasked) {
                        tv.setTransformationMethod(null);
                    } else {
                        tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selEnd >= 0) {
                        tv.setSelection(selEnd);
                    }
                    // Runs only when the field exists. With a null passwordInput the whole click
                    // is a no-op.
                    host.refresh();
                }
                return;
            }
            case 2: {
                AccountActivity activity = (AccountActivity) this.delegateView;
                // The loading dialog is shown before the edit screen starts. The presenter's
                // locations are passed under the "locations" extra.
                activity.showLoadingDialog();
                Intent intent = new Intent(activity, EditProfileActivity.class);
                intent.putExtra("locations", activity.accountPresenter.getLocations());
                activity.startActivity(intent);
                return;
            }
            case 3: {
                EditProfileActivity activity = (EditProfileActivity) this.delegateView;
                activity.onBackPressed();
                return;
            }
            case 4: {
                GuestFragment fragment = (GuestFragment) this.delegateView;
                // Sign-out on the Google client runs before the sign-in intent is built and
                // launched. The result comes back through googleSignInLauncher, not through this
                // method.
                fragment.googleSignInClient.signOut();
                FragmentActivity activity = fragment.getActivity();
                // The host is cast to BaseActivity without a type check, so a GuestFragment must
                // sit in a BaseActivity subclass. When it is detached, only the loading dialog is
                // skipped.
                if (activity != null) {
                    ((BaseActivity) activity).showLoadingDialog();
                }
                Intent intent = fragment.googleSignInClient.getSignInIntent();
                fragment.googleSignInLauncher.launch(intent);
                return;
            }
            case 5: {
                SignInFragment signInFragment = (SignInFragment) this.delegateView;
                ForgotPasswordDialogFragment fragment = new ForgotPasswordDialogFragment();
                // The dialog reuses the sign-in screen's presenter. It is stored on signInFragment
                // so that fragment can reach the open dialog later.
                fragment.presenter = signInFragment.presenter;
                signInFragment.forgotPasswordDialog = fragment;
                fragment.show(signInFragment.getChildFragmentManager(), "ForgotPasswordDialogFragment");
                return;
            }
            case 6: {
                ConceptsActivity activity = (ConceptsActivity) this.delegateView;
                activity.onBackPressed();
                return;
            }
            case 7:
                // Kinds 7 and 8 hand the click, along with the clicked view, to each screen's
                // static handleClick.
                ConfirmConceptSelectionDialog.handleClick((ConfirmConceptSelectionDialog) this.delegateView, v);
                return;
            case 8:
                CountriesFragment.handleClick((CountriesFragment) this.delegateView, v);
                return;
            case 9: {
                CurbsideFragment fragment = (CurbsideFragment) this.delegateView;
                // Nothing happens for a guest user.
                if (AuthManager.getInstance().isLoggedIn()) {
                    int size = fragment.cars.size();
                    // Each car's id is compared with the adapter's selectedCarId using
                    // Objects.equals, so a null id matches a null selection. The loop does not
                    // break. With cars a, b and c and b selected, only index 1 matches; it is
                    // cached in AppCache and the callbacks run once.
                    for (int i = 0; i < size; i++) {
                        String id = fragment.cars.get(i).getId();
                        CustomerCarAdapter adapter = fragment.carAdapter;
                        if (Objects.equals(id, adapter.selectedCarId)) {
                            AppCache.getInstance().setSelectedCar(fragment.cars.get(i));
                            FragmentActivity activity = fragment.getActivity();
                            if (activity != null) {
                                // Each callback runs only if the host activity has the matching
                                // type. A host of any other type caches the car but invokes
                                // neither callback.
                                MainActivity mainActivity =
                                        activity instanceof MainActivity ? (MainActivity) activity : null;
                                CurbsideMainCallback mainCallback = new CurbsideMainCallback(fragment);
                                if (mainActivity != null) {
                                    mainCallback.invoke(mainActivity);
                                }
                            }
                            FragmentActivity activity1 = fragment.getActivity();
                            if (activity1 != null) {
                                NavigationActivity navigationActivity =
                                        activity1 instanceof NavigationActivity ? (NavigationActivity) activity1 : null;
                                CurbsideNavCallback navCallback = new CurbsideNavCallback(fragment);
                                if (navigationActivity != null) {
                                    navCallback.invoke(navigationActivity);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 10: {
                OrderFragment fragment = (OrderFragment) this.delegateView;
                // The event is sent only when analytics is enabled in config, the tracker exists
                // and the user has not opted out of tracking.
                if (AppConfig.isAnalyticsEnabled()) {
                    MixpanelAPI tracker = AnalyticsManager.tracker;
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("re_order_this", null);
                    }
                }
                // For a menu-only concept, reordering is blocked. Instead a translated message,
                // with an English fallback, is shown using the root layout's context.
                if (AppCache.getInstance().getCurrentConcept().getAttributes().getMenuOnly()) {
                    String message = AppCache.getInstance().getTranslation("menu_only_message", "Sorry, ordering is not available at the moment");
                    View contentView = fragment.binding.rootLayout;
                    FirebaseService.f(message, contentView.getContext());
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        BaseActivity baseActivity =
                                activity instanceof BaseActivity ? (BaseActivity) activity : null;
                        // The loading dialog callback runs only when the host is a BaseActivity.
                        OrderFragment.ShowLoadingDialogThirdCallback callback =
                                new OrderFragment.ShowLoadingDialogThirdCallback();
                        if (baseActivity != null) {
                            callback.invoke(baseActivity);
                        }
                    }
                    // Reorder runs even when the fragment has no activity. In that case only the
                    // loading dialog is skipped.
                    fragment.ordersPresenter.reorder();
                }
                return;
            }
            case 11: {
                OrdersFragment fragment = (OrdersFragment) this.delegateView;
                // Pops back one destination in the fragment's navigation graph.
                FragmentKt.findNavController(fragment).navigateUp();
                return;
            }
            case 12: {
                RedeemLoyaltyDialog dialog = (RedeemLoyaltyDialog) this.delegateView;
                Loyalty loyalty = dialog.loyalty;
                if (loyalty != null) {
                    // The (int) cast drops any fractional part, so a balance of 12.75 is formatted
                    // as 12 before it fills the amount input.
                    int balance = (int) loyalty.getAttributes().getCurrentBalanceAmount();
                    // A null loyalty leaves the input unchanged.
                    dialog.getBinding().amountInput.setText(PriceFormatter2.formatNumber(String.valueOf(balance)));
                }
                return;
            }
            case 13: {
                // Kind 13 accepts any Dialog, while kind 17 requires an AlertDialog. Both only
                // dismiss it.
                Dialog dialog = (Dialog) this.delegateView;
                dialog.dismiss();
                return;
            }
            case 14: {
                NavigationActivity activity = (NavigationActivity) this.delegateView;
                // Menu-only concepts get no cart navigation and no view_cart event.
                if (!AppCache.getInstance().getCurrentConcept().getAttributes().getMenuOnly()) {
                    if (AppConfig.isAnalyticsEnabled()) {
                        MixpanelAPI tracker = AnalyticsManager.tracker;
                        if (tracker != null && !tracker.hasOptedOutTracking()) {
                            tracker.track("view_cart", null);
                        }
                    }
                    // Navigate to the cart from whichever screen is currently shown
                    switch (activity.currentNavigationId) {
                        // Each source screen has its own action class. The two coupon screens pass
                        // false as the first argument; the other screens pass whether a store is
                        // selected. Any other current destination does nothing.
                        case R.id.nav_digital_coupon:
                            NavigationHelper.INSTANCE.navigate(activity.navController,
                                    new ActionDigitalCouponToCart(false, false));
                            break;
                        case R.id.nav_digital_coupons:
                            NavigationHelper.INSTANCE.navigate(activity.navController,
                                    new ActionDigitalCouponsToCart(false, false));
                            break;
                        case R.id.nav_favorites:
                            NavigationHelper.INSTANCE.navigate(activity.navController,
                                    new ActionFavoritesToCart(AppCache.getInstance().isStoreSelected(), false));
                            break;
                        case R.id.nav_home:
                            NavigationHelper.INSTANCE.navigate(activity.navController,
                                    new ActionHomeToCart(AppCache.getInstance().isStoreSelected(), false));
                            break;
                        case R.id.nav_menu:
                            NavigationHelper.INSTANCE.navigate(activity.navController,
                                    new ActionMenuToCart(AppCache.getInstance().isStoreSelected(), false));
                            break;
                        case R.id.nav_menu_item:
                            NavigationHelper.INSTANCE.navigate(activity.navController,
                                    new ActionMenuItemToCart(AppCache.getInstance().isStoreSelected(), false));
                            break;
                        case R.id.nav_popular_now:
                            NavigationHelper.INSTANCE.navigate(activity.navController,
                                    new ActionPopularNowToCart(AppCache.getInstance().isStoreSelected(), false));
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            case 15: {
                MenuItemFragment fragment = (MenuItemFragment) this.delegateView;
                // Only flips the presenter's coupon visibility flag to true.
                fragment.menuPresenter.setCouponsVisible(true);
                return;
            }
            case 16: {
                NewMenuFragment fragment = (NewMenuFragment) this.delegateView;
                if (!AppCache.getInstance().getCurrentConcept().getAttributes().getMenuOnly()) {
                    // Unlike kind 14, this starts a new NavigationActivity that opens on nav_cart.
                    // It carries the presenter's branch-preselection flag. The intent is built
                    // even when getActivity is null, but it is started only when an activity
                    // exists.
                    Intent intent = new Intent(fragment.getActivity(), NavigationActivity.class);
                    intent.putExtra("navigation", R.id.nav_cart);
                    intent.putExtra("isBranchPreselected", fragment.menuPresenter.isBranchPreselected());
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.startActivity(intent);
                    }
                }
                return;
            }
            case 17: {
                AlertDialog dialog = (AlertDialog) this.delegateView;
                dialog.dismiss();
                return;
            }
            case 18: {
                ScheduleDialog dialog = (ScheduleDialog) this.delegateView;
                // Dismissing with state loss allowed lets this run after the host has saved its
                // state. The listener is notified only after the dismiss call.
                dialog.dismissAllowingStateLoss();
                dialog.listener.onDismissed();
                return;
            }
            case 19: {
                // The dialog's paymentListener must be a PaymentActivity.SavedCardsHandler. The
                // saved-cards dialog is closed before the handler's selected card is passed to
                // onCardSelected.
                PaymentActivity.SavedCardsHandler callback = (PaymentActivity.SavedCardsHandler)
                        ((SavedCardsDialogFragment) this.delegateView).paymentListener;
                callback.activity.savedCardsDialog.dismissAllowingStateLoss();
                callback.activity.onCardSelected(callback.selectedCard);
                return;
            }
            case 20: {
                PreMadeStep1Activity activity = (PreMadeStep1Activity) this.delegateView;
                // Finishing the activity returns the user to whatever was below it in the task.
                activity.finish();
                return;
            }
            case 21: {
                FilterOptionsDialogFragment fragment = (FilterOptionsDialogFragment) this.delegateView;
                // Calls the fragment's own onDismiss handler directly with its current Dialog.
                fragment.onDismiss(fragment.getDialog());
                return;
            }
            case 22: {
                VerifyCodeDialogFragment d = (VerifyCodeDialogFragment) this.delegateView;
                // The full phone is the trimmed prefix with "+" removed, followed by the trimmed
                // number. For example, "+1 " and " 5550100" become "15550100". The result is also
                // stored in d.fullPhone.
                String fullPhone = d.fullPhone = d.phoneNumberPrefix.getText().toString().trim().replace("+", "")
                        + d.phoneNumber.getText().toString().trim();
                // The second trim and "+" removal only affect a "+" inside the number part. The
                // result is normalized and submitted with the dialog's requestId.
                d.presenter.submitCode(d.requestId, PriceFormatter2.normalizeNumber(fullPhone.trim().replace("+", "")));
                return;
            }
            case 23:
                // Kind 23 has no action and returns just as the default does.
                return;
            default:
                return;
        }
    }

    /**
     * The arguments come in target, then kind order. Callers must pass a target whose type matches
     * the branch for that kind.
     */
    public ClickDispatcher(Object delegateView, int kind) {
        this.kind = kind;
        this.delegateView = delegateView;
    }
}
