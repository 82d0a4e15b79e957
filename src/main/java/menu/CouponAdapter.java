/*
 * Shows coupon rows with MenuPresenter as the data source. Each row is inflated from
 * item_digital_coupon_home into a MenuCouponViewHolder that also holds the presenter, and each
 * bind passes the row index back to the presenter.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.tazaj.tazaapp.R;

import app.menu.MenuPresenter;

/**
 * Row count and content both come from the presenter, so bindCoupon gets indices from 0 up to
 * getCampaignCount() minus 1.
 */
public final class CouponAdapter extends RecyclerView.Adapter {
    public Context context;
    public final MenuPresenter presenter;

    public CouponAdapter(Context context, MenuPresenter menuView) {
        this.context = context;
        this.presenter = menuView;
    }

    @Override
    public final int getItemCount() {
        // Read again on each layout pass, so any change to the presenter's count has to be paired
        // with a notify call on this adapter.
        return this.presenter.getCampaignCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MenuCouponViewHolder(this.presenter,
                com.checkout.frames.di.component.a_2.inflate(viewGroup, R.layout.item_digital_coupon_home, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast relies on onCreateViewHolder creating only MenuCouponViewHolder, whatever view
        // type it is given.
        this.presenter.bindCoupon(i, (MenuCouponViewHolder) holder);
    }
}
