/*
 * Packs several small deferred actions into one Runnable. The constructor stores a type code and a
 * target. run switches on the code, casts the target to the class that case expects and calls into
 * it, for example to refresh a menu, invoke a Kotlin function, move focus, hide a panel or set up
 * a tooltip. A target of the wrong class makes run fail with ClassCastException. Codes without an
 * action, and codes with no case, return without doing anything.
 */
package androidx.activity;

import android.content.Context;

import app.binding.DataBindingBase;
import app.binding.OrderTypeFragmentBinding;
import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.PopularNowFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several unrelated actions chosen by the type code. target must have the type that case
 * casts it to.
 */
public final class DelayedActionDispatcher implements Runnable {
	/**
	 * Both values are stored unchecked, so a type code that does not match the class of src only
	 * shows up when run executes.
	 */
	public DelayedActionDispatcher(Object src, int type) {
		kind = type;
		target = src;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				((ComponentActivity) target).invalidateMenu();
				return;

			case 1: {
				return;
			}

			case 2: {
				Function0 function = (Function0) target;
				// Throws NullPointerException naming $tmp0 when the target is null, before the
				// function is invoked.
				Intrinsics.checkNotNullParameter(function, "$tmp0");
				function.invoke();
				return;
			}

			case 3:
				return;

			case 4: {
				(new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>())).execute((new UiActionDispatcher((Context) target, 5)));
				return;
			}

			case 5:
				f.requireNull(target);
				Intrinsics.checkNotNullParameter(null, "this$0");
				throw null;

			case 6: {
				return;
			}

			case 7: {
				return;
			}

			case 8: {
				return;
			}

			case 9: {
				return;
			}

			case 10: {
				return;
			}

			case 11: {
				((CarMakerDialog) target).mainScroll.fullScroll(130);
				return;
			}

			case 12: {
				DataBindingBase binding = (DataBindingBase) target;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
				// checkNotNullParameter has already thrown if the target was null, so this only
				// moves focus to the custom URL field of a real binding.
				binding.teCustomUrl.requestFocus();
				return;
			}

			case 13: {
				// Hands the main activity to the popular-now fragment's static hook.
				PopularNowFragment.onActivityReady((MainActivity) target);
				return;
			}

			case 14: {
				OrderTypeFragment fragment = (OrderTypeFragment) target;
				int DEFAULT_VALUE = OrderTypeFragment.defaultValue;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
				OrderTypeFragmentBinding binding = fragment.binding;
				// Binding must be set before this runs, or the call fails.
				if (binding == null) {
					// This Kotlin intrinsic always throws, so the throw null after it is never
					// reached.
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				} else {
					// Hides the order type fragment's sliding panel completely.
					binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
					return;
				}
			}

			case 15: {
				int TIME_TOOLTIP_DELAY = PreMadeStep1Activity.TIME_TOOLTIP_DELAY;
				((PreMadeStep1Activity) target).setupTimeTooltip();
				return;
			}

			default:
				return;
		}
	}

	/**
	 * Chooses the branch that run takes and is fixed at construction.
	 */
	public final int kind;
	public final Object target;
}
