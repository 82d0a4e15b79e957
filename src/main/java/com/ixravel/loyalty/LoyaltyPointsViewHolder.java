/*
 * Holds the views of one row in the loyalty history list. The constructor binds five text views
 * through ButterKnife and then applies the value typeface and the translated amount-spent label.
 * The class implements LoyaltyPresenter, but apart from setPresenter's cast and the two setup
 * methods, every interface method has an empty body. The presenter it keeps is the one passed to
 * its constructor.
 */
package com.ixravel.loyalty;

import android.content.Context;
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

import fonts.FontManager;

import loyalty.LoyaltyHistoryView;
import loyalty.LoyaltyPresenter;

import java.util.ArrayList;

public class LoyaltyPointsViewHolder extends RecyclerView.ViewHolder implements LoyaltyPresenter {

    /**
     * Assigned by ButterKnife.bind in the constructor through LoyaltyPointsViewHolder_ViewBinding;
     * the tvExpiresAt field comes from the tvExpiry ID.
     */
    @BindView(R.id.tvDate) public TextView tvDate;
    @BindView(R.id.tvSarValue) public TextView tvSarValue;
    @BindView(R.id.tvPoints) public TextView tvPoints;
    @BindView(R.id.tvAmountSpentLabel) public TextView tvAmountSpentLabel;
    @BindView(R.id.tvExpiry) public TextView tvExpiresAt;

    public LoyaltyHistoryView presenter;

    public Context context;


    @Override
    public void setPresenter( Object presenter) {
        // The cast throws ClassCastException for any other type, but its result is not stored, so
        // the presenter field stays as the constructor set it.
        LoyaltyHistoryView castPresenter = (LoyaltyHistoryView) presenter;
    }

    public LoyaltyPointsViewHolder( Context context, LoyaltyHistoryView presenter, View itemView) {
        super( itemView);

        // Binding has to come first, because setupFonts and setupTranslations read the bound
        // TextViews and would throw NullPointerException on unset fields.
        ButterKnife.bind( this, itemView);

        this.context = context;
        this.presenter = presenter;

        setupFonts();
        setupTranslations();

    }

    @Override
    public void setupFonts() {

        tvSarValue.setTypeface( FontManager.getTypeface());

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

        com.checkout.frames.di.component.a_2.setTranslatedText("amount_spent", "AMOUNT SPENT", this.tvAmountSpentLabel);

    }

    @Override
    public void showLoyaltyCard( Loyalty result, String currency) {

    }

    @Override
    public void showTransactions( boolean hasNextPage, ArrayList<LoyaltyTransaction> transactions) {

    }

    @Override
    public void showTierProgress( Tier currentTier, int xPoints, int yPoints, int xSars) {

    }

    @Override
    public void showRedemption( LoyaltyPointsPosRedemption redemption) {

    }

    @Override
    public void showMessage( String message) {

    }

    @Override
    public void showError( String message) {

    }

    @Override
    public void logEvent(String eventName, java.util.HashMap attributes, String metricName, double metricValue) {

    }

    @Override
    public void setCartExpiry() {

    }

}
