/*
 * Debounces typing in the redeem dialog's amount field. Each text change removes the dialog's
 * pending runnable from its handler. afterTextChanged then stores a new DebouncedTask in the
 * dialog's pendingAction and posts it with a 500 ms delay, so only the task from the last edit in
 * a burst can run.
 */
package loyalty;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.ixravel.loyalty.RedeemLoyaltyDialog;

import debounce.DebouncedTask;

import org.jetbrains.annotations.NotNull;

public final class AmountTextWatcher implements TextWatcher {
	public final RedeemLoyaltyDialog screen;
	@Override public final void afterTextChanged(@NotNull Editable editable) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editable, "editable");
		Runnable pending=screen.pendingAction;
		if(pending != null){
			Handler handler;
			handler = screen.handler;
			handler.removeCallbacks(pending);
		}
		RedeemLoyaltyDialog dialog;
		pending = new DebouncedTask((dialog=screen),editable,dialog.loyalty,this,1);

		dialog.pendingAction = pending;
		Handler handler=screen.handler;
		Runnable action=screen.pendingAction;
		kotlin.jvm.internal.Intrinsics.checkNotNull(action);
		// The task fires only if no further edit arrives within 500 ms, because the next
		// onTextChanged call removes it first.
		handler.postDelayed(action, 500);
	}
	@Override public final void beforeTextChanged(@NotNull CharSequence charSequence, int start, int count, int after) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "charSequence");
	}
	@Override public final void onTextChanged(@NotNull CharSequence charSequence, int start, int before, int count) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "charSequence");
		Runnable pending=screen.pendingAction;
		if(pending != null){
			Handler handler;
			handler = screen.handler;
			handler.removeCallbacks(pending);
		}
	}
	public AmountTextWatcher(RedeemLoyaltyDialog dialog) {
		screen=dialog;
	}
}
