/*
 * Holds one date row of a RecyclerView list. The constructor binds the tv_date TextView from the
 * item view with ButterKnife and keeps the LoyaltyHistoryView it is given. The class implements
 * LoyaltyPresenter, but every callback of that interface has an empty body here, so calls to them
 * leave the row unchanged.
 */
package com.ixravel.loyalty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.Tier;
import com.tazaj.tazaapp.R;

import loyalty.LoyaltyHistoryView;
import loyalty.LoyaltyPresenter;

import java.util.ArrayList;

public class DateViewHolder extends RecyclerView.ViewHolder implements LoyaltyPresenter {

    /**
     * Assigned during the constructor's ButterKnife.bind call, so it is set once the holder
     * exists, provided the item layout contains tv_date.
     */
    @BindView(R.id.tv_date)
    public TextView tvDate;
    /**
     * Set only by the constructor; setPresenter does not replace it.
     */
    public LoyaltyHistoryView presenter;

    public DateViewHolder(LoyaltyHistoryView presenter, View itemView) {
        super(itemView);
        // Looks up tv_date inside itemView and assigns it to tvDate.
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;

    }

    /**
     * A null argument passes the cast, while any object that is not a LoyaltyHistoryView makes it
     * throw ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        // Only checks the type; the holder keeps the presenter passed to the constructor.
        LoyaltyHistoryView historyView = (LoyaltyHistoryView) presenter;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void showTierProgress(Tier tier, int currentPoint, int tierMinPoint, int tierMaxPoint) {

    }

    @Override
    public void showTransactions(boolean isInfiniteScroll, ArrayList<LoyaltyTransaction> transactions) {

    }

    @Override
    public void showLoyaltyCard(Loyalty loyalty, String libLoyaltyCard) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showRedemption(LoyaltyPointsPosRedemption redemption) {

    }
    @Override
    public void logEvent(String eventName, java.util.HashMap attributes, String metricName, double metricValue) {

    }

    @Override
    public void setCartExpiry() {

    }

}
