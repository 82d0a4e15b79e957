/*
 * Holds one menu entry that Gson reads from JSON, plus client-side state used for display, cart
 * and loyalty handling. Fields with @SerializedName follow the payload keys, and unannotated
 * fields hold values such as favorites, cart flags and computed prices. toCdn copies the nested
 * attributes object onto the top-level fields. The localized name and description getters, the
 * location-aware price getter and the sorted list getters then read those fields. The id-set
 * getters walk the relationships object and add ids into sets kept on the instance.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.order.OrderIngredient;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Marked Serializable so an item can be written with Java serialization, which only succeeds when
 * every non-transient object reachable from these fields is Serializable too.
 */
public class MenuItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("code")
    private String code;

    @SerializedName("display-order")
    private int displayOrder;

    @SerializedName("name")
    private Translated name;

    @SerializedName("description")
    private Translated description;

    @SerializedName("image-uri")
    private String image;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("price")
    private double price;

    @SerializedName("total")
    private double total;

    /**
     * A nested item of the same type that stays null unless the payload supplies it. toString
     * prints it recursively through its own toString.
     */
    @SerializedName("sandwich-menu-item")
    public MenuItem sandwichMenuItem;

    @SerializedName("calorie-count")
    private int calorieCount;

    @SerializedName("calories")
    private String calories;

    /**
     * Stored as an int flag rather than a boolean, and overwritten by toCdn from attributes.
     */
    @SerializedName("enabled")
    private int enabled;

    @SerializedName("is-customizable")
    private boolean isCustomizable;

    @SerializedName("must-be-customized")
    private boolean mustBeCustomized;

    @SerializedName("is-combo")
    public boolean isCombo;

    /**
     * Not set in the constructor, so it is null when the JSON has no "prices" key.
     * getPrice(String) checks for null before looping.
     */
    @SerializedName("prices")
    private List<LocationPrice> prices;

    @SerializedName("combo")
    public List<MenuItemCombo> combo;

    @SerializedName("attributes")
    private MenuItemAttributes attributes;

    @SerializedName("relationships")
    private Relationships relationships;

    @SerializedName("links")
    private HashMap<String, String> links;

    @SerializedName(value = "type")
    @Expose
    private String type;

    @SerializedName(value = "modifiers")
    private List<ModifierItem> modifiers;

    @SerializedName(value = "is-loyalty-reward")
    private boolean isLoyaltyReward;

    private boolean isBreakfast;
    private boolean isPromo;
    private int menuCategoryIndex;
    private double calculatedPrice;
    private boolean isFreeItem;
    private double eligibilityMinCartVal;

    /**
     * These sets start empty and are filled from relationships by their getters; they are not read
     * directly from the JSON.
     */
    private Set<String> modifierGroupsIds;
    private Set<String> modifierItemsIds;
    private Set<String> ingredientsIds;
    private Set<String> allergenIds;
    private Set<String> locationIds;

    /**
     * Each group starts as an empty ModifierGroup, so callers get an object rather than null until
     * a setter replaces it.
     */
    private ModifierGroup sizes;
    private ModifierGroup drinks;
    private ModifierGroup fries;
    private ModifierGroup burgerModifiers;

    /**
     * Gson uses a no-arg constructor when one exists, so any key the JSON leaves out keeps the
     * default set here: empty strings, empty collections, false and zero. prices and
     * sandwichMenuItem are not set here and stay null. Fields declared below the constructor are
     * still assigned here, because Java allocates every field before the constructor body runs.
     */
    public MenuItem() {
        this.id = "";
        this.code = "";
        this.image = "";
        this.calories = "";
        this.type = "";
        this.combo = new ArrayList<>();
        this.links = new HashMap<>();
        this.modifierGroupsIds = new HashSet<>();
        this.modifierItemsIds = new HashSet<>();
        this.ingredientsIds = new HashSet<>();
        this.locationIds = new HashSet<>();
        this.allergenIds = new HashSet<>();

        this.sizes = new ModifierGroup();
        this.drinks = new ModifierGroup();
        this.fries = new ModifierGroup();
        this.burgerModifiers = new ModifierGroup();

        this.ingredients = new ArrayList<>();
        this.orderIngredients = new ArrayList<>();
        this.modifierGroups = new ArrayList<>();
        this.modifierItems = new ArrayList<>();
        this.orderModifierItems = new ArrayList<>();
        this.modifierItemsMap = new LinkedHashMap<>();
        this.orderModifierItemsMap = new LinkedHashMap<>();
        this.allergens = new ArrayList<>();
        this.disabledStores = new HashMap<>();
        this.isPromotion = false;
        // Starting name and description as empty Translated objects lets getName and
        // getDescription call into them before JSON parsing or toCdn has run.
        this.name = new Translated();
        this.description = new Translated();
        this.ingredientIds = new ArrayList<>();
        this.modifierGroupIds = new ArrayList<>();
        this.allergensIds = new ArrayList<>();
        this.attributes = new MenuItemAttributes();
        this.relationships = new Relationships();
        this.excludedLocations = new ArrayList<>();
        this.outOfStockLocations = new ArrayList<>();
        this.excludedApps = new ArrayList<>();
        this.modifiers = new ArrayList<>();
        this.isLoyaltyReward = false;
        this.isBreakfast = false;
        this.isPromo = false;
        this.customField = new HashMap<String, Object>();
        this.isSandwichOnly = false;
        this.customFieldObjectMap = new CustomFieldObject();
        this.menuCategoryIndex = 0;
        this.calculatedPrice = 0;
        this.isFreeItem = false;
        this.eligibilityMinCartVal = 0;
        this.cartAddedTime = "";
        this.disableForPickup = 0;
        this.disableForDelivery = 0;
        this.listPrice = 0;
        this.itemNote = "";
        this.isFavorite = false;
        this.isAddedToCart = false;
        this.loyaltyPointPrice = 0;
    }

    /**
     * Read from the "item-ingredients" key. getIngredients returns a display-order-sorted copy of
     * this list, never the list itself.
     */
    @SerializedName("item-ingredients")
    private List<Ingredient> ingredients;
    private List<OrderIngredient> orderIngredients;
    private List<ModifierGroup> modifierGroups;
    private List<ModifierItem> modifierItems;
    private List<OrderModifierItem> orderModifierItems;
    /**
     * The constructor puts LinkedHashMap instances here, which keep insertion order. The declared
     * type is HashMap, so a setter may pass in a map that does not keep order.
     */
    private HashMap<String, ModifierItem> modifierItemsMap;
    private HashMap<String, OrderModifierItem> orderModifierItemsMap;

    @SerializedName("item-allergens")
    private List<Allergen> allergens;
    private HashMap<String, Store> disabledStores;
    @SerializedName("is-promotion")
    private boolean isPromotion;

    /**
     * Despite the name, the "ingredients" key parses into full Ingredient objects. This list is
     * separate from the ingredientsIds set built from relationships.
     */
    @SerializedName(value = "ingredients")
    private ArrayList<Ingredient> ingredientIds;
    /**
     * Parses "modifier-groups" into ModifierGroup objects. This is distinct from modifierGroups,
     * which getModifierGroups sorts, and from the modifierGroupsIds set.
     */
    @SerializedName(value = "modifier-groups")
    private ArrayList<ModifierGroup> modifierGroupIds;
    @SerializedName(value = "allergens")
    private ArrayList<String> allergensIds;
    @SerializedName(value = "excluded-locations")
    private List<String> excludedLocations;
    @SerializedName(value = "out-of-stock-locations")
    private List<String> outOfStockLocations;
    @SerializedName(value = "excluded-apps")
    private List<String> excludedApps;
    /**
     * Typed as Object, so Gson turns whatever JSON shape arrives into generic maps, lists,
     * strings, numbers or booleans. Callers must check the runtime type before casting.
     */
    @SerializedName(value = "custom-fields")
    public Object customField;
    public boolean isSandwichOnly;
    /**
     * A typed object that is not tied to the "custom-fields" key. Gson maps it only under its own
     * field name.
     */
    public CustomFieldObject customFieldObjectMap;
    private String cartAddedTime;
    /**
     * Both flags are ints and are overwritten by toCdn from the attributes values.
     */
    @SerializedName("disable-for-pickup")
    private int disableForPickup;
    @SerializedName("disable-for-delivery")
    private int disableForDelivery;
    @SerializedName("list-price")
    private double listPrice;
    private String itemNote;
    private boolean isFavorite;
    private boolean isAddedToCart;
    private int loyaltyPointPrice;

    public int getLoyaltyPointPrice() {
        return loyaltyPointPrice;
    }

    public void setLoyaltyPointPrice(int loyaltyPointPrice) {
        this.loyaltyPointPrice = loyaltyPointPrice;
    }

    public List<LocationPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<LocationPrice> prices) {
        this.prices = prices;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public String getItemNote() {
        return itemNote;
    }

    public void setItemNote(String itemNote) {
        this.itemNote = itemNote;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isAddedToCart() {
        return isAddedToCart;
    }

    public void setAddedToCart(boolean addedToCart) {
        isAddedToCart = addedToCart;
    }

    public ModifierGroup getSizes() {
        return sizes;
    }

    public void setSizes(ModifierGroup sizes) {
        this.sizes = sizes;
    }

    public ModifierGroup getDrinks() {
        return drinks;
    }

    public void setDrinks(ModifierGroup drinks) {
        this.drinks = drinks;
    }

    public ModifierGroup getFries() {
        return fries;
    }

    public void setFries(ModifierGroup fries) {
        this.fries = fries;
    }

    public ModifierGroup getBurgerModifiers() {
        return burgerModifiers;
    }

    public void setBurgerModifiers(ModifierGroup burgerModifiers) {
        this.burgerModifiers = burgerModifiers;
    }

    public int getDisableForPickup() {
        return disableForPickup;
    }

    public void setDisableForPickup(int disableForPickup) {
        this.disableForPickup = disableForPickup;
    }

    public int getDisableForDelivery() {
        return disableForDelivery;
    }

    public void setDisableForDelivery(int disableForDelivery) {
        this.disableForDelivery = disableForDelivery;
    }

    public String getCartAddedTime() {
        return cartAddedTime;
    }

    public void setCartAddedTime(String cartAddedTime) {
        this.cartAddedTime = cartAddedTime;
    }

    public boolean isBreakfast() {
        return isBreakfast;
    }

    public void setBreakfast(boolean breakfast) {
        isBreakfast = breakfast;
    }

    public boolean isPromo() {
        return isPromo;
    }

    public void setPromo(boolean promo) {
        isPromo = promo;
    }

    public int getMenuCategoryIndex() {
        return menuCategoryIndex;
    }

    public void setMenuCategoryIndex(int menuCategoryIndex) {
        this.menuCategoryIndex = menuCategoryIndex;
    }

    public double getCalculatedPrice() {
        return calculatedPrice;
    }

    public void setCalculatedPrice(double calculatedPrice) {
        this.calculatedPrice = calculatedPrice;
    }

    public boolean isFreeItem() {
        return isFreeItem;
    }

    public void setFreeItem(boolean freeItem) {
        isFreeItem = freeItem;
    }

    public double getEligibilityMinCartVal() {
        return eligibilityMinCartVal;
    }

    public void setEligibilityMinCartVal(double eligibilityMinCartVal) {
        this.eligibilityMinCartVal = eligibilityMinCartVal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public MenuItemAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(MenuItemAttributes attributes) {
        this.attributes = attributes;
    }

    public HashMap<String, OrderModifierItem> getOrderModifierItemsMap() {
        return orderModifierItemsMap;
    }

    public void setOrderModifierItemsMap(HashMap<String, OrderModifierItem> orderModifierItemsMap) {
        this.orderModifierItemsMap = orderModifierItemsMap;
    }

    public HashMap<String, ModifierItem> getModifierItemsMap() {
        return modifierItemsMap;
    }

    public void setModifierItemsMap(HashMap<String, ModifierItem> modifierItemsMap) {
        this.modifierItemsMap = modifierItemsMap;
    }

    public List<OrderIngredient> getOrderIngredients() {
        return orderIngredients;
    }

    public void setOrderIngredients(List<OrderIngredient> orderIngredients) {
        this.orderIngredients = orderIngredients;
    }

    public List<OrderModifierItem> getOrderModifierItems() {
        return orderModifierItems;
    }

    public void setOrderModifierItems(List<OrderModifierItem> orderModifierItems) {
        this.orderModifierItems = orderModifierItems;
    }

    public List<Ingredient> getIngredients() {
        // The sort runs on a copy, so the stored list keeps its order and changes to the returned
        // list do not reach this object.
        List<Ingredient> sortedList = new ArrayList<>(ingredients);
        // Collections.sort is stable, so ingredients with equal display order keep their stored
        // relative order.
        Collections.sort(sortedList, MenuItem::compareIngredientsByDisplayOrder);
        return sortedList;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public List<ModifierGroup> getModifierGroups() {
        // toCdn passes this sorted copy back into setModifierGroups, after which the stored list
        // itself is in display order.
        List<ModifierGroup> sortedList = new ArrayList<>(this.modifierGroups);
        Collections.sort(sortedList, MenuItem::compareModifierGroupsByDisplayOrder);
        return sortedList;
    }

    public void setModifierGroups(List<ModifierGroup> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public List<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    public void setModifierItems(List<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName(String localeCode) {
        // English is the default. Arabic or French replaces it only when the translation is
        // non-null and non-empty; for example, "AR-SA" with an empty Arabic value still returns
        // the English name.
        String nameString = name.getEnglish();
        // The locale match ignores case, and any other code, such as "en" or "de", falls through
        // to English.
        if (localeCode.equalsIgnoreCase("ar-sa")) {
            String nameArabicString = name.getArabic();
            if (null != nameArabicString && !nameArabicString.isEmpty())
                nameString = nameArabicString;
        } else if (localeCode.equalsIgnoreCase("fr")) {
            String nameFrenchString = name.getFrench();
            if (null != nameFrenchString && !nameFrenchString.isEmpty())
                nameString = nameFrenchString;
        }
        return nameString;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public String getDescription(String localeCode) {
        // Uses the same fallback rules as getName: English unless the locale is "ar-sa" or "fr"
        // and that translation is non-empty.
        String descriptionString = description.getEnglish();
        if (localeCode.equalsIgnoreCase("ar-sa")) {
            String descriptionArabicString = description.getArabic();
            if (null != descriptionArabicString && !descriptionArabicString.isEmpty())
                descriptionString = descriptionArabicString;
        } else if (localeCode.equalsIgnoreCase("fr")) {
            String descriptionFrenchString = description.getFrench();
            if (null != descriptionFrenchString && !descriptionFrenchString.isEmpty())
                descriptionString = descriptionFrenchString;
        }
        return descriptionString;
    }

    public void setDescription(Translated description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public double getPrice(String withSelectedLocationId) {
        // The local variable shadows the field and is the base price used when no per-location
        // entry matches.
        double price = this.price;
        // A null location id skips the lookup and returns the base price. A null or empty prices
        // list does the same.
        if (withSelectedLocationId != null)
            if (prices != null && prices.size() > 0)
                for (LocationPrice locationPrice : prices) {
                    // The location value is turned into its string form before comparing. For
                    // example, an entry with location 12 and price 9.5 matches the id "12" and
                    // returns 9.5, and the first matching entry wins.
                    if (String.valueOf(locationPrice.getLocation()).equals(withSelectedLocationId)) {
                        return locationPrice.getPrice();
                    }
                }

        // Reached when no entry matches. For example, the id "7" with only a location-12 entry
        // yields the base price.
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public boolean isCustomizable() {
        return isCustomizable;
    }

    public void setCustomizable(boolean customizable) {
        isCustomizable = customizable;
    }

    public boolean isMustBeCustomized() {
        return mustBeCustomized;
    }

    public void setMustBeCustomized(boolean mustBeCustomized) {
        this.mustBeCustomized = mustBeCustomized;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public HashMap<String, String> getLinks() {
        return links;
    }

    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }

    public Set<String> getModifierGroupsIds() {
        // Each group's id is added into the set already held, so ids from earlier calls stay and
        // duplicates collapse. The returned set is the live field, not a copy.
        for (ModifierGroup modifierGroup : this.relationships.getModifierGroups().getModifierGroups()) {
            this.modifierGroupsIds.add(modifierGroup.getId());
        }

        this.setModifierGroupsIds(this.modifierGroupsIds);
        return this.modifierGroupsIds;
    }

    public void setModifierGroupsIds(Set<String> modifierGroupsIds) {
        this.modifierGroupsIds = modifierGroupsIds;
    }

    public Set<String> getModifierItemsIds() {
        // Adds the ids of the modifier items listed under relationships into the stored set.
        // Earlier entries stay, and the live set is returned.
        for (ModifierItem modifierItem : this.relationships.getModifiers().getModifierItems()) {
            this.modifierItemsIds.add(modifierItem.getId());
        }

        this.setModifierItemsIds(this.modifierItemsIds);
        return this.modifierItemsIds;
    }

    public void setModifierItemsIds(Set<String> modifierItemsIds) {
        this.modifierItemsIds = modifierItemsIds;
    }

    public Set<String> getIngredientsIds() {
        // Adds the ids of the related ingredients into the stored set, with the same
        // accumulate-and-return-live behavior as the other id getters.
        for (Ingredient ingredient : this.relationships.getIngredients().getIngredients()) {
            this.ingredientsIds.add(ingredient.getId());
        }

        this.setIngredientsIds(this.ingredientsIds);
        return this.ingredientsIds;
    }

    public void setIngredientsIds(Set<String> ingredientsIds) {
        this.ingredientsIds = ingredientsIds;
    }

    public Set<String> getLocationIds() {
        // Location ids come from the Store objects under relationships, so they use each store's
        // id.
        for (Store store : this.relationships.getLocations().getStores()) {
            this.locationIds.add(store.getId());
        }

        this.setLocationIds(this.locationIds);
        return this.locationIds;

    }

    public void setLocationIds(Set<String> locationIds) {
        this.locationIds = locationIds;
    }

    public Set<String> getAllergenIds() {
        // Adds the ids of the related allergens. This set is separate from allergensIds, which is
        // read from the "allergens" key.
        for (Allergen allergen : this.relationships.getAllergens().getAllergens()) {
            this.allergenIds.add(allergen.getId());
        }

        this.setAllergenIds(this.allergenIds);
        return this.allergenIds;
    }

    public void setAllergenIds(Set<String> allergenIds) {
        this.allergenIds = allergenIds;
    }

    public List<Allergen> getAllergens() {
        return allergens;
    }

    public void setAllergens(List<Allergen> allergens) {
        this.allergens = allergens;
    }

    public HashMap<String, Store> getDisabledStores() {
        return disabledStores;
    }

    public void setDisabledStores(HashMap<String, Store> disabledStores) {
        this.disabledStores = disabledStores;
    }

    public boolean getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(boolean isPromotion) {
        this.isPromotion = isPromotion;
    }

    public ArrayList<Ingredient> getIngredientIds() {
        return ingredientIds;
    }

    public void setIngredientIds(ArrayList<Ingredient> ingredientIds) {
        this.ingredientIds = ingredientIds;
    }

    public ArrayList<ModifierGroup> getModifierGroupIds() {
        return modifierGroupIds;
    }

    public void setModifierGroupIds(ArrayList<ModifierGroup> modifierGroupIds) {
        this.modifierGroupIds = modifierGroupIds;
    }

    public ArrayList<String> getAllergensIds() {
        return allergensIds;
    }

    public void setAllergensIds(ArrayList<String> allergensIds) {
        this.allergensIds = allergensIds;
    }

    public List<String> getExcludedLocations() {
        return excludedLocations;
    }

    public void setExcludedLocations(List<String> excludedLocations) {
        this.excludedLocations = excludedLocations;
    }

    public List<String> getOutOfStockLocations() {
        return outOfStockLocations;
    }

    public void setOutOfStockLocations(List<String> outOfStockLocations) {
        this.outOfStockLocations = outOfStockLocations;
    }

    public List<String> getExcludedApps() {
        return excludedApps;
    }

    public void setExcludedApps(List<String> excludedApps) {
        this.excludedApps = excludedApps;
    }

    public boolean isLoyaltyReward() {
        return isLoyaltyReward;
    }

    public void setLoyaltyReward(boolean loyaltyReward) {
        isLoyaltyReward = loyaltyReward;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ModifierItem> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<ModifierItem> modifiers) {
        this.modifiers = modifiers;
    }

    // Copies the values held in the attributes object onto this item's own fields.
    public void toCdn() {
        // Code and display order come straight from attributes, overwriting any top-level JSON
        // values.
        this.setCode(this.attributes.getCode());
        this.setDisplayOrder(this.attributes.getDisplayOrder());

        // The single attributes name is stored for all three languages, so getName returns the
        // same text for any locale afterwards.
        Translated translated = new Translated();
        translated.setArabic(this.attributes.getName());
        translated.setEnglish(this.attributes.getName());
        translated.setFrench(this.attributes.getName());
        this.setName(translated);

        // The description is treated the same way: one string copied into the Arabic, English and
        // French slots.
        Translated translatedDescription = new Translated();
        translatedDescription.setArabic(this.attributes.getDescription());
        translatedDescription.setEnglish(this.attributes.getDescription());
        translatedDescription.setFrench(this.attributes.getDescription());
        this.setDescription(translatedDescription);

        this.setImage(this.attributes.getImage());
        // This sets the base price from attributes without a location. The overload taking a
        // location id replaces it afterwards.
        this.setPrice(this.attributes.getPrice());
        this.setCalorieCount(this.attributes.getCalorieCount());
        this.setCalories(this.attributes.getCalories());
        this.setEnabled(this.attributes.getEnabled());
        this.setCustomizable(this.attributes.isCustomizable());
        this.setMustBeCustomized(this.attributes.isMustBeCustomized());
        // This and the calls after getModifierGroups write back values the object already holds,
        // so those fields are left as they were.
        this.setPromo(this.isPromo());
        this.setDisableForDelivery(this.attributes.getDisableForDelivery());
        this.setDisableForPickup(this.attributes.getDisableForPickup());
        // getModifierGroups returns a sorted copy, so this line replaces the stored list with one
        // in display order.
        this.setModifierGroups(this.getModifierGroups());
        this.setListPrice(this.getListPrice());
        this.setItemNote(this.getItemNote());
        this.setFavorite(this.isFavorite());
        this.setLoyaltyPointPrice(this.getLoyaltyPointPrice());
    }

    public void toCdn(String selectedLocationId) {
        // The base toCdn must run first, because it sets the price from attributes without a
        // location. Running it afterwards would overwrite the location-specific price set on the
        // next line.
        this.toCdn();
        this.setPrice(this.attributes.getPrice(selectedLocationId));
    }

    private static int ingredientDisplayOrderDifference(Ingredient i1, Ingredient i2) {
        // A negative result puts i1 first. For example, display orders 1 and 3 give 1 - 3 = -2, so
        // the ingredient with order 1 sorts ahead, and equal orders give 0.
        return i1.getAttributes().getDisplayOrder() - i2.getAttributes().getDisplayOrder();
    }

    private static int modifierGroupDisplayOrderDifference(ModifierGroup mg1, ModifierGroup mg2) {
        // Same rule for modifier groups: orders 5 and 2 give 3, so the group with order 2 comes
        // first.
        return mg1.getAttributes().getDisplayOrder() - mg2.getAttributes().getDisplayOrder();
    }

    /**
     * These public wrappers are passed as method references to Collections.sort in getIngredients
     * and getModifierGroups.
     */
    public static int compareIngredientsByDisplayOrder(Ingredient i1, Ingredient i2) {
        return ingredientDisplayOrderDifference(i1, i2);
    }

    public static int compareModifierGroupsByDisplayOrder(ModifierGroup mg1, ModifierGroup mg2) {
        return modifierGroupDisplayOrderDifference(mg1, mg2);
    }

    @Override
    public String toString() {
        // Prints the scalar fields and the main nested objects. The ingredient, allergen, location
        // and order lists, the maps and the item note are not included.
        return "MenuItem{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", displayOrder=" + displayOrder +
                ", name=" + name +
                ", description=" + description +
                ", image='" + image + '\'' +
                ", quantity=" + quantity +
                ", price=" + price +
                ", total=" + total +
                ", sandwichMenuItem=" + sandwichMenuItem +
                ", calorieCount=" + calorieCount +
                ", calories='" + calories + '\'' +
                ", enabled=" + enabled +
                ", isCustomizable=" + isCustomizable +
                ", mustBeCustomized=" + mustBeCustomized +
                ", isCombo=" + isCombo +
                ", prices=" + prices +
                ", combo=" + combo +
                ", attributes=" + attributes +
                ", relationships=" + relationships +
                ", links=" + links +
                ", type='" + type + '\'' +
                ", modifiers=" + modifiers +
                ", isBreakfast=" + isBreakfast +
                ", isPromo=" + isPromo +
                ", menuCategoryIndex=" + menuCategoryIndex +
                ", calculatedPrice=" + calculatedPrice +
                ", isFreeItem=" + isFreeItem +
                ", eligibilityMinCartVal=" + eligibilityMinCartVal +
                ", isFavorite= " + isFavorite +
                ", isAddedToCart= " + isAddedToCart +
                ", loyaltyPointPrice= " + loyaltyPointPrice +
                '}';
    }
}
