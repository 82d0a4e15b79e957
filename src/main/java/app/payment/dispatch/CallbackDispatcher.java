/*
 * Routes callbacks from many listener and task interfaces to one target object, casting target to
 * whatever type the callback needs. The methods that several interfaces share (onActivityResult,
 * onComplete, then and apply) switch on kind to choose the target type and the action. The other
 * callbacks either cast target to one fixed type or do nothing. Both fields are set once in the
 * constructor, so an instance always sends a given callback to the same branch and target. If
 * target does not match the chosen branch, the error appears only as a ClassCastException when the
 * callback fires.
 */
package app.payment.dispatch;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.peldalio.sdk.android.model.IntentDetails;
import com.peldalio.shared.datasource.network.model.common.State;
import com.ixravel.account.adapters.AccountDeleteSavedCardsAdapter;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.auth.views.AuthFragment;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrderSupportMapFragment;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.notification.views.NotificationsFragment;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.views.MainActivityPresenterRefresh;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.verification.views.VerifyCodeDialogFragment;

import adapters.SwipeTouchHelper;

import app.core.AppCache;

import britevia.DeleteCardDialogFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import splashflow.SplashPresenterImpl;

/**
 * Forwards many kinds of callbacks to a single target; {@code kind} selects the behaviour.
 */
