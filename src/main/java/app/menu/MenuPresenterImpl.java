package app.menu;

import android.os.Handler;
import android.os.Looper;

import app.core.AppCache;

import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entity.AllergenEntity;
import com.ixravel.database.entity.CampaignEntity;
import com.ixravel.database.entity.FacilityEntity;
import com.ixravel.database.entity.IngredientEntity;
import com.ixravel.database.entity.MenuCategoryEntity;
import com.ixravel.database.entity.MenuEntity;
import com.ixravel.database.entity.MenuItemEntity;
import com.ixravel.database.entity.ModifierGroupEntity;
import com.ixravel.database.entity.ModifierItemEntity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Menu presenter: fetches the application's menu document from the CDN (MenuFetchTask), stores it
 * in the Room tables and keeps the categories and items in memory for the screen.
 *
 * <p>The menu document is a JSON object: {@code id} (the menu id), {@code categories} (menu
 * categories, each with its menu items), and the arrays {@code modifier-groups},
 * {@code modifier-items}, {@code allergens}, {@code ingredients}, {@code campaigns} and
 * {@code facilities}, each element an object with an {@code id}.
 */
public class MenuPresenterImpl {

    /** The screen callbacks the presenter reports a finished or failed load to. */
    public interface MenuLoadListener {
        void onMenuLoaded();

        void onLoadFailed(String message);
    }

    public final MenuLoadListener view;

    /** Requests in a row that got no usable answer before the screen is told of the failure. */
    public static final int MAX_RETRIES = 3;

    /** Network attempts since the last answer; MenuFetchTask adds one per request. */
    public int retryCount;

    public final ArrayList<MenuCategory> menuCategories = new ArrayList<>();
    public final ArrayList<MenuItem> menuItems = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MenuPresenterImpl(MenuLoadListener view) {
        this.view = view;
    }

    /** Loads the menu: from the tables while they are fresh, otherwise from the CDN. */
    public void start() {
        fetchMenu(false, null, null);
    }

    /** Loads the menu again; force skips the stored copy when order-type menus are in use. */
    public void refreshMenu(boolean force) {
        fetchMenu(force, null, null);
    }

    /**
     * Runs one fetch, or reports the failure once MAX_RETRIES requests went unanswered. key and
     * value name a selection the screen asked for and travel with the
     * request to whichever source answers.
     */
    public void fetchMenu(boolean forceRefresh, String key, String value) {
        if (retryCount >= MAX_RETRIES) {
            retryCount = 0;
            onMenuFailed(AppCache.getInstance().translate("an_error_occurred"));
            return;
        }
        new MenuFetchTask(this, forceRefresh, AppDatabase.getInstance(), key, value).run();
    }

    /** Reads the stored menu of the current application and shows it. */
    public void loadFromDatabase(AppDatabase database, String key, String value) {
        new MenuCacheLoader(this, database, key, value).run();
    }

    public ArrayList<MenuCategory> getMenuCategories() {
        return menuCategories;
    }

    public List<MenuCategory> getCategories() {
        return menuCategories;
    }

    public ArrayList<MenuItem> getMenuItems() {
        return menuItems;
    }

    public int getCategoryCount() {
        return menuCategories.size();
    }

    public MenuCategory getCategoryAt(int index) {
        return index >= 0 && index < menuCategories.size() ? menuCategories.get(index) : null;
    }

    /** The category with this id, or null. */
    public MenuCategory findCategoryById(String categoryId) {
        for (MenuCategory category : menuCategories) {
            if (category.getId() != null && category.getId().equals(categoryId)) {
                return category;
            }
        }
        return null;
    }

