/*
 * Bundles several delayed screen actions into one Runnable. run switches on the type code in a and
 * casts b to the class that code expects, for example to finish a delayed task through its
 * dispatcher or to reload subscriptions. Any code without a case throws IllegalStateException
 * naming that code.
 */
package androidx.appcompat.widget;

import android.view.View;
import app.dispatch.ApiClient;
import app.scheduler.DelayedTask;

import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;

/**
 * Runs one of several delayed screen actions chosen by the type code. b must have the type that
 * case casts it to.
 */
public final class x0_2 implements Runnable {
	private final int a;
	private final Object b;

	public x0_2(Object src, int type) {
		a = type;
		b = src;
	}

	@Override
	public final void run() {
		switch (a) {
			case 13: {
				// The task carries its own dispatcher, which must be an ApiClient, and is handed
				// back to it to be finished.
				DelayedTask task = (DelayedTask) b;
				((ApiClient) task.dispatcher).finish(task);
				return;
			}

			case 15:
				((EditProfileActivity) b).onProfileUpdated();
				return;

			case 19:
				((MainActivity) b).binding.orderBubble.setVisibility(View.GONE);
				return;

			case 20:
				PaymentActivity.returnToMainAfterPayment((PaymentActivity) b);
				return;

			case 22:
				((SubscriptionHomeFragment) b).presenter.loadSubscriptions();
				return;

			default:
				throw new IllegalStateException("x0_2: type " + a + " is not built");
		}
	}
}