public final class CallbackDispatcher implements Continuation, OnCompleteListener, OnSuccessListener,
        ActivityResultCallback, AccountDeleteSavedCardsAdapter.OnDeleteListener, OrderSupportMapFragment.MapListener,
        SwipeRefreshLayout.OnRefreshListener, RatingsBottomSheetDialogFragment.RatingListener,
        SizeViewHolder.SizeListener, SwipeTouchHelper.SwipeActionListener {
    /**
     * Read by apply, onActivityResult, onComplete and then. A value that no case matches falls to
     * that method's default branch, so one number can pick different branches in different
     * methods. For example, kind 13 runs the SMS branch in onActivityResult but the rewards branch
     * in onComplete.
     */
    public final int kind;
    /**
     * Stored as Object and cast at each use, so its runtime type must match the type expected by
     * the branch that kind selects, or by the fixed-type callback.
     */
    public final Object target;

    /**
     * Create a dispatcher for a target object and a callback kind.
     *
     * @param target object the callback is forwarded to
     * @param kind   selects which behaviour the callbacks run
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every path returns null whatever kind is. The catch sends any Throwable through rethrow, so
     * a checked exception leaves this method neither declared nor wrapped.
     */
    public final Object apply(Object o) {
        try {
            switch (kind) {
                case 0:
                    {
                        return null;
                    }
                default:
                    {
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        // Kinds 9, 10 and 14 ignore the result. Kinds 13, 19 and 21 handle an SMS read, a menu
        // reload and a permission answer. Any other kind treats o as IntentDetails for a
        // PaymentActivity.
        switch (kind) {
            case 9:
                return;
            case 10:
                return;
            case 13:
                {
                    AuthFragment authFragment = (AuthFragment) target;
                    ActivityResult activityResult = (ActivityResult) o;
                    // A null result, a null data intent or a null message each end this branch
                    // without touching the dialog.
                    if (activityResult != null) {
                        Intent intent = activityResult.getData();
                        if (intent != null) {
                            try {
                                String message = intent.getStringExtra(
                                        "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                                if (message != null) {
                                    // Take the last run of exactly otpLength digits from the SMS
                                    String regex = String.format("\\b\\d{%s}\\b",
                                            String.valueOf(AppCache.getInstance().getConfig().getOtpLength()));
                                    Matcher matcher = Pattern.compile(regex).matcher(message);
                                    // Starts empty, so a message with no digit run of the right
                                    // length passes "" to the dialog. Because the loop keeps
                                    // overwriting, "Code 1234, ref 5678" with an OTP length of 4
                                    // yields "5678".
                                    String verificationCode = "";
                                    while (matcher.find()) {
                                        verificationCode = matcher.group(0);
                                    }
                                    VerifyCodeDialogFragment verifyCodeDialogFragment = authFragment.verifyCodeDialog;
                                    // When no verify dialog is open, the extracted code is
                                    // dropped.
                                    if (verifyCodeDialogFragment != null) {
                                        verifyCodeDialogFragment.setVerificationCode(verificationCode);
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while reading the config or matching is only
                                // printed, so the auth flow goes on without a code.
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
            case 14:
                {
                    return;
                }
            case 19:
                {
                    NewMenuFragment newMenuFragment = (NewMenuFragment) target;
                    ActivityResult activityResult = (ActivityResult) o;
                    // -1 is Activity.RESULT_OK. Any other result code leaves the menu unchanged.
                    if (activityResult.getResultCode() == -1) {
                        newMenuFragment.hideMenuViews();
                        FragmentActivity activity = newMenuFragment.getActivity();
                        if (activity != null) {
                            // The presenter refresh runs only when the host is a MainActivity.
                            // Other hosts still get the menu reload below.
                            MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity
                                    : null;
                            MainActivityPresenterRefresh refresh = new MainActivityPresenterRefresh();
                            if (mainActivity != null) {
                                refresh.invoke(mainActivity);
                            }
                        }
                        // Both flags are set before loadMenuCategories is called, so they are
                        // already in place while it runs, with -1 as the tab index.
                        newMenuFragment.isReloadPending = true;
                        newMenuFragment.pendingTabIndex = -1;
                        newMenuFragment.loadMenuCategories();
                    }
                    return;
                }
            case 21:
                {
                    OrderTypeFragment orderTypeFragment = (OrderTypeFragment) target;
                    // o must be non-null here: unboxing a null Boolean throws
                    // NullPointerException.
                    Boolean isGranted = (Boolean) o;
                    if (isGranted) {
                        orderTypeFragment.requestLocation();
                    } else {
                        orderTypeFragment.retryLocationUpdate();
                    }
                    return;
                }
            default:
                {
                    PaymentActivity paymentActivity = (PaymentActivity) target;
                    IntentDetails details = (IntentDetails) o;
                    // A null IntentDetails is ignored. Every state other than INTENT_PROCESSED
                    // goes to onIntentNotProcessed.
                    if (details != null) {
                        if (details.getState() == State.INTENT_PROCESSED) {
                            paymentActivity.paymentHandler.onIntentProcessed();
                        } else {
                            paymentActivity.onIntentNotProcessed();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 4 ignores the task. Every other kind casts target to AccountActivity and shows
        // rewards only when the "show_revel_rewards" flag is on. The task outcome is never read,
        // so success and failure are handled alike.
        switch (kind) {
            case 4:
                {
                    return;
                }
            default:
                {
                    AccountActivity accountActivity = (AccountActivity) target;
                    if (accountActivity.featureFlags.isEnabled("show_revel_rewards")) {
                        accountActivity.presenter.showRewards();
                    }
                    return;
                }
        }
    }

    @Override
    public final Object then(Task task) {
        // Kind 3 lowers a CountDownLatch target by one, which releases threads blocked in await
        // once the count reaches zero. It returns null without reading the task. Other kinds
        // return Boolean false and leave target alone.
        switch (kind) {
            case 3:
                {
                    CountDownLatch latch = (CountDownLatch) target;
                    latch.countDown();
                    return null;
                }
            default:
                {
                    boolean activated = false;
                    return activated;
                }
        }
    }

    /**
     * Passes the chosen item's id to the presenter before redrawing the size list and then the
     * modifier list. sizesAdapter must be set, while a null modifierAdapter is skipped.
     */
    public final void onSizeSelected(ModifierItem item) {
        MenuItemFragment menuItemFragment = (MenuItemFragment) target;
        menuItemFragment.menuPresenter.selectSize(item.getId());
        RecyclerView.Adapter<?> sizeAdapter = menuItemFragment.sizesAdapter;
        sizeAdapter.notifyDataSetChanged();
        RecyclerView.Adapter<?> modifierAdapter = menuItemFragment.modifierAdapter;
        if (modifierAdapter != null) {
            modifierAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null config is ignored. Otherwise the object is serialised, parsed into a new JSONObject
     * and serialised again, and the resulting string goes to the presenter. The parse is why
     * JSONException is declared.
     */
    public final void accept(Object o) throws JSONException {
        SplashPresenterImpl splashPresenter = (SplashPresenterImpl) target;
        JSONObject remoteConfig = (JSONObject) o;
        if (remoteConfig != null) {
            splashPresenter.onConfigReceived(new JSONObject(remoteConfig.toString()).toString());
        }
    }

    /**
     * Does nothing; the bundle is ignored.
     */
    public final void onData(Bundle bundle) {
    }

    @Override
    public final void onRefresh() {
        // Hides the empty, error and no-internet placeholders before asking for new orders, so a
        // layout left from an earlier result does not stay on screen while the reload runs.
        OrdersFragment ordersFragment = (OrdersFragment) target;
        ordersFragment.binding.emptyLayout.setVisibility(View.GONE);
        ordersFragment.binding.errorLayout.setVisibility(View.GONE);
        ordersFragment.binding.noInternetLayout.setVisibility(View.GONE);
        ordersFragment.ordersPresenter.refreshOrders();
    }

    public final void onMapTouch() {
        // Stops the enclosing scroll view from intercepting touch events, so drag gestures that
        // start on the map move the map instead of scrolling the page.
        OrderFragment orderFragment = (OrderFragment) target;
        orderFragment.binding.scrollView.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Does nothing.
     */
    @Override
    public final void onFinish() {
    }

    /**
     * Does nothing with the result.
     */
    @Override
    public final void onSuccess(Object o) {
    }

    @Override
    public final void onDelete(CustomerCard card) {
        // Shows a confirm dialog before deleting a card. Both buttons dismiss it, and only confirm
        // passes the card to the presenter.
        EditProfileActivity activity = (EditProfileActivity) target;
        DeleteCardDialogFragment dialog = new DeleteCardDialogFragment();
        dialog.listener = new DeleteCardDialogFragment.DeleteCardDialogListener() {
            @Override
            public void onClose() {
                // dismissAllowingStateLoss still dismisses after the activity has saved its state,
                // where a plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onDeleteConfirmed() {
                dialog.dismissAllowingStateLoss();
                activity.presenter.deleteCard(card);
            }
        };
        // The dialog is stored on the activity before show, and it is tagged with its class's
        // simple name.
        activity.dialogManager = dialog;
        dialog.show(activity.getSupportFragmentManager(), DeleteCardDialogFragment.class.getSimpleName());
    }

    @Override
    public final void onItemClicked(int viewId, int position) {
        // viewId is ignored. The position goes to deleteNotification, and nothing happens while
        // the presenter is null.
        NotificationsFragment fragment = (NotificationsFragment) target;
        if (fragment.presenter != null) {
            fragment.presenter.deleteNotification(position);
        }
    }

    /**
     * Does nothing.
     */
    @Override
    public final void onSwipeReset() {
    }

    // Rethrows checked exceptions from apply without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type exists only so callers can write "throw rethrow(...)".
        throw (T) thrown;
    }
}
