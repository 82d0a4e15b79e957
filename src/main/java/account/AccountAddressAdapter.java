/*
 * Supplies a RecyclerView with address rows. The shared AccountPresenter gives both the row count
 * and each row's content. The adapter inflates item_account_addresses into a LocationViewHolder
 * and hands each bind back to the presenter with the row position.
 */
package account;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.account.LocationViewHolder;
import com.tazaj.tazaapp.R;

import presenters.AccountPresenter;

public final class AccountAddressAdapter extends RecyclerView.Adapter {
    public final AccountPresenter presenter;
    /**
     * Passed unchanged into every LocationViewHolder this adapter creates.
     */
    public final boolean selectable;

    public AccountAddressAdapter(AccountPresenter presenter, boolean selectable) {
        this.presenter = presenter;
        this.selectable = selectable;
    }

    @Override
    public final int getItemCount() {
        return presenter.getAddressCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new LocationViewHolder(presenter, selectable,
                com.checkout.frames.di.component.a_2.inflate(parent, R.layout.item_account_addresses, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast relies on onCreateViewHolder returning only LocationViewHolder, whatever view
        // type it receives.
        presenter.bindAddress(i, (LocationViewHolder) holder);
    }
}
