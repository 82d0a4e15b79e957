/*
 * Shows the user's notifications as a paged, swipeable list and reacts to the presenter's
 * callbacks. onCreate creates the presenter, onCreateView builds the view binding, and setupViews
 * wires the adapter, swipe helper and end-of-list scroll listener; onViewCreated then starts the
 * presenter and requests the first page. The presenter reports back through onNotificationsLoaded,
 * onNotificationDeleted, openDigitalCoupon and showAlert. These callbacks update the shared page
 * and loadingMore state, toggle between the list and the empty layout, and put or remove a Clear
 * All action in the host activity's header. Tapping a row either follows its deeplink or opens the
 * notification's detail screen.
 */
package com.ixravel.notification.views;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseFragment;

import app.payment.dispatch.CallbackDispatcher;

import app.listeners.ClickDispatcher;

import databinding.FragmentNotificationsBinding;

import app.core.AppCache;
import app.core.LocaleManager;
import core.NavigationHelper;

import com.checkout.frames.di.component.a_2;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.NotifDeeplink;
import com.ixravel.solosdk.api.models.objects.notification.Notification;
import com.tazaj.tazaapp.R;

import androidx.navigation.NavGraph;

import app.listeners.PickupClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenters.NotificationsPresenter;
import presenters.NotificationsPresenterImpl;
import presenters.NotificationsView;

import adapters.NotificationsAdapter;
import adapters.SwipeTouchHelper;

import directions.CartDirections;
import directions.CategoryDirections;
import directions.ItemDirections;
import directions.OrderDirections;

import analytics.AnalyticsManager;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import config.AppConfig;

