/*
 * Confirmation screen whose only action leaves it. onCreate binds the message and explore views,
 * creates a VerificationPresenterImpl and reads navigation flags from the extras, and onResume
 * starts the presenter. Both the explore button and the system back key run the overridden
 * onBackPressed. That method picks the next activity from the flags, marks it with sign_in, starts
 * it and finishes this one. Several VerificationView callbacks are empty here.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import app.core.AppCache;

import verification.VerificationPresenter;
import verification.VerificationPresenterImpl;
import verification.VerificationView;

import java.util.HashMap;

/**
 * For signed in users verification
 */
public class VerifiedActivity extends BaseActivity implements VerificationView {
    public VerificationPresenter presenter;
    @BindView(com.tazaj.tazaapp.R.id.message)
    public TextView message;
    @BindView(R.id.explore)
    public Button explore;
    /**
     * Each defaults to false when its extra is absent; in onBackPressed orderType wins over
     * favoriteHome, which wins over favoriteMenuItem.
     */
    public boolean cart, orderType, favoriteHome, favoriteMenuItem;
    public VerifiedActivity() {
        cart = false;
        orderType = false;
        favoriteHome = false;
        favoriteMenuItem = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        ButterKnife.bind(this);
        presenter = new VerificationPresenterImpl(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("order_history")) {
                extras.getBoolean("order_history");
            }
            if (extras.containsKey("cart")) {
                cart = extras.getBoolean("cart");
            }
            if (extras.containsKey("order_type")) {
                orderType = extras.getBoolean("order_type");
            }
            if (extras.containsKey("favorite_home")) {
                favoriteHome = extras.getBoolean("favorite_home");
            }
            if (extras.containsKey("favorite_menu_item")) {
                favoriteMenuItem = extras.getBoolean("favorite_menu_item");
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (VerificationPresenter) presenter;
    }

    @Override
    public final void setupFonts() {
        message.setTypeface(FontManager.getMessageTypeface());
    }

    @Override
    public final void setupTranslations() {
        androidx.recyclerview.widget.Translations.setTranslatedText("verified", message);
        // The button label is looked up through AppCache.translate, while the message goes through
        // the same helper as the other screens.
        explore.setText(AppCache.getInstance().translate("explore_menu"));
    }

    @Override
    public final void setupViews() {
        explore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //redirect to order type if required
                onBackPressed();
            }
        });
    }

    @Override
    public final void onComplete(String message) {

    }

    @Override
    public final void onSuccess(String message) {

    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final void openCodeScreen() {

    }

    @Override
    public final void showAlert(String message) {

    }

    @Override
    public final void showPhoneError(String error) {

    }

    @Override
    public final void logEvent(String eventName, HashMap<String, String> data, String sessionId, double revenue) {
        logEventAttributesMetric(eventName, data,null , 0);
    }

    @Override
    public final void onBackPressed() {
        Intent i = new Intent(this,MainActivity.class);
        // OrderTypeActivity is brought forward if it already exists in the task rather than
        // stacked again; the cart flag is not passed on this path.
        if (orderType){
            i = new Intent(this, OrderTypeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }else {
            // cart is put on the default MainActivity intent, so it reaches the target only in the
            // final else branch; the two favorite branches build new intents without it.
            i.putExtra("cart", cart);
            if (favoriteHome) {
                i = new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (favoriteMenuItem) {
                i = new Intent(this, NavigationActivity.class);
                i.putExtra("navigation", R.id.nav_menu_item);
                i.putExtra("menu_category_id", AppCache.getInstance().getFavoriteMenuCategory() != null ? AppCache.getInstance().getFavoriteMenuCategory().getId() : null);
                i.putExtra("menu_item_id", AppCache.getInstance().getFavoriteMenuItem() != null ? AppCache.getInstance().getFavoriteMenuItem().getId() : null);
                i.putExtra("cart_menu_item_position", -1);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                // With no flag set, MainActivity gets home=true and cart, and CLEAR_TOP closes any
                // activities above an existing MainActivity.
                i.putExtra("home",true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        // Every path adds sign_in=true; finish() then removes this screen so returning does not
        // land on it again.
        i.putExtra("sign_in",true);
        startActivity(i);
        finish();
    }
}
