package loyalty;

import com.ixravel.solosdk.api.models.objects.Tier;

// keeps the tiers whose range the balance has not passed yet
public final class TierBalancePredicate implements io.reactivex.rxjava3.functions.Predicate {
    public final int balance;

    @Override
    public final boolean test(Object o) {
        // Inclusive: a balance equal to the end point still counts as inside the tier.
        return this.balance <= ((Tier) o).getEndPoint();
    }

    public TierBalancePredicate(int balance) {
        this.balance = balance;
    }
}
