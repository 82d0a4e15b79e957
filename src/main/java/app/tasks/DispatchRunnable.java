/*
 * Bundles several unrelated callbacks into one Runnable. An integer type selects the behavior, and
 * the two untyped arguments, first and second, are cast to whatever that type expects. Callers
 * must pair each type with arguments of the matching classes, because a mismatch only fails, with
 * ClassCastException, when run() executes. Type 0 schedules a delayed task on the main thread, 5
 * updates the cart promo card, 6 shows a loyalty QR code and its countdown, and 7 hands off to the
 * menu fragment. Types 1 through 4 do nothing, and any other value opens a digital coupon screen.
 */
package app.tasks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallerInitializer;

import app.binding.CardBinding;
import app.binding.LoyaltyQrBinding;
import app.binding.ProfileBinding;
import app.core.AppCache;

import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.loyalty.LoyaltyQrActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tazaj.tazaapp.R;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import loyalty.QrCountdownTimer;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(); it is fixed at construction, so an instance always performs the
     * same action.
     */
    public final int type;

    /**
     * Receiver-like argument for the chosen type, such as the fragment or activity being updated;
     * run() casts it without a prior type check.
     */
    public final Object first;

    /**
     * Second argument, such as a Campaign or a Drawable; the cart case accepts null, while type 6
     * and the default branch reject null through their not-null checks.
     */
    public final Object second;

    @Override
    public final void run() {
        int type = this.type;
        // Stays 0 unless the navigation action reports a destination; a 0 here suppresses
        // navigation in the default branch.
        int targetId = 0;
        switch (type) {
            case 0: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.first;
                Context context = (Context) this.second;
                Objects.requireNonNull(initializer);
                Handler handler;
                // From API 28 the handler is created async, so sync barriers on the main looper do
                // not hold its messages back; older versions fall back to a plain main-thread
                // handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }

                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms and the total delay
                // lands between 5000 and 5999 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                // The posted runnable is built from the context and mode 4 and runs once after the
                // delay; nothing here keeps a handle to cancel it.
                handler.postDelayed(new androidx.activity.DelayedActionDispatcher(context, 4), delay + 5000);
                return;
            }
            // Types 1 to 4 return immediately without reading first or second.
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                // The campaign may be null; the null path below resets the card to its no-promo
                // state.
                CartFragment fragment = (CartFragment) this.first;
                Campaign campaign = (Campaign) this.second;
                int initMarker = CartFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Guest checkout is shown only while no checkout has been requested yet.
                if (!fragment.checkoutRequested) {
                    fragment.showGuestCheckout();
                }

                TextView subtitleView;
                String subtitle;
                if (campaign != null) {
                    // The binding is re-read and null-checked before each access, so a null
                    // binding at any step throws an uninitialized-property exception.
                    CardBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    View overlayFrame = ((ProfileBinding) binding.cardHolder).overlayFrame;
                    Intrinsics.checkNotNull(overlayFrame);
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE.
                    overlayFrame.setVisibility(0);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    TextView titleView = ((ProfileBinding) binding.cardHolder).titleText;
                    Intrinsics.checkNotNull(titleView);
                    titleView.setText(AppCache.getInstance().translateWithFallback("change_promo", "Change promo"));
                    // The promotion item is selected only if the promotion type equals "item"
                    // ignoring case, so "ITEM" also matches, and a cached promotion menu item
                    // exists; otherwise the bottom frame is hidden.
                    if (campaign.getPromotion() != null && kotlin.text.StringsKt.equals(campaign.getPromotion().getAttributes().getType(), "item", true) && AppCache.getInstance().getCampaignPromotionMenuItem() != null) {
                        MenuItem item = AppCache.getInstance().getCampaignPromotionMenuItem();
                        Intrinsics.checkNotNullExpressionValue(item, "getInstance().campaignPromotionMenuItem");
                        fragment.onMenuItemSelected(item);
                    } else {
                        binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        View bottomFrame = ((ProfileBinding) binding.cardHolder).bottomFrame;
                        Intrinsics.checkNotNull(bottomFrame);
                        bottomFrame.setVisibility(8);
                    }

                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    View headerLayout = ((ProfileBinding) binding.cardHolder).headerLayout;
                    Intrinsics.checkNotNull(headerLayout);
                    headerLayout.setVisibility(0);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    subtitleView = ((ProfileBinding) binding.cardHolder).subtitleText;
                    Intrinsics.checkNotNull(subtitleView);
                    // Both branches leave subtitleView and subtitle assigned, so the single
                    // setText after the if/else covers either path.
                    subtitle = campaign.getAttributes().getName();
                } else {
                    // With no campaign and no coupon code, the footer is hidden, and the bottom
                    // frame is also hidden when no coupon menu item is cached; a present coupon
                    // code leaves both untouched.
                    if (AppCache.getInstance().getCouponCode() == null) {
                        CardBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        ((ProfileBinding) binding.cardHolder).footerLayout.setVisibility(8);
                        if (AppCache.getInstance().getCouponMenuItem() == null) {
                            binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            ((ProfileBinding) binding.cardHolder).bottomFrame.setVisibility(8);
                        }
                    }

                    // The no-promo state mirrors the campaign state: the header is shown, the
                    // overlay is hidden and the title switches to the translated "Show promos".
                    CardBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((ProfileBinding) binding.cardHolder).headerLayout.setVisibility(0);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((ProfileBinding) binding.cardHolder).overlayFrame.setVisibility(8);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    androidx.recyclerview.widget.Translations.setTranslatedText("show_promos", "Show promos", ((ProfileBinding) binding.cardHolder).titleText);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    subtitleView = ((ProfileBinding) binding.cardHolder).subtitleText;
                    // An empty string clears any campaign name left from an earlier promo.
                    subtitle = "";
                }

                subtitleView.setText(subtitle);
                return;
            }
            case 6: {
                // Shows the QR drawable first, then shows the numeric code only if it is nonzero,
                // so 0 acts as no code.
                LoyaltyQrActivity activity = (LoyaltyQrActivity) this.first;
                Drawable drawable = (Drawable) this.second;
                int unsetCode = LoyaltyQrActivity.UNSET_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(drawable, "$d");
                LoyaltyQrBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.qrImage.setImageDrawable(drawable);
                int code = activity.code;
                if (code != 0) {
                    LoyaltyQrBinding currentBinding = activity.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    currentBinding.codeText.setText(String.valueOf(code));
                }

                // A zero expiry means no timer; otherwise the timer layout replaces the
                // placeholder.
                if (activity.expiresAt != 0L) {
                    binding.timerLayout.setVisibility(0);
                    binding.placeholderLayout.setVisibility(8);
                    long expiresAt = activity.expiresAt;
                    // Any earlier countdown is cancelled before a new one is stored in
                    // activity.job, so repeated runs of this branch keep only one timer from here
                    // running.
                    CountDownTimer previousJob = activity.job;
                    if (previousJob != null) {
                        previousJob.cancel();
                        activity.job = null;
                    }

                    QrCountdownTimer countdownTimer = new QrCountdownTimer(expiresAt, activity);
                    activity.job = countdownTimer;
                    countdownTimer.start();
                }

                return;
            }
            case 7:
                // Argument order matters here: first is the activity and second is the fragment.
                NewMenuFragment.handleItemAddedToCart((BaseActivity) this.first, (NewMenuFragment) this.second);
                return;
            default: {
                NewMenuHomePageFragment fragment = (NewMenuHomePageFragment) this.first;
                Campaign digitalCoupon = (Campaign) this.second;
                int initMarker = NewMenuHomePageFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(digitalCoupon, "$digitalCoupon");
                // The coupon is serialized to JSON so it can travel as a string argument under the
                // key "digital_coupon".
                NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                String couponJson = new Gson().toJson(digitalCoupon);
                Intrinsics.checkNotNullExpressionValue(couponJson, "Gson().toJson(digitalCoupon)");
                // With no current destination, or no such action on it, the branch does nothing.
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null) {
                    androidx.navigation.NavAction action = destination.getAction(R.id.action_home_to_digital_coupon);
                    if (action != null) {
                        Integer actionTarget = action.getDestinationId();
                        if (actionTarget != null) {
                            targetId = actionTarget;
                        }

                        NavGraph graph;
                        // A destination that is itself a graph searches its own nodes; otherwise
                        // its parent graph is used, and a null parent blocks navigation.
                        if (destination instanceof NavGraph) {
                            graph = (NavGraph) destination;
                        } else {
                            graph = destination.getParent();
                        }

                        // navigate only when the action's target exists in the graph
                        if (targetId != 0 && graph != null && graph.findNode(targetId, true) != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("digital_coupon", couponJson);
                            navController.navigate(R.id.action_home_to_digital_coupon, bundle, null);
                        }
                    }
                }

                return;
            }
        }
    }

    /**
     * The argument order differs from the field order: the type code comes last.
     */
    public DispatchRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