public final class NotificationsFragment extends BaseFragment implements NotificationsView {
    public static final int DEFAULT_OFFSET = 0;
    /**
     * 1-based page to request next. It is advanced only while not past the last page, and reset to 1
     * after a delete or when an empty page arrives.
     */
    public int page = 1;
    /**
     * True from the moment the scroll listener requests a page until onNotificationsLoaded
     * arrives, so repeated scroll events don't send duplicate requests.
     */
    public boolean loadingMore;
    /**
     * Created in onCreate and replaceable through setPresenter; setupViews and the scroll and
     * click callbacks read whichever instance is current.
     */
    @Nullable public NotificationsPresenter presenter;
    @Nullable public NotificationsAdapter adapter;
    @Nullable public SwipeTouchHelper touchHelper;
    /**
     * Assigned in onCreateView and dereferenced without null checks everywhere else, so no other
     * method may run before onCreateView.
     */
    public FragmentNotificationsBinding binding;

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        CoordinatorLayout root = (CoordinatorLayout) view;
        // missingId always holds the id of the lookup in progress, so the exception names the
        // first absent view. For example, if layoutEmpty and the progress bar are found but
        // rvNotif is not, the message names rvNotif.
        int missingId = R.id.layoutEmpty;
        LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutEmpty);
        if (layoutEmpty != null) {
            missingId = R.id.load_more_progressbar;
            ProgressBar loadMoreProgressbar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.load_more_progressbar);
            if (loadMoreProgressbar != null) {
                missingId = R.id.rvNotif;
                RecyclerView rvNotif = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvNotif);
                if (rvNotif != null) {
                    missingId = R.id.tvNoNotif;
                    TextView tvNoNotif = (TextView) ViewBindings.findChildViewById(view, R.id.tvNoNotif);
                    if (tvNoNotif != null) {
                        missingId = R.id.tvNoNotifDesc;
                        TextView tvNoNotifDesc = (TextView) ViewBindings.findChildViewById(view, R.id.tvNoNotifDesc);
                        if (tvNoNotifDesc != null) {
                            // The root CoordinatorLayout fills two constructor slots;
                            // binding.coordinatorLayout, later used as the Snackbar anchor, is
                            // that same root.
                            this.binding = new FragmentNotificationsBinding(root, root, layoutEmpty, loadMoreProgressbar,
                                    rvNotif, tvNoNotif, tvNoNotifDesc);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five child lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setupTranslations() {
        a_2.setTranslatedText("no_notifications", "No notifications", this.binding.tvNoNotif);
        a_2.setTranslatedText("you_have_no_notifications", "You have no notifications yet.", this.binding.tvNoNotifDesc);
    }

    @Override
    public final void setupViews() {
        // The scroll listener below also captures this manager to tell when the last row is
        // visible.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        this.binding.rvNotif.setLayoutManager(layoutManager);
        Context context = this.getContext();
        NotificationsPresenter currentPresenter = this.presenter;
        // The adapter receives the presenter held at this moment; a later setPresenter call
        // replaces only the fragment's field.
        NotificationsAdapter notificationsAdapter = new NotificationsAdapter(context, currentPresenter);
        this.adapter = notificationsAdapter;
        this.binding.rvNotif.setAdapter(notificationsAdapter);
        FragmentActivity activity = this.getActivity();
        RecyclerView recyclerView = this.binding.rvNotif;
        String languageCode = LocaleManager.getInstance().getLanguageCode();
        SwipeTouchHelper helper = new SwipeTouchHelper(activity, recyclerView, languageCode);
        this.touchHelper = helper;
        helper.clickable = true;
        // The row's container view is the only view registered as clickable for row taps.
        helper.clickableViewIds = new ArrayList<>(Arrays.asList(new Integer[]{R.id.container}));
        SwipeTouchHelper.SwipeActionListener rowClickListener = new SwipeTouchHelper.SwipeActionListener() {
            @Override
            public void onItemClicked(int viewId, int position) {
                // Taps on any other registered view are ignored here.
                if (viewId == R.id.container) {
                    Notification notification = null;
                    NotificationsPresenter clickPresenter = NotificationsFragment.this.presenter;
                    NotifData notifData;
                    if (clickPresenter != null) {
                        // The notification is looked up by adapter position; without a presenter
                        // it stays null and the code falls through to the detail branch, which
                        // then does nothing.
                        notification = clickPresenter.getNotification(position);
                    }

                    NotifDeeplink deeplink = null;
                    if (notification != null) {
                        notifData = notification.getNotifData();
                    } else {
                        notifData = null;
                    }

                    if (notifData != null) {
                        deeplink = notifData.getDeeplink();
                    }

                    // A deeplink with a non-null type is followed and the notification marked read
                    // by id. Otherwise the notification's id is passed to the detail screen under
                    // "notification_id".
                    if (deeplink != null && deeplink.getType() != null) {
                        NotificationsFragment.this.handleDeeplink(deeplink);
                        clickPresenter = NotificationsFragment.this.presenter;
                        if (clickPresenter != null) {
                            // notification is non-null here, because a non-null deeplink could
                            // only come from a non-null notification.
                            clickPresenter.markAsRead(notification.getId());
                        }
                    } else {
                        clickPresenter = NotificationsFragment.this.presenter;
                        if (clickPresenter != null) {
                            Notification selected = clickPresenter.getNotification(position);
                            if (selected != null) {
                                String id = selected.getId();
                                if (id != null) {
                                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(NotificationsFragment.this);
                                    androidx.navigation.NavDestination destination = navController.getCurrentDestination();
                                    if (destination != null) {
                                        androidx.navigation.NavAction action = destination.getAction(R.id.action_notifications_to_notification);
                                        if (action != null) {
                                            // A destination id of 0 marks a missing target and
                                            // skips navigation.
                                            int destinationId = 0;
                                            Integer actionDestination = action.getDestinationId();
                                            if (actionDestination != null) {
                                                destinationId = actionDestination;
                                            }
                                            NavGraph graph;
                                            // When the current destination is itself a graph it is
                                            // searched directly; otherwise its parent graph is
                                            // searched.
                                            if (destination instanceof NavGraph) {
                                                graph = (NavGraph) destination;
                                            } else {
                                                graph = destination.getParent();
                                            }
                                            // Navigate only when the action's target exists in the graph
                                            if (destinationId != 0 && graph != null && graph.findNode(destinationId, true) != null) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("notification_id", id);
                                                navController.navigate(R.id.action_notifications_to_notification, bundle, null);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onSwipeReset() {
            }
        };
        helper.clickable = true;
        helper.rowClickListener = rowClickListener;
        // clDelete is the only option view, and clicks on it go to the CallbackDispatcher set as
        // swipeOptionsListener.
        helper.optionViewIds = new ArrayList<>(Arrays.asList(new Integer[]{R.id.clDelete}));
        CallbackDispatcher swipeOptionsListener = new CallbackDispatcher(this, 20);
        helper.clickEnabled = true;
        // A helper keeps one foreground row id: 0 means it is unset, and any other id that differs
        // from foregroundRow causes an IllegalArgumentException.
        int foregroundId = helper.foregroundId;
        if (foregroundId != 0 && R.id.foregroundRow != foregroundId) {
            throw new IllegalArgumentException("foregroundID does not match previously set ID");
        }
        helper.foregroundId = R.id.foregroundRow;
        helper.backgroundId = R.id.rowBG;
        helper.swipeOptionsListener = swipeOptionsListener;
        Activity helperActivity = helper.activity;
        // The host activity is told that swiping is on only if it implements SwipeHost.
        if (helperActivity instanceof SwipeTouchHelper.SwipeHost) {
            ((SwipeTouchHelper.SwipeHost) helperActivity).onSwipeEnabled();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        helper.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RecyclerView notificationsList = this.binding.rvNotif;
        // The helper is added here, and onViewCreated removes it and adds it again, so the list
        // ends up with one registration of it.
        SwipeTouchHelper addedHelper = this.touchHelper;
        Intrinsics.checkNotNull(addedHelper);
        notificationsList.addOnItemTouchListener(addedHelper);
        this.binding.rvNotif.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Request the next page once the end of the list is reached
                if (!NotificationsFragment.this.loadingMore) {
                    int currentPage = NotificationsFragment.this.page;
                    NotificationsPresenter scrollPresenter = NotificationsFragment.this.presenter;
                    Intrinsics.checkNotNull(scrollPresenter);
                    // A request is made only while page is not past lastPage and the final row is
                    // visible. For example, with 20 rows, last visible position 19 is at least 19,
                    // so the request fires; with page 4 and lastPage 3, nothing is requested.
                    if (currentPage <= scrollPresenter.getLastPage() && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                        // The flag is set before the request, so scroll events arriving while it
                        // is in flight can't repeat it.
                        NotificationsFragment.this.loadingMore = true;
                        NotificationsFragment.this.binding.loadMoreProgressbar.setVisibility(View.VISIBLE);
                        scrollPresenter = NotificationsFragment.this.presenter;
                        Intrinsics.checkNotNull(scrollPresenter);
                        scrollPresenter.loadNotifications(NotificationsFragment.this.page);
                    }
                }

            }
        });
    }

    /**
     * Maps several type spellings onto the same screen and passes the deeplink value as the
     * screen's argument; an unknown or null type does nothing.
     */
    private void handleDeeplink(@NotNull NotifDeeplink deeplink) {
        String type = deeplink.getType();
        String data = deeplink.getValue();
        if (type != null) {
            switch (type) {
                case "shopping-cart":
                case "shoppingcart":
                case "cart":
                    // The view_cart event is tracked only when analytics is enabled, the Mixpanel
                    // instance exists and the user has not opted out of tracking.
                    if (AppConfig.isAnalyticsEnabled()) {
                        MixpanelAPI mixpanel = AnalyticsManager.mixpanel;
                        if (mixpanel != null && !mixpanel.hasOptedOutTracking()) {
                            mixpanel.track("view_cart", null);
                        }
                    }

                    NavigationHelper.INSTANCE.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(this), new CartDirections(false, false));
                    break;
                case "digital-coupon":
                case "promo":
                case "promotions":
                    // The loading dialog stays up until the presenter returns a campaign and
                    // openDigitalCoupon dismisses it.
                    this.showLoadingDialog();
                    NotificationsPresenter couponPresenter = this.presenter;
                    if (couponPresenter != null) {
                        couponPresenter.loadDigitalCoupon(data);
                    }
                    break;
                case "home":
                    // For the home type the fragment pops itself off the back stack and doesn't
                    // push a new screen.
                    androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
                    break;
                case "item":
                    NavigationHelper.INSTANCE.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(this), new ItemDirections(data, -1, false, false));
                    break;
                case "category":
                case "categories":
                    NavigationHelper.INSTANCE.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(this), new CategoryDirections(data));
                    break;
                case "order":
                    NavigationHelper.INSTANCE.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(this), new OrderDirections(data));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading dialog opened here is closed by onNotificationsLoaded.
        this.showLoadingDialog();
        NotificationsPresenter currentPresenter = this.presenter;
        Intrinsics.checkNotNull(currentPresenter);
        // The presenter is started before the first page is requested.
        currentPresenter.start();
        currentPresenter = this.presenter;
        Intrinsics.checkNotNull(currentPresenter);
        currentPresenter.loadNotifications(this.page);
        RecyclerView notificationsList = this.binding.rvNotif;
        SwipeTouchHelper helper = this.touchHelper;
        // This throws if setupViews has not yet created the helper.
        Intrinsics.checkNotNull(helper);
        // Removing before adding keeps the helper from being registered twice with the list.
        notificationsList.removeOnItemTouchListener(helper);
        notificationsList.addOnItemTouchListener(helper);
    }

    @Override
    public final void showAlert(@NotNull String message) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ShowAlertAction alertAction = new ShowAlertAction(message);
            if (activity instanceof BaseActivity) {
                alertAction.invoke(activity);
            }
        }

    }

    @Override
    public final void openDigitalCoupon(@NotNull Campaign digitalCoupon) {
        // This closes the loading dialog that handleDeeplink opened for coupon types.
        this.dismissDialogs();
        androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this);
        // The campaign travels to the coupon screen as a Gson JSON string under "digital_coupon".
        String json = new Gson().toJson(digitalCoupon);
        androidx.navigation.NavDestination destination = navController.getCurrentDestination();
        if (destination != null) {
            androidx.navigation.NavAction action = destination.getAction(R.id.action_notifications_to_digital_coupon);
            if (action != null) {
                Integer actionDestination = action.getDestinationId();
                int destinationId;
                if (actionDestination != null) {
                    destinationId = actionDestination;
                } else {
                    destinationId = 0;
                }
                NavGraph graph;
                if (destination instanceof NavGraph) {
                    graph = (NavGraph) destination;
                } else {
                    graph = destination.getParent();
                }
                // Navigate only when the action's target exists in the graph
                if (destinationId != 0 && graph != null && graph.findNode(destinationId, true) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("digital_coupon", json);
                    navController.navigate(R.id.action_notifications_to_digital_coupon, bundle, null);
                }
            }
        }
    }

    /**
     * The view ignores this callback.
     */
    @Override
    public final void onNotifDataReceived(@NotNull NotifData notifData) {
    }

    @Override
    public final void onNotificationsLoaded(@NotNull LinkedList<Notification> notifications, int lastPage) {
        // Clearing the flag lets the next end-of-list scroll request another page.
        this.loadingMore = false;
        // For example, with lastPage 3: after page 1 loads, page becomes 2; after page 2, it
        // becomes 3; after page 3, it becomes 4, so no further page is requested.
        if (this.page <= lastPage) {
            ++this.page;
        }

        this.binding.loadMoreProgressbar.setVisibility(View.GONE);
        // An empty page resets page to 1 even after the increment above. For example, with
        // lastPage 3 and page 2, page becomes 3 and then 1.
        if (notifications.isEmpty()) {
            this.page = 1;
        }

        // Only the size of the list passed in is used here; the adapter, which was built with the
        // presenter, is just told to redraw every row.
        RecyclerView.Adapter listAdapter = this.adapter;
        Intrinsics.checkNotNull(listAdapter);
        listAdapter.notifyDataSetChanged();
        this.dismissDialogs();
        Function1 navigationAction;
        NavigationActivity navigationActivity;
        // Both host types are handled: MainActivity gets its header button and back listener
        // changed, and NavigationActivity gets its action button changed.
        if (notifications.size() > 0) {
            this.binding.layoutEmpty.setVisibility(View.GONE);
            this.binding.rvNotif.setVisibility(View.VISIBLE);
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;

                // Shows the "Clear All" action while the notifications tab is selected
                final class ShowMainClearAllAction extends Lambda implements Function1 {
                    ShowMainClearAllAction() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object it) {
                        MainActivity main = (MainActivity) it;
                        if (main.selectedNavId == R.id.nav_notifications) {
                            main.setCartVisible(true);
                            String clearAll = AppCache.getInstance().translateWithFallback("clear_all", "Clear All");
                            main.setHeaderTitle(clearAll);
                            // Once the back listener is replaced, the header tap asks for
                            // confirmation before clearing instead of going back.
                            main.setBackClickListener(new ClearAllClickListener(NotificationsFragment.this));
                        }
                        return Unit.INSTANCE;
                    }
                }

                ShowMainClearAllAction mainAction = new ShowMainClearAllAction();
                if (mainActivity != null) {
                    mainAction.invoke(mainActivity);
                }
            }

            FragmentActivity currentActivity = this.getActivity();
            // A detached fragment skips the NavigationActivity update.
            if (currentActivity == null) {
                return;
            }

            navigationActivity = currentActivity instanceof NavigationActivity ? (NavigationActivity) currentActivity : null;

            // Shows the "Clear All" action while the notifications tab is selected
            final class ShowNavigationClearAllAction extends Lambda implements Function1 {
                ShowNavigationClearAllAction() {
                    super(1);
                }

                @Override
                public final Object invoke(Object it) {
                    NavigationActivity navigation = (NavigationActivity) it;
                    if (navigation.currentNavigationId == R.id.nav_notifications) {
                        navigation.setActionVisible(true);
                        String clearAll = AppCache.getInstance().translateWithFallback("clear_all", "Clear All");
                        navigation.setActionText(clearAll);
                        navigation.setActionClickListener(new ClearAllButtonListener(NotificationsFragment.this));
                    }
                    return Unit.INSTANCE;
                }
            }

            navigationAction = new ShowNavigationClearAllAction();
        } else {
            // With no notifications the empty layout replaces the list, and the Clear All controls
            // are hidden in both host types.
            this.binding.layoutEmpty.setVisibility(View.VISIBLE);
            this.binding.rvNotif.setVisibility(View.GONE);
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                HideMainLoadingAction mainAction = new HideMainLoadingAction();
                if (mainActivity != null) {
                    mainAction.invoke(mainActivity);
                }
            }

            FragmentActivity currentActivity = this.getActivity();
            if (currentActivity == null) {
                return;
            }

            navigationActivity = currentActivity instanceof NavigationActivity ? (NavigationActivity) currentActivity : null;
            navigationAction = new HideNavigationLoadingAction();
        }

        // The chosen action, show or hide, runs only when the host is a NavigationActivity.
        if (navigationActivity != null) {
            navigationAction.invoke(navigationActivity);
        }
    }

    @Override
    public final void onNotificationDeleted() {
        // The Snackbar is anchored to the root CoordinatorLayout.
        Snackbar.make(this.binding.coordinatorLayout, AppCache.getInstance().translateWithFallback("notification_deleted", "Notification Deleted"), Snackbar.LENGTH_SHORT).show();

        // Reloading from page 1 rebuilds the list from the start, since the deletion shifts the
        // rows that follow.
        this.page = 1;
        NotificationsPresenter currentPresenter = this.presenter;
        Intrinsics.checkNotNull(currentPresenter);
        currentPresenter.loadNotifications(this.page);
    }

    /**
     * Both Clear All listeners call this to build and show the confirmation dialog; every text
     * comes from AppCache with an English fallback.
     */
    public static final void showClearAllDialog(NotificationsFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_notif_delete_all, null);
        builder.setView(dialogView);
        TextView heading = (TextView) dialogView.findViewById(R.id.heading);
        TextView labelDesc = (TextView) dialogView.findViewById(R.id.label_desc);
        TextView btnYes = (TextView) dialogView.findViewById(R.id.btn_yes);
        TextView btnNo = (TextView) dialogView.findViewById(R.id.btn_no);
        heading.setText(AppCache.getInstance().translateWithFallback("clear_all_notifications", "Clear all notifications?"));
        labelDesc.setText(AppCache.getInstance().translateWithFallback("are_you_sure_you_want", "Are you sure you want to delete these all these notifications? This can’t be undone."));
        btnYes.setText(AppCache.getInstance().translateWithFallback("yes_clear_caps", "YES, CLEAR"));
        btnNo.setText(AppCache.getInstance().translateWithFallback("no_keep_caps", "NO, KEEP"));
        // The dialog is created before the buttons are wired so that both button listeners can
        // receive it.
        AlertDialog dialog = builder.create();
        btnYes.setOnClickListener(new PickupClickListener(dialog, fragment, 4));
        btnNo.setOnClickListener(new ClickDispatcher(dialog, 17));
        // Touches outside the dialog don't close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // getWindow() is checked for null, and its background is then set to a fully transparent
        // ColorDrawable.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the presenter exists by the time setupViews hands
        // it to the adapter.
        this.presenter = new NotificationsPresenterImpl(this);
    }

    @Override
    public final void setPresenter(@NotNull NotificationsPresenter presenter) {
        // Replaces the fragment's presenter, but the adapter keeps the instance it was given in
        // setupViews.
        this.presenter = presenter;
    }
}
