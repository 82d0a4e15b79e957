/*
 * Drives the order's countdown display with a CountDownTimer that ticks once per second. Each tick
 * writes the remaining time as mm:ss into the fragment's notice label and switches to the amber
 * style in the last three minutes. When it finishes, it applies the red expired style and starts
 * the fragment's chronometer from zero with a minus prefix. ChronometerTickUpdater copies those
 * ticks into the same label, so the display keeps counting overdue time. Every view access goes
 * through fragment.binding and throws if it is null.
 */
package app.order.nav;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.binding.DashboardBinding;

import app.core.PriceFormatter2;

import app.util.ActivityRunner;
import kotlin.jvm.internal.Intrinsics;

public final class OrderCountdownTimer extends CountDownTimer {

    public final OrderFragment fragment;

    public OrderCountdownTimer(long millisInFuture, OrderFragment fragment) {
        // The 1000 ms interval is what makes onTick fire about once per second.
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        FragmentActivity it = fragment.getActivity();
        if (it != null) {
            OrderFragment orderFragment = fragment;
            Object activity = it instanceof BaseActivity ? it : null;
            ActivityRunner.withActivity((BaseActivity) activity, new ExpiredStyle(orderFragment));
        }

        DashboardBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The minus sign goes before the time, in left-to-right and right-to-left layouts alike.
        binding.timer.setFormat("-%s");
        DashboardBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Setting the base to the current elapsed realtime makes the chronometer count up from
        // zero at the moment the countdown ends.
        binding2.timer.setBase(SystemClock.elapsedRealtime());
        DashboardBinding binding3 = fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.timer.start();

        OrderFragment orderFragment = fragment;
        DashboardBinding binding4 = orderFragment.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listener is attached after start, and from then on every chronometer tick overwrites
        // the notice label.
        binding4.timer.setOnChronometerTickListener(new ChronometerTickUpdater(orderFragment));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        DashboardBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = binding.noticeLabel;
        String text;
        if (millisUntilFinished > 0) {
            String minutes = String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

            // Seconds within the minute are total seconds minus whole minutes in seconds. For
            // 185000 ms that is 185 - 180 = 5, and with padding the label reads 03:05 before digit
            // localization.
            long secondsLong = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
            String seconds = String.format(Locale.getDefault(), "%d", secondsLong);

            if (seconds.length() == 1) {
                seconds = androidx.activity.f.concat("0", seconds);
            }
            // Padding only adds a leading zero to single digits, so 125 minutes shows as 125.
            if (minutes.length() == 1) {
                minutes = androidx.activity.f.concat("0", minutes);
            }
            String minutesPart = PriceFormatter2.localizeDigits(minutes);
            String secondsPart = PriceFormatter2.localizeDigits(seconds);
            text = minutesPart + ":" + secondsPart;
        } else {
            String zero1 = "00";
            String zero2 = "00";
            String minutesPart = PriceFormatter2.localizeDigits(zero1);
            String secondsPart = PriceFormatter2.localizeDigits(zero2);
            text = minutesPart + ":" + secondsPart;
        }
        textView.setText(text);

        // Three minutes or less left
        if (millisUntilFinished <= 180000) {
            FragmentActivity it = fragment.getActivity();
            if (it != null) {
                OrderFragment orderFragment = fragment;
                Object activity = it instanceof BaseActivity ? it : null;
                ActivityRunner.withActivity((BaseActivity) activity, new NearExpiryStyle(orderFragment));
            }
        }
    }
}
