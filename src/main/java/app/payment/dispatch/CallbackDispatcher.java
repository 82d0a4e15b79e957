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

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.peldalio.sdk.android.model.IntentDetails;
import com.peldalio.shared.datasource.network.model.common.State;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerKt;
import com.ixravel.account.adapters.AccountDeleteSavedCardsAdapter;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.views.AuthFragment;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrderSupportMapFragment;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.views.MainActivityPresenterRefresh;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.verification.views.VerifyCodeDialogFragment;

import actions.ActionRunner;

import callbacks.Listener;

import core.AppManager;

import hosts.JobHost;

import kotlin.jvm.functions.Function1;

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

import listeners.DataListener;

import maps.MapPresenter;

import ng.f;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.payment.dispatch.d_2;

import permission.PermissionRequester;

import progress.ProgressListener;

import q9.h_2;
import q9.n_2;

import relay.DataRelay;

import sb.e_2;
import sb.g_2;
import sb.k_2;
import sb.w_2;

import splashflow.SplashPresenterImpl;

import z9.s_2;

/**
 * Forwards many kinds of callbacks to a single target; {@code kind} selects the behaviour.
 */
public final class CallbackDispatcher implements s_2.a_2, DataListener, sb.c_2, e_2, g_2, ProgressListener,
        ActivityResultCallback, AccountDeleteSavedCardsAdapter.OnDeleteListener, OrderSupportMapFragment.MapListener,
        SwipeRefreshLayout.OnRefreshListener, RatingsBottomSheetDialogFragment.RatingListener,
        SizeViewHolder.SizeListener, MapPresenter.Callback, Listener {
    /**
     * Each callback casts target and its argument by kind. A dispatcher built with the wrong
     * pairing fails with ClassCastException on first use.
     */
    public final int kind;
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

    @Override
    public final Object apply(Object o) {
        try {
            // Kind 0 sends a request through target d_2. Every other kind treats target as s_2 and
            // o as a Cursor.
            switch (kind) {
                case 0:
                    {
                        d_2 backend = (d_2) target;
                        d_2.a_2 request = (d_2.a_2) o;
                        w9.a_2.e("Making request to: %s", request.a);
                        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                        connection.setConnectTimeout(30000);
                        // The connect timeout is fixed at 30000 ms (30 s). The read timeout comes
                        // from the backend.
                        connection.setReadTimeout(backend.g);
                        connection.setDoOutput(true);
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/",
                                "3.1.5"));
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.c;

                        // The API key header is sent only when the request carries one.
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }

                        // The body is written through the gzip stream to match the
                        // Content-Encoding header. Closing the gzip stream first writes its
                        // trailer.
                        try (OutputStream outputStream = connection.getOutputStream();
                             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                            backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                        } catch (ConnectException | UnknownHostException e) {
                            w9.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                            return new d_2.b_2(500, null, 0L);
                        } catch (gf.b_2 | IOException e) {
                            w9.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                            return new d_2.b_2(400, null, 0L);
                        }

                        int responseCode = connection.getResponseCode();
                        w9.a_2.e("Status Code: %d", responseCode);
                        w9.a_2.a("CctTransportBackend", "Content-Type: %s",
                                connection.getHeaderField("Content-Type"));
                        w9.a_2.a("CctTransportBackend", "Content-Encoding: %s",
                                connection.getHeaderField("Content-Encoding"));
                        // Automatic following is turned off above, so 301, 302 and 307 come back
                        // to the caller with the Location target instead of being followed.
                        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                            String location = connection.getHeaderField("Location");
                            return new d_2.b_2(responseCode, new URL(location), 0L);
                        }

                        // Any other non-200 code is returned without reading the body, with a wait
                        // of 0.
                        if (responseCode != 200) {
                            return new d_2.b_2(responseCode, null, 0L);
                        }

                        // The body is unzipped only when the server marks it gzip. Otherwise the
                        // raw stream is parsed.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long nextRequestWait = ((h_2) n_2.a(
                                    new BufferedReader(new InputStreamReader(responseStream)))).a;
                            return new d_2.b_2(responseCode, null, nextRequestWait);
                        }
                    }
                default:
                    {
                        s_2 eventStore = (s_2) target;
                        Cursor cursor = (Cursor) o;
                        // Each row gives an event id in column 0 and a string in column 1, and
                        // each is marked MESSAGE_TOO_OLD. An empty cursor does nothing.
                        while (cursor.moveToNext()) {
                            int eventId = cursor.getInt(0);
                            String value = cursor.getString(1);
                            eventStore.g(eventId, v9.c_2.a_2.MESSAGE_TOO_OLD, value);
                        }
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from opening or reading the connection, such as a
            // MalformedURLException for a redirect target, reach the caller of apply as they are.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        // Kinds 9, 10, 13, 14, 19 and 21 are handled here. Any other kind expects target to be a
        // PaymentActivity and o an IntentDetails.
        switch (kind) {
            case 9:
                ImagePickerActivity.s3((ImagePickerActivity) target, (ActivityResult) o);
                return;
            case 10:
                ImagePickerKt.a((Function1) target, (ActivityResult) o);
                return;
            case 13:
                {
                    AuthFragment authFragment = (AuthFragment) target;
                    ActivityResult activityResult = (ActivityResult) o;
                    if (activityResult != null) {
                        Intent intent = activityResult.getData();
                        if (intent != null) {
                            try {
                                String message = intent.getStringExtra(
                                        "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                                if (message != null) {
                                    // Take the last run of exactly otpLength digits from the SMS
                                    String regex = String.format("\\b\\d{%s}\\b",
                                            String.valueOf(AppManager.getInstance().getConfig().getOtpLength()));
                                    Matcher matcher = Pattern.compile(regex).matcher(message);
                                    // Every match replaces the last one. For otpLength 4 and "Code
                                    // 1234, ref 5678", the code is "5678". With no match, the
                                    // empty string is still passed to the dialog.
                                    String verificationCode = "";
                                    while (matcher.find()) {
                                        verificationCode = matcher.group(0);
                                    }
                                    VerifyCodeDialogFragment verifyCodeDialogFragment = authFragment.verifyCodeDialog;
                                    if (verifyCodeDialogFragment != null) {
                                        verifyCodeDialogFragment.setVerificationCode(verificationCode);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
            case 14:
                {
                    PermissionRequester permissionRequester = (PermissionRequester) target;
                    Boolean isGranted = (Boolean) o;
                    // Unboxing requires a non-null result; a null Boolean throws
                    // NullPointerException. A denied permission does nothing here.
                    if (isGranted) {
                        permissionRequester.onPermissionGranted();
                    }
                    return;
                }
            case 19:
                {
                    NewMenuFragment newMenuFragment = (NewMenuFragment) target;
                    ActivityResult activityResult = (ActivityResult) o;
                    // -1 is Activity.RESULT_OK. Any other result leaves the menu untouched.
                    if (activityResult.getResultCode() == -1) {
                        newMenuFragment.hideMenuViews();
                        FragmentActivity activity = newMenuFragment.getActivity();
                        if (activity != null) {
                            // The presenter refresh runs only when the fragment is hosted by
                            // MainActivity. The menu reload below happens either way.
                            MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity
                                    : null;
                            MainActivityPresenterRefresh refresh = new MainActivityPresenterRefresh();
                            if (mainActivity != null) {
                                refresh.invoke(mainActivity);
                            }
                        }
                        newMenuFragment.isReloadPending = true;
                        newMenuFragment.pendingTabIndex = -1;
                        newMenuFragment.loadMenuCategories();
                    }
                    return;
                }
            case 21:
                {
                    OrderTypeFragment orderTypeFragment = (OrderTypeFragment) target;
                    Boolean isGranted = (Boolean) o;
                    // Unlike kind 14, a denial here still acts, by retrying the location update.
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
                    // A null result is ignored, and every state other than INTENT_PROCESSED is
                    // treated as not processed.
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
    public final void onComplete(k_2 task) {
        switch (kind) {
            case 4:
                {
                    ActionRunner.Action action = (ActionRunner.Action) target;
                    action.run();
                    return;
                }
            default:
                {
                    AccountActivity accountActivity = (AccountActivity) target;
                    // Rewards are shown only when the flag is on. Completion with the flag off
                    // does nothing.
                    if (accountActivity.featureFlags.isEnabled("show_revel_rewards")) {
                        accountActivity.presenter.showRewards();
                    }
                    return;
                }
        }
    }

    @Override
    public final Object then(k_2 task) {
        switch (kind) {
            case 3:
                {
                    // Kind 3 releases a thread waiting on this latch, counting down once per
                    // completed task.
                    CountDownLatch latch = (CountDownLatch) target;
                    latch.countDown();
                    return null;
                }
            default:
                {
                    mg.b_2 remoteConfig = (mg.b_2) target;
                    boolean activated;
                    // Only when task.r() is true are the in-memory configs cleared and the stored
                    // file deleted. Otherwise nothing changes and false is returned.
                    if (task.r()) {
                        ng.b_2 activatedConfigs = remoteConfig.c;
                        // Each shared object is locked while it is changed.
                        synchronized (activatedConfigs) {
                            activatedConfigs.c = (w_2) Tasks.d(null);
                        }
                        f configFile = activatedConfigs.b;
                        synchronized (configFile) {
                            configFile.a.deleteFile(configFile.b);
                        }
                        if (task.n() != null) {
                            JSONArray experiments = ((ng.c_2) task.n()).d;
                            // Parse or update failures for experiments are only logged, so
                            // activation still reports true.
                            if (remoteConfig.a != null) {
                                try {
                                    List<Map<String, String>> experimentList = mg.b_2.f(experiments);
                                    remoteConfig.a.c(experimentList);
                                } catch (JSONException e) {
                                    Log.e("FirebaseRemoteConfig",
                                            "Could not parse ABT experiments from the JSON response.", e);
                                } catch (ie.a_2 e) {
                                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                                }
                            }
                        } else {
                            // A null result is logged, but the call still counts as activated.
                            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                        }
                        activated = true;
                    } else {
                        activated = false;
                    }
                    return activated;
                }
        }
    }

    public final void onSizeSelected(ModifierItem item) {
        MenuItemFragment menuItemFragment = (MenuItemFragment) target;
        menuItemFragment.menuPresenter.selectModifier(item.getId());
        RecyclerView.Adapter<?> sizeAdapter = menuItemFragment.sizeAdapter;
        // sizeAdapter must already exist when a size is picked; modifierAdapter may be absent.
        sizeAdapter.notifyDataSetChanged();
        RecyclerView.Adapter<?> modifierAdapter = menuItemFragment.modifierAdapter;
        if (modifierAdapter != null) {
            modifierAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void accept(Object o) throws JSONException {
        SplashPresenterImpl splashPresenter = (SplashPresenterImpl) target;
        JSONObject remoteConfig = (JSONObject) o;
        if (remoteConfig != null) {
            // The config is serialized and parsed again before it is handed on. A JSONException
            // propagates to the caller, and a null config is ignored.
            splashPresenter.onConfigReceived(new JSONObject(remoteConfig.toString()).toString());
        }
    }

    @Override
    public final void onData(Bundle bundle) {
        ((DataRelay) target).listener.onData(bundle);
    }

    @Override
    public final void onRefresh() {
        OrdersFragment ordersFragment = (OrdersFragment) target;
        // All three status layouts are hidden first, so a stale empty, error or offline state does
        // not stay visible during the reload.
        ordersFragment.binding.emptyLayout.setVisibility(View.GONE);
        ordersFragment.binding.errorLayout.setVisibility(View.GONE);
        ordersFragment.binding.noInternetLayout.setVisibility(View.GONE);
        ordersFragment.ordersPresenter.refreshOrders();
    }

    public final void onMapTouch() {
        OrderFragment orderFragment = (OrderFragment) target;
        // This stops the scroll view from taking the touch stream, so gestures reach the map
        // instead of scrolling the page.
        orderFragment.binding.scrollView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public final void onFinish() {
        ((JobHost) target).finish();
    }

    @Override
    public final void onSuccess(Object o) {
        RemoteConfigManager.a((RemoteConfigManager) target, (Boolean) o);
    }

    // Rethrows checked exceptions from apply without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original Throwable leaves unchanged,
        // checked or not. The RuntimeException return type only lets callers write "throw
        // rethrow(...)"; this method never returns.
        throw (T) thrown;
    }
}
