/*
 * Drives the QR screen's countdown, ticking every second and writing the remaining time as mm:ss
 * with localized digits. On finish it dims the QR code and expiry label, grays the label and swaps
 * the countdown layout for the expired one. It also clears the activity's job. Both callbacks need
 * the activity's binding to be set; if it is null, they throw an uninitialized-property exception.
 */
package loyalty;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.binding.LoyaltyQrBinding;
import app.core.PriceFormatter2;

import com.ixravel.loyalty.LoyaltyQrActivity;
import com.tazaj.tazaapp.R;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

//Countdown helper for the QR screen
 public final class QrCountdownTimer extends CountDownTimer {
	public final LoyaltyQrActivity activity;
	@Override public final void onFinish() {
		LoyaltyQrActivity qrActivity=activity;
		LoyaltyQrBinding binding=qrActivity.binding;
		if(binding == null){
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		else{
			binding.qrCodeView.setAlpha(0.3F);
			binding.tvExpiryLabel.setAlpha(0.6F);
			TextView expiryLabel=binding.tvExpiryLabel;
			int gray=androidx.core.content.ContextCompat.getColor(qrActivity,R.color.gray);
			expiryLabel.setTextColor(gray);
			binding.countdownLayout.setVisibility(8);
			binding.expiredLayout.setVisibility(0);
			qrActivity.job=null;
		}
	}
	@Override public final void onTick(long millisUntilFinished) {
		long minutes;
		LoyaltyQrActivity qrActivity;
		qrActivity = activity;
		Objects.requireNonNull(qrActivity);
		TimeUnit unit=TimeUnit.MILLISECONDS;
		minutes=unit.toMinutes(millisUntilFinished);
		// Seconds are the remainder after whole minutes; for example, 125400 ms gives 2 minutes
		// and 5 seconds, shown as 02:05.
		long seconds=unit.toSeconds(millisUntilFinished - TimeUnit.MINUTES.toMillis(minutes));
		String time;
		time = String.format("%02d:%02d",Arrays.copyOf(new Object[]{minutes,seconds}, 2));
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(time,"format(format, *args)");
		time=PriceFormatter2.localizeDigits(time);
		// Falls back to empty text if localization returns null.
		if(time == null){
			time="";
		}
		LoyaltyQrBinding binding=qrActivity.binding;
		if(binding == null){
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		else{
			binding.tvCountdown.setText(time);
		}
	}
	public QrCountdownTimer(long millisInFuture, LoyaltyQrActivity qrActivity) {
		// Ticks arrive every 1000 ms, so the display changes once per second until the total time
		// passes.
		super(millisInFuture,(long)1000);
		activity=qrActivity;
	}
}
