/*
 * A loyalty row holding one transaction, identified by view type 1.
 */
package loyalty2;

import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;

public final class LoyaltyTransactionRow extends LoyaltyRow {

    public LoyaltyTransaction transaction;

    @Override
    public final int getViewType() {
        return 1;
    }
}
