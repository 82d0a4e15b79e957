/*
 * Holds the views of one cart row in a RecyclerView list, filled in by ButterKnife from the row
 * layout, together with the context and presenter passed at construction. It implements the
 * SignInView contract, yet every callback except setupTranslations has an empty body and translate
 * returns null. The only work done is in the constructor, which binds the views and then sets the
 * hint of the note field.
 */
package com.ixravel.cart.views;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

import app.contract.SignInPresenter;
import app.contract.SignInView;

import app.core.AppCache;

public class CartMenuItemViewHolder
  extends RecyclerView.ViewHolder implements SignInView
{
  public Context context;
  public SignInPresenter presenter;
  /**
   * Written with the full R class name, which is the same com.tazaj.tazaapp.R imported above, so
   * the id matches the one the binding class looks up.
   */
  @BindView(com.tazaj.tazaapp.R.id.image)
  public ImageView image;
  @BindView(R.id.quantity)
  public AppCompatTextView quantity;
  @BindView(R.id.total_price)
  public AppCompatTextView totalPrice;
  @BindView(R.id.name)
  public AppCompatTextView name;
  @BindView(R.id.modifier_items)
  public AppCompatTextView modifierItems;
  @BindView(R.id.ingredients)
  public AppCompatTextView ingredients;
  @BindView(R.id.edit)
  public FloatingActionButton edit;
  @BindView(R.id.plus)
  public FrameLayout plus;
  @BindView(R.id.minus)
  public FrameLayout minus;
  @BindView(R.id.delete)
  public AppCompatImageButton delete;
  @BindView(R.id.notes_container)
  public LinearLayout notesContainer;
  @BindView(R.id.old_price)
  public AppCompatTextView oldPrice;
  @BindView(R.id.old_price_view)
  public AppCompatTextView oldPriceView;
  @BindView(R.id.notes)
  public EditText notes;

  /**
   * Java requires super(v) first. Binding must then come before setupTranslations, because
   * setupTranslations reads the notes field, which is null until bound.
   */
  public CartMenuItemViewHolder(Context context, SignInPresenter presenter, View v) {
    super(v);
    // ButterKnife.bind finds CartMenuItemViewHolder_ViewBinding by name and runs its constructor.
    // That constructor fills all fourteen annotated fields and throws if the row lacks any of
    // their ids.
    ButterKnife.bind(this, v);
    this.context = context;
    this.presenter = presenter;
    setupTranslations();
  }

  /**
   * This and the other empty SignInView overrides make the row ignore those presenter callbacks;
   * because they are final, no subclass can give them a body.
   */
  @Override
  public final void showMenuItems(List<MenuItem> menuItems) {}

  @Override
  public final void setItemCount(int itemCount) {}

  @Override
  public final void showNoItems() {}

  @Override
  public final void showAlert(String title, String message) {}

  @Override
  public final void showTotal(double total) {}

  @Override
  public final void showEmptyCart() {}

  @Override
  public final void showQuantity(int oldQuantity) {}

  @Override
  public final void showUpsellItems(List<MenuItem> items, boolean animate, boolean firstLoad) {}

  @Override
  public final void setupViews() {}

  @Override
  public final void hideViews() {}

  @Override
  public final void showCheckout() {}

  @Override
  public final void showCouponError(String error) {}

  @Override
  public final void clearCart() {}

  @Override
  public final void showToast(String message) {}

  @Override
  public final void showWarning(String message) {}

  @Override
  public final void setPosition(int position) {}

  @Override
  public final void setupFonts() {}

  @Override
  public final void showTitle(String storeTitle) {}

  @Override
  public final void setupTranslations() {
    // The hint is the AppCache text for the key add_note, with "Add note" handed over as the
    // fallback text.
    this.notes.setHint(AppCache.getInstance().translateWithFallback("add_note", "Add note"));
  }

  @Override
  public final void setPresenter(SignInPresenter presenter) {}

  @Override
  public final void applyCampaign(Campaign campaign) {}

  @Override
  public final void onPromoCleared() {}

  @Override
  public final void hideLoading() {}

  @Override
  public final void showTotals(boolean discountable, double subTotal, double total, double meItemlineDiscount, ArrayList itemDiscounts, double tax) {}

  @Override
  public final void setNoteVisible(boolean visible, CharSequence note) {}

  @Override
  public final void setBadgeCount(int count) {}

  @Override
  public final void showMessage(String message) {}

  @Override
  public final void setDiscount(boolean discountable, double discount) {}

  @Override
  public final void showErrors(List<String> errors) {}

  @Override
  public final void onRetry() {}

  @Override
  public final void setLoading(boolean loading) {}

  @Override
  public final void updateItemPrice(MenuItem menuItem, double oldPrice) {}

  @Override
  public final void removeItem(MenuItem menuItem) {}

  @Override
  public final void showStore(Store store) {}

  @Override
  public final void showCampaigns(boolean ampanigns, List<Campaign> availableCampaigns, int currentCouponIndex) {}

  @Override
  public final String translate(String key) {
    // Always null, so any caller translating through this holder gets no text back.
    return null;
  }
}
