/*
 * Shows a user's loyalty points history as a paged list, with pull-to-refresh and an empty state.
 * onCreate builds a LoyaltyPresenter2 around the activity, starts it and passes the current page
 * to its notifyItemRemoved. The swipe-refresh listener and the scroll listener call it the same
 * way. Each batch arrives through showTransactions, which advances page, sets hasMoreItems and
 * switches between the list and the empty view, while showError resets the paging flags. The
 * fields page, loading and hasMoreItems are the state these callbacks share, and the scroll
 * listener reads them to decide whether to ask for another page.
 */
package com.ixravel.loyalty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.Tier;
import com.tazaj.tazaapp.R;

import app.core.ActivityTransitions;
import app.core.AppCache;

import loyalty.LoyaltyHistoryAdapter;
import loyalty.LoyaltyHistoryView;
import loyalty.LoyaltyPresenter;
import loyalty.LoyaltyPresenter2;

import java.util.ArrayList;

/**
 * Implements the LoyaltyPresenter callbacks, but only showTransactions, showError and
 * showLoyaltyCard change this screen; the others are empty.
 */
public class LoyaltyPointsHistory extends BaseActivity implements LoyaltyPresenter {

    /**
     * These fields are assigned through LoyaltyPointsHistory_ViewBinding when ButterKnife.bind
     * runs in onCreate, so they are null before that call.
     */
    @BindView(R.id.back) public MaterialButton back;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout swipeRefreshLayout ;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView ;
    @BindView(R.id.empty) public ConstraintLayout emptyView ;
    @BindView(com.tazaj.tazaapp.R.id.title) public TextView title ;
    @BindView(R.id.cart) public ConstraintLayout cart;
    @BindView(R.id.btnGoToMenu) public MaterialButton btnGoToMenu;
    @BindView(R.id.tvNoPoints) public TextView tvNoPoints;
    @BindView(R.id.tvNoPointsDescription) public TextView tvNoPointsDescription;
    @BindView(R.id.sort_label) public TextView sortLabel;
    @BindView(R.id.sort_card) public MaterialCardView sortCard;
    @BindView(R.id.sort_container) public ConstraintLayout sortContainer;

    /**
     * Replaced in onCreate by a new LoyaltyPresenter2; setPresenter also assigns it, and its cast
     * throws ClassCastException for any other type.
     */
    public LoyaltyHistoryView presenter;
    public LoyaltyHistoryAdapter adapter;

