/*
 * Maps the relationships block of a menu resource onto five wrapper objects, one for each
 * relation. Each wrapper holds a list under the JSON:API data key. Every wrapper and list starts
 * non-null and empty, so code can walk getModifiers().getModifierItems() without null checks when
 * a relation is missing. The list elements are full model classes such as Store and ModifierItem,
 * while an identifier entry carries only id and type. Their other fields therefore keep their
 * defaults after parsing.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The JSON:API relationships of a menu resource: linked stores, modifiers, modifier groups, ingredients
 * and allergens, each as a list of resource identifiers.
 */
public class Relationships implements Serializable {

    /**
     * An explicit null for a relation in the JSON replaces the empty default with null, since Gson
     * assigns null to object fields.
     */
    @SerializedName("locations")
    private Locations locations = new Locations();
    @SerializedName("modifiers")
    private Modifiers modifiers = new Modifiers();
    @SerializedName("modifier-groups")
    private ModifierGroups modifierGroups = new ModifierGroups();
    @SerializedName("ingredients")
    private Ingredients ingredients = new Ingredients();
    @SerializedName("allergens")
    private Allergens allergens = new Allergens();

    public Locations getLocations() {
        return locations;
    }

    public Modifiers getModifiers() {
        return modifiers;
    }

    public ModifierGroups getModifierGroups() {
        return modifierGroups;
    }

    public Ingredients getIngredients() {
        return ingredients;
    }

    public Allergens getAllergens() {
        return allergens;
    }

    public void setLocations(Locations locations) {
        this.locations = locations;
    }

    public void setModifiers(Modifiers modifiers) {
        this.modifiers = modifiers;
    }

    public void setModifierGroups(ModifierGroups modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public void setIngredients(Ingredients ingredients) {
        this.ingredients = ingredients;
    }

    public void setAllergens(Allergens allergens) {
        this.allergens = allergens;
    }


    /**
     * A JSON:API to-many relationship: {"data": [{"id": ..., "type": ...}, ...]}.
     */
    public static class Locations implements Serializable {
        /**
         * Every wrapper reads its list from the same data key. The Java field name differs in each
         * class, so only this annotation ties it to the JSON.
         */
        @SerializedName("data")
        private List<Store> stores = new ArrayList<>();

        public List<Store> getStores() {
            return stores;
        }

        public void setStores(List<Store> stores) {
            this.stores = stores;
        }
    }

    /**
     * Same shape as Locations, for modifiers. The getter returns the list itself, so adding to it
     * changes this object.
     */
    public static class Modifiers implements Serializable {
        @SerializedName("data")
        private List<ModifierItem> modifierItems = new ArrayList<>();

        public List<ModifierItem> getModifierItems() {
            return modifierItems;
        }

        public void setModifierItems(List<ModifierItem> modifierItems) {
            this.modifierItems = modifierItems;
        }
    }

    public static class ModifierGroups implements Serializable {
        @SerializedName("data")
        private List<ModifierGroup> modifierGroups = new ArrayList<>();

        public List<ModifierGroup> getModifierGroups() {
            return modifierGroups;
        }

        public void setModifierGroups(List<ModifierGroup> modifierGroups) {
            this.modifierGroups = modifierGroups;
        }
    }

    public static class Ingredients implements Serializable {
        @SerializedName("data")
        private List<Ingredient> ingredients = new ArrayList<>();

        public List<Ingredient> getIngredients() {
            return ingredients;
        }

        public void setIngredients(List<Ingredient> ingredients) {
            this.ingredients = ingredients;
        }
    }

    /**
     * Same pattern again; getAllergens().getAllergens() reaches the list of allergen identifiers.
     */
    public static class Allergens implements Serializable {
        @SerializedName("data")
        private List<Allergen> allergens = new ArrayList<>();

        public List<Allergen> getAllergens() {
            return allergens;
        }

        public void setAllergens(List<Allergen> allergens) {
            this.allergens = allergens;
        }
    }
}
