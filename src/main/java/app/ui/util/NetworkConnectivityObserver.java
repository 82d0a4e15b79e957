package app.ui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the device's default network for a screen and shows {@link NetworkConnectivityDialog}
 * as a banner: "No network connection" while it is lost, then "Connection Restored" for a few
 * seconds once it is back. It stops watching when the screen is destroyed.
 */
public final class NetworkConnectivityObserver implements DefaultLifecycleObserver {

    public static final String DIALOG_TAG = "NetworkConnectivityDialog";
    /** How long the "Connection Restored" banner stays. */
    public static final long RESTORED_MILLIS = 3000L;

    private final FragmentActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectivityManager manager;
    private ConnectivityManager.NetworkCallback callback;
    private boolean lost;

    private NetworkConnectivityObserver(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Starts watching the network for this screen; the watch ends with the screen. */
    public static NetworkConnectivityObserver observe(FragmentActivity activity) {
        NetworkConnectivityObserver observer = new NetworkConnectivityObserver(activity);
        observer.register();
        activity.getLifecycle().addObserver(observer);
        return observer;
    }

    private void register() {
        manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                handler.post(() -> onConnectivityChanged(true));
            }

            @Override
            public void onLost(@NonNull Network network) {
                handler.post(() -> onConnectivityChanged(false));
            }
        };
        try {
            manager.registerDefaultNetworkCallback(callback);
        } catch (RuntimeException e) {
            e.printStackTrace();
            callback = null;
        }
    }

    /**
     * A change of the network state (on the main thread): a loss shows the offline banner; a
     * return after a loss shows the restored banner and takes it away after {@link #RESTORED_MILLIS}.
     */
    public void onConnectivityChanged(boolean connected) {
        if (connected && !lost) {
            return;
        }
        lost = !connected;
        handler.removeCallbacksAndMessages(null);
        show(connected);
        if (connected) {
            handler.postDelayed(this::dismiss, RESTORED_MILLIS);
        }
    }

    private void show(boolean connected) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        if (activity.isFinishing() || fragments.isStateSaved()) {
            return;
        }
        dismiss();
        NetworkConnectivityDialog dialog = new NetworkConnectivityDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isConnected", connected);
        dialog.setArguments(arguments);
        dialog.show(fragments, DIALOG_TAG);
    }

    private void dismiss() {
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment shown = fragments.findFragmentByTag(DIALOG_TAG);
        if (shown instanceof NetworkConnectivityDialog && !fragments.isStateSaved()) {
            ((NetworkConnectivityDialog) shown).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        handler.removeCallbacksAndMessages(null);
        if (manager != null && callback != null) {
            try {
                manager.unregisterNetworkCallback(callback);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        callback = null;
    }
}
