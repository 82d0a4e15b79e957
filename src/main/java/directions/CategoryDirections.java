/*
 * Describes a navigation to the menu, opened at a category. The id it holds becomes the
 * menu_category_id argument in a Bundle built fresh on each call. Equality and hashing use only
 * that id.
 */
package directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tazaj.tazaapp.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Opens the menu at a category (nav_menu, argument menu_category_id).
 * It navigates by destination id, so any screen of nav_main can take it.
 */
public final class CategoryDirections implements NavDirections {
    /**
     * Must not be null: equals calls menuCategoryId.equals and would throw a NullPointerException,
     * even though Objects.hash in hashCode would accept null.
     */
    @NotNull
    public final String menuCategoryId;
    public final int actionId = R.id.nav_menu;

    public CategoryDirections(@NotNull String menuCategoryId) {
        this.menuCategoryId = menuCategoryId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // For example, "12" yields a Bundle with menu_category_id="12" for the menu destination to
        // read.
        bundle.putString("menu_category_id", menuCategoryId);
        return bundle;
    }

    @NotNull
    @Override
    public String toString() {
        return "CategoryDirections(" + "menuCategoryId=" + menuCategoryId + ")";
    }

    @Override
    public int hashCode() {
        return Objects.hash(menuCategoryId);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryDirections)) {
            return false;
        }
        CategoryDirections that = (CategoryDirections) other;
        return menuCategoryId.equals(that.menuCategoryId);
    }
}