    /** The menu item with this id, or null. */
    public MenuItem findItemById(String itemId) {
        for (MenuItem item : menuItems) {
            if (item.getId() != null && item.getId().equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Stores a menu document from the CDN in the tables (the caller has emptied them) and shows
     * it. Throws JSONException for a document without categories.
     */
    public void parseMenu(JSONObject json) throws JSONException {
        AppDatabase database = AppDatabase.getInstance();
        String applicationId = AppCache.getInstance().getApplication().getId();
        Gson gson = new Gson();

        JSONArray categoriesJson = json.getJSONArray("categories");
        ArrayList<MenuCategory> categories = gson.fromJson(categoriesJson.toString(), new MenuCategoryListType().getType());
        ArrayList<MenuCategoryEntity> categoryEntities = new ArrayList<>();
        ArrayList<MenuItemEntity> itemEntities = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            MenuCategory category = categories.get(i);
            categoryEntities.add(new MenuCategoryEntity(category.getId(), applicationId, categoriesJson.getJSONObject(i).toString()));
            if (category.getMenuItems() != null) {
                for (MenuItem item : category.getMenuItems()) {
                    itemEntities.add(new MenuItemEntity(item.getId(), applicationId, gson.toJson(item)));
                }
            }
        }
        database.categoryDao().insert(categoryEntities);
        database.itemDao().insert(itemEntities);

        ArrayList<ModifierGroupEntity> modifierGroups = new ArrayList<>();
        JSONArray array = json.optJSONArray("modifier-groups");
        for (int i = 0; array != null && i < array.length(); i++) {
            modifierGroups.add(new ModifierGroupEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.modifierGroupDao().insert(modifierGroups);

        ArrayList<ModifierItemEntity> modifierItems = new ArrayList<>();
        array = json.optJSONArray("modifier-items");
        for (int i = 0; array != null && i < array.length(); i++) {
            modifierItems.add(new ModifierItemEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.modifierItemDao().insert(modifierItems);

        ArrayList<AllergenEntity> allergens = new ArrayList<>();
        array = json.optJSONArray("allergens");
        for (int i = 0; array != null && i < array.length(); i++) {
            allergens.add(new AllergenEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.allergenDao().insert(allergens);

        ArrayList<IngredientEntity> ingredients = new ArrayList<>();
        array = json.optJSONArray("ingredients");
        for (int i = 0; array != null && i < array.length(); i++) {
            ingredients.add(new IngredientEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.ingredientDao().insert(ingredients);

        ArrayList<CampaignEntity> campaigns = new ArrayList<>();
        array = json.optJSONArray("campaigns");
        for (int i = 0; array != null && i < array.length(); i++) {
            campaigns.add(new CampaignEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.campaignDao().insert(campaigns);

        ArrayList<FacilityEntity> facilities = new ArrayList<>();
        array = json.optJSONArray("facilities");
        for (int i = 0; array != null && i < array.length(); i++) {
            facilities.add(new FacilityEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.facilityDao().insert(facilities);

        String menuId = json.optString("id", applicationId);
        ArrayList<MenuEntity> menus = new ArrayList<>();
        menus.add(new MenuEntity(menuId, applicationId, new JSONObject().put("id", menuId).toString()));
        database.menuDao().insert(menus);

        AppCache.getInstance().setMenuId(menuId);
        AppCache.getInstance().setMenuCachedTime(new Date().getTime());
        onMenuReady(categories);
    }

    /**
     * Puts a loaded menu in memory, categories and their items each in display order, then tells
     * the screen on the main thread.
     */
    void onMenuReady(List<MenuCategory> categories) {
        ArrayList<MenuCategory> sorted = new ArrayList<>(categories);
        Collections.sort(sorted, new MenuCategoryDisplayOrderComparator());
        ArrayList<MenuItem> items = new ArrayList<>();
        for (MenuCategory category : sorted) {
            if (category.getMenuItems() != null) {
                items.addAll(category.getMenuItems());
            }
        }
        Collections.sort(items, new MenuItemDisplayOrderComparator());
        Runnable publish = () -> {
            menuCategories.clear();
            menuCategories.addAll(sorted);
            menuItems.clear();
            menuItems.addAll(items);
            view.onMenuLoaded();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            publish.run();
        } else {
            mainHandler.post(publish);
        }
    }

    /** Reports a failed load to the screen on the main thread. */
    void onMenuFailed(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.onLoadFailed(message);
        } else {
            mainHandler.post(() -> view.onLoadFailed(message));
        }
    }
}
