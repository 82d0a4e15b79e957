package loyalty;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ixravel.loyalty.LoyaltyQrActivity;

import app.tasks.DispatchRunnable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that draws the redemption's QR data off the main thread, then hands the
 * drawable to the screen on the main thread (DispatchRunnable kind 6 shows it with the promo code
 * and starts the expiry countdown). Empty QR data draws nothing.
 */
public final class LoyaltyQrCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final LoyaltyQrActivity activity;
    public final String qrData;

    public LoyaltyQrCoroutine(LoyaltyQrActivity activity, String qrData, Continuation<? super Unit> completion) {
        this.activity = activity;
        this.qrData = qrData;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Bitmap bitmap = QrCodeRenderer.render(qrData, QrCodeRenderer.SIZE);
        if (bitmap != null && !activity.isFinishing()) {
            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            activity.runOnUiThread(new DispatchRunnable(activity, drawable, 6));
        }
        return Unit.INSTANCE;
    }
}
