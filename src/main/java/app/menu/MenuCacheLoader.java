package app.menu;

import app.core.AppCache;

import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entity.MenuCategoryEntity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored menu categories of the current application (each row holds a category with its
 * items as JSON) and hands them to the presenter. MenuFetchTask runs it off the main thread.
 */
public final class MenuCacheLoader implements Runnable {
    public final MenuPresenterImpl presenter;
    public final AppDatabase database;
    public final String key;
    public final String value;

    public MenuCacheLoader(MenuPresenterImpl presenter, AppDatabase database, String key, String value) {
        this.presenter = presenter;
        this.database = database;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        String applicationId = AppCache.getInstance().getApplication().getId();
        List<MenuCategoryEntity> rows = database.categoryDao().getAll(applicationId);
        Gson gson = new Gson();
        ArrayList<MenuCategory> categories = new ArrayList<>();
        for (MenuCategoryEntity row : rows) {
            if (row.data != null) {
                categories.add(gson.fromJson(row.data, MenuCategory.class));
            }
        }
        if (categories.isEmpty()) {
            presenter.onMenuFailed(AppCache.getInstance().translate("an_error_occurred"));
            return;
        }
        presenter.onMenuReady(categories);
    }
}
