/*
 * Describes a navigation to one menu item's screen, with four arguments: item id, cart position,
 * edit flag and offer flag. getArguments builds a fresh Bundle that also sets an empty category.
 * Equality covers all four fields.
 */
package directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tazaj.tazaapp.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Opens a menu item by id (nav_menu_item), outside any category; cartMenuItemPosition -1 means not from the cart.
 * It navigates by destination id, so any screen of nav_main can take it.
 */
public final class ItemDirections implements NavDirections {
    @NotNull
    public final String menuItemId;
    public final int cartMenuItemPosition;
    public final boolean isEdit;
    public final boolean isOffer;
    public final int actionId = R.id.nav_menu_item;

    public ItemDirections(@NotNull String menuItemId, int cartMenuItemPosition, boolean isEdit, boolean isOffer) {
        this.menuItemId = menuItemId;
        this.cartMenuItemPosition = cartMenuItemPosition;
        this.isEdit = isEdit;
        this.isOffer = isOffer;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Always written as the empty string, so the item destination still gets a category value
        // when opened without one.
        bundle.putString("menu_category_id", "");
        bundle.putString("menu_item_id", menuItemId);
        // Traced for new ItemDirections("42", -1, false, false), the Bundle holds
        // menu_category_id="", menu_item_id="42", cart_menu_item_position=-1, is_edit=false and
        // is_offer=false.
        bundle.putInt("cart_menu_item_position", cartMenuItemPosition);
        bundle.putBoolean("is_edit", isEdit);
        bundle.putBoolean("is_offer", isOffer);
        return bundle;
    }

    @NotNull
    @Override
    public String toString() {
        return "ItemDirections(" + "menuItemId=" + menuItemId + ", cartMenuItemPosition=" + cartMenuItemPosition + ", isEdit=" + isEdit + ", isOffer=" + isOffer + ")";
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal directions give equal hash
        // codes.
        return Objects.hash(menuItemId, cartMenuItemPosition, isEdit, isOffer);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemDirections)) {
            return false;
        }
        ItemDirections that = (ItemDirections) other;
        // menuItemId is dereferenced here, so a null id throws rather than comparing unequal.
        return menuItemId.equals(that.menuItemId) && cartMenuItemPosition == that.cartMenuItemPosition
                && isEdit == that.isEdit && isOffer == that.isOffer;
    }
}
