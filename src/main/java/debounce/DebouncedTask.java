package debounce;

import android.text.Editable;
import android.view.View;

import com.ixravel.loyalty.RedeemLoyaltyDialog;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import app.core.AppCache;
import loyalty.AmountTextWatcher;

/**
 * Checks the points typed into the redeem dialog once typing has paused (kind 1): a whole number
 * from 1 up to the point balance enables Apply and hides the error; anything else disables Apply,
 * and an amount above the balance shows the error line.
 */
public final class DebouncedTask implements Runnable {

    public final RedeemLoyaltyDialog dialog;
    public final Editable editable;
    public final Loyalty loyalty;
    public final AmountTextWatcher watcher;
    public final int kind;

    public DebouncedTask(RedeemLoyaltyDialog dialog, Editable editable, Loyalty loyalty, AmountTextWatcher watcher, int kind) {
        this.dialog = dialog;
        this.editable = editable;
        this.loyalty = loyalty;
        this.watcher = watcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog.getBinding() == null) {
            return;
        }
        String text = editable.toString().trim();
        long points;
        try {
            points = text.isEmpty() ? 0 : Long.parseLong(text);
        } catch (NumberFormatException notNumber) {
            points = -1;
        }
        long balance = loyalty != null ? loyalty.getAttributes().getCurrentBalance() : 0;
        if (points > balance) {
            dialog.getViewBinding().tvErrorPointsInSar.setText(AppCache.getInstance().translateWithFallback(
                    "not_enough_points", "You don't have enough points"));
            dialog.getViewBinding().tvErrorPointsInSar.setVisibility(View.VISIBLE);
            dialog.disableApplyButton();
        } else if (points <= 0) {
            dialog.getViewBinding().tvErrorPointsInSar.setVisibility(View.GONE);
            dialog.disableApplyButton();
        } else {
            dialog.getViewBinding().tvErrorPointsInSar.setVisibility(View.GONE);
            dialog.enableApplyButton();
        }
    }
}
