/*
 * Display contract for the loyalty screen: messages and errors, the card with the holder's name,
 * tier progress, a transaction list that is either appended to or replaced, and a redemption.
 */
package loyalty;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.Tier;
import app.ui.ScreenView;

import java.util.ArrayList;

public interface LoyaltyPresenter extends ScreenView {

    void showMessage(String message);

    void showError(String message);

    void showLoyaltyCard(Loyalty loyaltyCard, String name);

    /**
     * As the consumers here compute them, ptsToGo is nextTier's start point minus the balance, and
     * startAt is that start point.
     */
    void showTierProgress(Tier nextTier, int currentBalance, int ptsToGo, int startAt);

    void showTransactions(boolean append, ArrayList<LoyaltyTransaction> transactions);

    void showRedemption(LoyaltyPointsPosRedemption redemption);
}
