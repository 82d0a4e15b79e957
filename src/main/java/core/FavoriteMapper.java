/*
 * Builds a MenuItem ready for the cart from a saved Favorite. It copies the menu item stored with
 * the favourite, or starts from an empty one, then overwrites the name, image, quantity and every
 * price field with the favourite's values. It also marks as selected the modifiers that the
 * favourite recorded. toMenuItem does the whole job, calling select on both modifier lists of
 * every group.
 */
package core;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteAttributes;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a saved favourite into the menu item it stands for: the item with the favourite's
 * modifiers selected, one of it, at the favourite's price.
 */
public final class FavoriteMapper {

    private FavoriteMapper() {
    }

    public static MenuItem toMenuItem(Favorite favorite) {
        FavoriteAttributes saved = favorite.getAttributes();
        MenuItem item;
        if (saved.menuItem != null) {
            // Writing the stored item to JSON with Gson and reading it back gives a separate
            // object, so the selections and prices set below leave the favourite's own copy
            // unchanged.
            Gson gson = new Gson();
            item = gson.fromJson(gson.toJson(saved.menuItem), MenuItem.class);
        } else {
            item = new MenuItem();
            item.setAttributes(new MenuItemAttributes());
        }
        // A copy without an id takes the favourite's menu item id instead.
        if (item.getId() == null || item.getId().isEmpty()) {
            item.setId(saved.getMenuItemId());
        }
        MenuItemAttributes attributes = item.getAttributes();
        if (attributes == null) {
            attributes = new MenuItemAttributes();
            item.setAttributes(attributes);
        }
        attributes.setName(saved.getName());
        attributes.setImage(saved.getImageUri());
        item.setImage(saved.getImageUri());

        // Maps each modifier id to its saved quantity; if one id appears twice, the later quantity
        // wins.
        Map<String, Integer> chosen = new HashMap<>();
        for (FavoriteModifier modifier : saved.getModifiers()) {
            chosen.put(modifier.getId(), modifier.getQuantity());
        }
        // With no saved modifiers, the groups keep whatever selection state they were copied with.
        if (!chosen.isEmpty() && item.getModifierGroups() != null) {
            for (ModifierGroup group : item.getModifierGroups()) {
                select(group.getModifiers(), chosen);
                select(group.getModifierItems(), chosen);
            }
        }

        item.setQuantity(1);
        attributes.setQuantity(1);
        // One unit at the favourite's price, so price, calculated price and total all hold the
        // same value; e.g. a favourite saved at 4.50 yields a total of 4.50 rather than a
        // recomputed sum.
        item.setPrice(saved.getPrice());
        attributes.setPrice(saved.getPrice());
        item.setCalculatedPrice(saved.getPrice());
        item.setTotal(saved.getPrice());
        item.setFavorite(true);
        return item;
    }

    /**
     * Marks each modifier selected with its saved quantity when its id is in chosen, otherwise
     * unselected with quantity 0; e.g. chosen {A:2} over modifiers A and C gives A selected with 2
     * and C cleared. Modifiers without attributes are left as they are.
     */
    private static void select(List<ModifierItem> modifiers, Map<String, Integer> chosen) {
        if (modifiers == null) {
            return;
        }
        for (ModifierItem modifier : modifiers) {
            if (modifier.getAttributes() == null) {
                continue;
            }
            Integer quantity = chosen.get(modifier.getId());
            modifier.getAttributes().setSelected(quantity != null);
            modifier.getAttributes().setQuantity(quantity != null ? quantity : 0);
        }
    }
}
