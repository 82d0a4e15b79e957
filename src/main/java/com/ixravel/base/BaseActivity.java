package com.ixravel.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.tazaj.tazaapp.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsManager;
import app.core.AppCache;
import app.core.LocaleManager;
import config.AppConfig;

/**
 * Activity base that applies the app locale and keeps separate alert, loading and prompt dialogs,
 * so each can be replaced or dismissed on its own.
 */
public class BaseActivity extends AppCompatActivity {

    /** Overshoot tension of {@link #animateSpringView(Techniques, long, View)}. */
    private static final int DEFAULT_SPRING_TENSION = 8;

    private AlertDialog alertDialog;
    private AlertDialog loadingDialog;
    private AlertDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply the app's selected locale to this activity's resources before its views inflate.
        LocaleManager.getInstance().updateLocale(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissDialogs();
        dismissPromptDialog();
        super.onDestroy();
    }

    public void showAlertDialog(String title, String message) {
        showAlertDialog(title, message, AppCache.getInstance().translate("ok"), null);
    }

    /**
     * A cancelable alert with one button; a null listener makes the button only close the dialog.
     */
    public void showAlertDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener) {
        showAlertDialog(title, message, positiveText, positiveListener, "", null);
    }

    /**
     * Replaces any earlier alert or loading dialog. An empty or null button text omits that button.
     */
    public void showAlertDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        dismissDialogs();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        alertDialog = buildDialog(title, message, true, positiveText, positiveListener, negativeText, negativeListener, false);
        alertDialog.show();
    }

    /**
     * A dialog that only its buttons close; it replaces an earlier prompt and leaves alert and
     * loading dialogs open.
     */
    public void showPromptAlertDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        dismissPromptDialog();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        promptDialog = buildDialog(title, message, false, positiveText, positiveListener, negativeText, negativeListener, false);
        promptDialog.show();
    }

    /**
     * A prompt whose confirming button is drawn in red, for removals.
     */
    public void showDeleteAlertDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        dismissPromptDialog();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        promptDialog = buildDialog(title, message, false, positiveText, positiveListener, negativeText, negativeListener, true);
        promptDialog.show();
    }

    /**
     * The update prompt: not cancelable, so the user must pick update or cancel.
     */
    public void showForceUpdateDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        dismissDialogs();
        dismissPromptDialog();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        promptDialog = buildDialog(title, message, false, positiveText, positiveListener, negativeText, negativeListener, false);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.show();
    }

    private AlertDialog buildDialog(String title, String message, boolean cancelable, final String positiveText, DialogInterface.OnClickListener positiveListener, final String negativeText, DialogInterface.OnClickListener negativeListener, final boolean destructive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(cancelable);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        final AlertDialog dialog = builder.create();
        final boolean hasPositive = positiveText != null && !positiveText.isEmpty();
        final boolean hasNegative = negativeText != null && !negativeText.isEmpty();
        if (hasPositive) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener != null ? positiveListener : (d, which) -> d.dismiss());
        }
        if (hasNegative) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener != null ? negativeListener : (d, which) -> d.dismiss());
        }
        dialog.setOnShowListener(d -> {
            // Buttons exist only once the dialog is shown.
            if (hasPositive) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(destructive ? Color.RED : getMainColor());
            }
            if (hasNegative) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.DKGRAY);
            }
        });
        return dialog;
    }

    /**
     * The concept's main colour, or dark grey when it is white or unreadable, so buttons stay
     * visible on the white dialog.
     */
    private int getMainColor() {
        try {
            String colorMain = AppCache.getInstance().getColorMain();
            if (!colorMain.equalsIgnoreCase("#FFFFFF")) {
                return Color.parseColor(colorMain);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return Color.DKGRAY;
    }

    public void showLoadingDialog() {
        dismissDialogs();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.loading, null));
        loadingDialog = builder.create();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
    }

    /**
     * Closes the alert and loading dialogs; an open prompt stays.
     */
    public void dismissDialogs() {
        try {
            Dialog dialog = alertDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Dialog loading = loadingDialog;
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissPromptDialog() {
        try {
            Dialog dialog = promptDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an event to the analytics tracker: the attributes as properties, plus metricName with
     * metricValue when a metric name is given. Nothing is sent while analytics is off or the user
     * opted out.
     */
    public void logEventAttributesMetric(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
        if (eventName == null || !AppConfig.isAnalyticsEnabled()) {
            return;
        }
        MixpanelAPI tracker = AnalyticsManager.tracker;
        if (tracker == null || tracker.hasOptedOutTracking()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            if (attributes != null) {
                for (Map.Entry<String, String> entry : attributes.entrySet()) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
            if (metricName != null && !metricName.isEmpty()) {
                properties.put(metricName, metricValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tracker.track(eventName, properties);
    }

    public void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
        logEventAttributesMetric(eventName, attributes, metricName, metricValue);
    }

    /**
     * Plays technique on view for duration milliseconds with a spring-like overshoot of the
     * given tension.
     */
    public void animateSpringView(Techniques techniques, long duration, View view, int tension) {
        if (view == null) {
            return;
        }
        YoYo.with(techniques)
                .duration(duration)
                .interpolate(new OvershootInterpolator(tension / 4f))
                .playOn(view);
    }

    public void animateSpringView(Techniques techniques, long duration, View view) {
        animateSpringView(techniques, duration, view, DEFAULT_SPRING_TENSION);
    }

    /**
     * Colours the status bar with the concept's main colour.
     */
    public void setStatusBarColor() {
        getWindow().setStatusBarColor(getMainColor());
    }

    /**
     * Shows title as the screen title; hosts with their own toolbar override it.
     */
    public void setHeaderTitle(String title) {
        setTitle(title);
    }

    /**
     * Marks the cart as live again after it changed, so it does not count as expired.
     */
    public void setCartExpiry() {
        AppCache.getInstance().setCartExpired(false);
    }

    public void closeKeyboard() {
        hideKeyboard(this);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessageOnUiThread(final String message) {
        runOnUiThread(() -> showToast(message));
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Hides the soft keyboard of the view that has focus in activity, or of its window.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard that view opened.
     */
    public static void hideKeyboardFrom(BaseActivity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
