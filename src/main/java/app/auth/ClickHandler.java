/*
 * Serves one click listener class for several unrelated screens. Each instance keeps a target, a
 * payload and a classId, and onClick switches on classId to cast the target and payload to the
 * types that action expects. Case 0 toggles password visibility. Case 1 removes a favorite. Case 2
 * acts on an order. Case 3 submits loyalty points. Case 4 toggles a menu-item favorite or sends
 * the user to sign in. Case 5 forwards a campaign, and any other id selects a sub-home item. If a
 * caller pairs a classId with target or payload types that don't match it, the casts in onClick
 * fail at click time.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.ixravel.auth.views.SignInActivity;
import com.ixravel.auth.views.SignInFragment;
import com.ixravel.base.BaseActivity;
import favorites.FavoritesAdapter.FavoriteViewHolder;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.loyalty.RedeemLoyaltyDialog;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder;
import com.tazaj.tazaapp.R;

import app.orders.tracking.OrderHistoryView;

import app.order.nav.ShowLoadingDialog;

import com.ixravel.promotions.views.CampaignListAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.binding.AuthBinding;
import app.binding.LoyaltyBinding;

import app.subhome.SubHomePresenter;

import app.core.AuthManager;
import app.core.AppCache;
import app.core.PriceFormatter2;
import androidx.core.content.ContextCompat;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action this instance performs
    public final int classId;
    /**
     * Per-action data. Depending on classId it is an AuthBinding, Favorite, OrderDetails,
     * RedeemLoyaltyDialog, MenuItem, Campaign or Integer.
     */
    public final Object payload;
    /**
     * The object that is acted on. Its expected type also depends on classId.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        int hasText = 0;
        switch (classId) {
            case 0:
                SignInFragment signInFragment = (SignInFragment) this.target;
                AuthBinding authBinding = (AuthBinding) this.payload;
                int defaultIndex = SignInFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                Intrinsics.checkNotNullParameter(authBinding, "$this_apply");
                // In this case autoSelectCountry works as the password-hidden flag. When it is
                // true, this click reveals the text and shows the open-eye icon.
                if (signInFragment.autoSelectCountry) {
                    signInFragment.autoSelectCountry = false;
                    authBinding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ImageView toggle = authBinding.passwordToggle;
                    Context context = signInFragment.requireContext();
                    toggle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye));
                    return;
                } else if (true ^ signInFragment.autoSelectCountry) {
                    // Otherwise the text is hidden again and the crossed-eye icon is shown. The
                    // flag flips on every click, so clicks alternate between the two states.
                    signInFragment.autoSelectCountry = true;
                    ImageView toggle2 = authBinding.passwordToggle;
                    Context context2 = signInFragment.requireContext();
                    toggle2.setImageDrawable(ContextCompat.getDrawable(context2, R.drawable.ic_eye_hidden));
                    authBinding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return;
                } else {
                    return;
                }
            case 1:
                FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) this.target;
                Favorite favorite = (Favorite) this.payload;
                int viewType = FavoriteViewHolder.VIEW_TYPE;
                ((BaseActivity) favoriteViewHolder.itemView.getContext()).showLoadingDialog();
                favoriteViewHolder.favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"));
                favoriteViewHolder.presenter.removeFavorite(favorite);
                return;
            case 2:
                OrderFragment orderFragment = (OrderFragment) this.target;
                OrderDetails orderDetails = (OrderDetails) this.payload;
                int defaultCount = OrderFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(orderFragment, "this$0");
                Intrinsics.checkNotNullParameter(orderDetails, "$orderDetails");
                // The loading dialog is shown only when the fragment is attached to a
                // BaseActivity. Otherwise that step is skipped, but the showMessage call below
                // still runs.
                FragmentActivity activity = orderFragment.getActivity();
                if (activity != null) {
                    BaseActivity baseActivity = (BaseActivity) (!(activity instanceof BaseActivity) ? null : activity);
                    ShowLoadingDialog showLoadingDialog = new ShowLoadingDialog();
                    if (baseActivity != null) {
                        showLoadingDialog.invoke(baseActivity);
                    }
                }
                OrderHistoryView orderHistoryView = orderFragment.ordersPresenter;
                // If ordersPresenter was never set, this throws an uninitialized-property
                // exception.
                if (orderHistoryView != null) {
                    orderHistoryView.showMessage(orderDetails.getId());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ordersPresenter");
                    throw null;
                }
            case 3:
                LoyaltyBinding loyaltyBinding = (LoyaltyBinding) this.target;
                RedeemLoyaltyDialog redeemLoyaltyDialog = (RedeemLoyaltyDialog) this.payload;
                RedeemLoyaltyDialog.Companion companion = RedeemLoyaltyDialog.Companion;
                Intrinsics.checkNotNullParameter(loyaltyBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(redeemLoyaltyDialog, "this$0");
                // Empty points text does nothing. Non-empty text is localized through
                // PriceFormatter2 and then parsed, so text that does not localize to an integer
                // makes Integer.parseInt throw NumberFormatException.
                if (String.valueOf(loyaltyBinding.pointsInSar.getText()).length() > 0) {
                    hasText = 1;
                }
                if (hasText != 0) {
                    RedeemLoyaltyDialog.OnAction onAction = redeemLoyaltyDialog.listener;
                    if (onAction != null) {
                        String localize = PriceFormatter2.localize(String.valueOf(loyaltyBinding.pointsInSar.getText()));
                        Intrinsics.checkNotNullExpressionValue(localize, "localize(pointsInSar.text.toString())");
                        onAction.onPointsSelected(Integer.parseInt(localize));
                        return;
                    }
                    // When the input is non-empty but no listener is set, this throws an Error
                    // instead of dropping the selection.
                    throw new Error("onAction should not be null");
                }
                return;
            case 4:
                SearchMenuViewHolder searchMenuViewHolder = (SearchMenuViewHolder) this.target;
                MenuItem menuItem = (MenuItem) this.payload;
                // Nothing happens if findCategoryForItem returns no category for the item.
                MenuCategory category = searchMenuViewHolder.presenter.findCategoryForItem(menuItem);
                if (category != null) {
                    searchMenuViewHolder.presenter.setMenuCategory(category);
                    searchMenuViewHolder.presenter.setMenuItem(menuItem);
                    if (AuthManager.getInstance().isLoggedIn()) {
                        ((MainActivity) searchMenuViewHolder.context).showLoadingDialog();
                        // The icon colour is set before toggleFavorite is called. It is grey when
                        // the item id is already in the cached favorites and red when it is not.
                        if (AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
                            searchMenuViewHolder.favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"));
                        } else {
                            searchMenuViewHolder.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                        }
                        searchMenuViewHolder.presenter.toggleFavorite(menuItem.getId());
                        return;
                    }
                    // Remember the selection so it can be restored after signing in
                    AppCache.getInstance().setFavoriteMenuCategory(searchMenuViewHolder.presenter.getMenuCategory());
                    AppCache.getInstance().setFavoriteMenuItem(searchMenuViewHolder.presenter.getSelectedItem());
                    Intent intent = new Intent(searchMenuViewHolder.context, SignInActivity.class);
                    intent.putExtra("favorite_home", true);
                    searchMenuViewHolder.context.startActivity(intent);
                    return;
                }
                return;
            case 5:
                CampaignListAdapter.CampaignViewHolder campaignClickHandler = (CampaignListAdapter.CampaignViewHolder) this.target;
                Campaign campaign = (Campaign) this.payload;
                int campaignViewType = CampaignListAdapter.CampaignViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(campaignClickHandler, "this$0");
                Intrinsics.checkNotNullParameter(campaign, "$campaign");
                // The campaign is handed to the view holder's callback unchanged.
                campaignClickHandler.callback.invoke(campaign);
                return;
            // Any classId other than 0 to 5 lands here. It expects a SubHomeViewHolder target and
            // an Integer payload, which it passes to the bound SubHomePresenter.
            default:
                SubHomeViewHolder subHomeViewHolder = (SubHomeViewHolder) this.target;
                Integer num = (Integer) this.payload;
                ((SubHomePresenter) subHomeViewHolder.binding.presenter).onItemSelected(num);
                return;
        }
    }

    /**
     * The arguments come in the order target, payload, classId, so callers pass the action id
     * last.
     */
    public ClickHandler(Object target, Object payload, int classId) {
        this.classId = classId;
        this.target = target;
        this.payload = payload;
    }
}
