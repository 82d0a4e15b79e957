/*
 * Adds one page of loyalty transactions to the presenter's list and regroups them by date. Page 1
 * first clears both the transactions and the grouped rows.
 */
package loyalty;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class TierListConsumer implements Consumer {
    public final LoyaltyPresenter2 presenter;
    /**
     * The page is fixed at construction, so each page request needs its own consumer.
     */
    public final int page;

    public TierListConsumer(LoyaltyPresenter2 presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public final void accept(Object obj) {
        LoyaltyPresenter2 presenter = this.presenter;
        int page = this.page;
        List list = (List) obj;
        // the first page replaces whatever was loaded before
        if (page == 1) {
            presenter.transactions.clear();
            presenter.items.clear();
        }
        presenter.transactions.addAll(list);
        presenter.groupByDate();
    }
}