    /**
     * hasMoreItems and loading gate the scroll listener, which asks for a new page only when more
     * items may exist and no scroll-triggered request is still pending.
     */
    public boolean hasMoreItems = false;
    public boolean loading = false;
    /**
     * The next page to request: it starts at 1, pull-to-refresh resets it to 1, and each
     * showTransactions call raises it by one.
     */
    public int page = 1;

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (LoyaltyHistoryView) presenter;
    }


    @Override
    public void setupFonts() {

    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_points_history);
        ButterKnife.bind( this);


        // The loading dialog stays up until showLoyaltyCard, showTransactions or showError
        // dismisses it.
        showLoadingDialog();
        presenter = new LoyaltyPresenter2( this);
        presenter.start();


        // page is still 1 here, so the first request made by the screen is for page 1.
        presenter.notifyItemRemoved( page);


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the ActivityTransitions animation pair after the default back handling.
        overridePendingTransition(ActivityTransitions.getEnterAnimation(), ActivityTransitions.getExitAnimation());
    }

    @Override
    public void setupViews() {

        // The cart view is hidden and the back button is shown; that button takes the same path as
        // the system back key, including the transition.
        cart.setVisibility( View.GONE);
        back.setVisibility( View.VISIBLE);
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        } );

        btnGoToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code is set before onBackPressed, so it is already in place when the
                // activity closes.
                setResult( 1024);
                onBackPressed();
            }
        });


        sortContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort row only asks the presenter to show loading; nothing in this listener
                // changes the list order.
                presenter.showLoading();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides all three content views so that only the refresh spinner shows until the
                // next answer picks what to display.
                emptyView.setVisibility( View.GONE);
                sortCard.setVisibility( View.GONE);
                recyclerView.setVisibility( View.GONE);
                page = 1;
                presenter.notifyItemRemoved( page);
            }
        });


        final LinearLayoutManager layoutManager = new LinearLayoutManager( this);
        recyclerView.setLayoutManager( layoutManager);
        adapter = new LoyaltyHistoryAdapter( this, presenter);
        recyclerView.setAdapter( adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled( recyclerView, dx, dy);

                // Load the next page once the end of the list is reached
                if (!loading && hasMoreItems && (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1)) {

                    // Set before the request so that further scroll events during the same fetch
                    // don't fire duplicates; showTransactions and showError clear it. Example:
                    // with 10 items and last visible position 9, the test 9 >= 10 - 1 holds and
                    // one request goes out.
                    loading = true;

                    presenter.notifyItemRemoved( page);
                }
            }
        });

    }


    @Override
    public void setupTranslations() {

        android.support.v4.media.b_2.setTranslatedText( "back", "Back", this.back);
        com.checkout.frames.di.component.a_2.setTranslatedText("points_history_caps", "POINTS HISTORY", this.title);
        com.checkout.frames.di.component.a_2.setTranslatedText("no_points_history", "No points history", this.tvNoPoints);
        com.checkout.frames.di.component.a_2.setTranslatedText("start_earning_points_label", "You can start earning points by ordering anything in our menu.", this.tvNoPointsDescription);
        android.support.v4.media.b_2.setTranslatedText("go_to_menu", "GO TO MENU", this.btnGoToMenu);
        com.checkout.frames.di.component.a_2.setTranslatedText("newest_to_oldest", "Newest to oldest", this.sortLabel);

    }




    @Override
    public void showLoyaltyCard( Loyalty result, String currency) {
        dismissDialogs();
    }



    @Override
    public void showTransactions( boolean hasNextPage, ArrayList<LoyaltyTransaction> transactions) {

        loading = false;
        // Advances once per answer, so after the first batch page moves from 1 to 2 and the next
        // scroll request asks for page 2.
        page++;

        // The label follows hasNextPage: true selects the newest-to-oldest text and false the
        // oldest-to-newest text, each read from AppCache with an English fallback.
        sortLabel.setText(hasNextPage ? AppCache.getInstance().getTranslation("newest_to_oldest", "Newest to oldest") : AppCache.getInstance().getTranslation("oldest_to_newest", "Oldest to newest"));

        // A full page of 10 means more items may follow
        if (transactions.size() != 0 && transactions.size() % 10 == 0) {
            // For example, 10 or 20 items set this to true, while 7 or 0 items set it to false,
            // which stops scroll-triggered loading.
            hasMoreItems = true;
        }
        else {
            hasMoreItems = false;
        }

        // Stops the refresh spinner and redraws the whole list from the adapter.
        this.swipeRefreshLayout.setRefreshing( false);
        adapter.notifyDataSetChanged();

        // A non-empty batch shows the sort card and the list, and an empty batch shows the empty
        // view in their place.
        if( transactions.size() > 0) {
            emptyView.setVisibility( View.GONE);
            sortCard.setVisibility( View.VISIBLE);
            recyclerView.setVisibility( View.VISIBLE);
        } else {
            emptyView.setVisibility( View.VISIBLE);
            sortCard.setVisibility( View.GONE);
            recyclerView.setVisibility( View.GONE);
        }

        dismissDialogs();

    }

    @Override
    public void showTierProgress( Tier currentTier, int xPoints,
            int yPoints,
                                  int xSars) {


    }

    @Override
    public void showRedemption( LoyaltyPointsPosRedemption redemption) {


    }


    @Override
    public void showMessage( String message) {

    }




    @Override
    public void showError( String message) {

        // Clearing both flags stops scroll paging until a load succeeds again, and the empty view
        // replaces the list.
        loading = false;
        hasMoreItems = false;
        this.swipeRefreshLayout.setRefreshing( false);
        dismissDialogs();
        emptyView.setVisibility( View.VISIBLE);
        recyclerView.setVisibility( View.GONE);

    }

}
