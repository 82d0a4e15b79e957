/*
 * Shows the order-confirmation screen reached after checkout and decides where back navigation
 * goes. onCreate inflates the layout, binds the views and creates a CheckoutPresenterImpl. Each
 * onResume starts the presenter and then reads the payment outcome from the current intent's
 * extras. The setupViews, setupFonts and setupTranslations callbacks from CheckoutView wire up the
 * back button, the optional thank-you card and the localized texts. paymentSuccessful is the one
 * piece of state that onResume and onBackPressed share.
 */
package com.ixravel.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.main.MainActivity;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import checkout.CheckoutPresenter;
import checkout.CheckoutPresenterImpl;
import checkout.CheckoutView;

import app.core.AppCache;

public class CheckoutActivity extends com.ixravel.base.BaseActivity implements CheckoutView {

    public CheckoutPresenter presenter;

    @BindView(R.id.container) public ConstraintLayout container;
    @BindView(R.id.back) public ImageButton back;

    @BindView(com.tazaj.tazaapp.R.id.title) public TextView title;
    @BindView(com.tazaj.tazaapp.R.id.message) public TextView message;
    @BindView(R.id.thank_you) public TextView thankYou;
    @BindView(R.id.cancel) public TextView cancel;

    @BindView(R.id.thank_you_container) public LinearLayout thankYouContainer;

    @BindView(R.id.view) public Button view;

    /**
     * Starts false and changes only in onResume, and only when the intent carries both a "payment"
     * and an "order" extra.
     */
    public boolean paymentSuccessful = false;

    /**
     * After a successful payment, back opens MainActivity and finishes this screen instead of
     * returning to the screen that launched it; otherwise normal back handling applies.
     */
    @Override public final void onBackPressed() {
        if (paymentSuccessful) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // Binding has to come after setContentView, because the @BindView fields are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        presenter = new CheckoutPresenterImpl(this);
    }

    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the launch intent. Since onResume runs
        // after onNewIntent, storing the new intent lets onResume read its fresh extras.
        setIntent(intent);

    }

    @Override public final void onResume() {
        super.onResume();
        presenter.start();
        Bundle bundle = getIntent().getExtras();
        // Both keys are required, so an intent with only "payment" set to true leaves
        // paymentSuccessful unchanged.
        if (bundle != null && bundle.containsKey("payment") && bundle.containsKey("order")) {
            paymentSuccessful = bundle.getBoolean("payment");
            String orderID = bundle.getString("order");
        }
    }

    @Override public final void setPresenter (Object presenter) {
        this.presenter = (CheckoutPresenter) presenter;
    }

    @Override public final void setupViews() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Routing the click through onBackPressed makes the on-screen back button follow
                // the same payment check as system back.
                onBackPressed();

            }
        });

        // the thank-you card is only shown for this concept
        boolean showThankYou = AppCache.getInstance().getConceptKey().equals("CGqbTzpyKa9");

        thankYouContainer.setVisibility(showThankYou ? View.VISIBLE : View.GONE);

        view.setOnClickListener(new ViewOrderClickListener());
    }

    @Override public final void setupFonts() {
        message.setTypeface(FontManager.getRegularTypeface());
        thankYou.setTypeface(FontManager.getRegularTypeface());
        cancel.setTypeface(FontManager.getRegularTypeface());
    }

    @Override public final void setupTranslations() {
        androidx.recyclerview.widget.Translations.setTranslatedText("order_placed", title);
        androidx.recyclerview.widget.Translations.setTranslatedText("order_placed_message", message);

        com.checkout.frames.di.component.a_2.setTranslatedText("thank_you_for_your_order", "Thank you for your order!", thankYou);

        com.checkout.frames.di.component.a_2.setTranslatedText("cancel_order_not_allowed",
                "We appreciate wonderful customers like you. Kindly take note that we don't allow order cancellation at this time.",
                cancel);
        // The button text comes straight from the cached translation for the "view_order_status"
        // key.
        view.setText(AppCache.getInstance().translate("view_order_status"));
    }
}
