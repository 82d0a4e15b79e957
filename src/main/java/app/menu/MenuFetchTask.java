/*
 * Decides whether the menu must be downloaded or can be read from the database. It downloads
 * through ItemRepository with a MenuFetchCallback when a forced refresh applies, when no menu is
 * stored for the application id, or when the cache time is at least 300000 ms old. Otherwise a
 * single-thread executor runs MenuCacheLoader once and is shut down.
 */
package app.menu;

import app.core.AppCache;
import app.core.MenuUrls;
import repository.ItemRepository;

import com.ixravel.database.AppDatabase;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MenuFetchTask implements Runnable {
    public final boolean forceRefresh;
    public final String key;
    public final AppDatabase database;
    public final MenuPresenterImpl presenter;
    public final String value;


    @Override
    public void run() {


        final String id = AppCache.getInstance().getApplication().getId();


        // 5 min = 300000


        boolean refresh = forceRefresh && AppCache.getInstance().hasOrderTypeMenus();

        // A forced refresh skips the database lookup, so containsRestaurant is false.
        boolean containsRestaurant = !refresh && database.menuDao().contains(id);

        // Example: cached at 1000000 ms with now at 1250000 ms gives 250000, which is under
        // 300000, so the stored menu is used. With no MenuCached entry, the default 0 forces a
        // download.
        if (refresh || !containsRestaurant || (new Date().getTime() - AppCache.getInstance().prefs.getLong("MenuCached", 0) >= 300000)) {


            presenter.retryCount = presenter.retryCount + 1;
            String menuUrl = MenuUrls.getMenuUrl();

            ItemRepository.getInstance().get(menuUrl, new MenuFetchCallback(this, id));
        } else {


            ExecutorService executor = Executors.newSingleThreadExecutor();

            AppDatabase db = AppDatabase.getInstance();
            executor.execute(new MenuCacheLoader(presenter, db, key, value));
            executor.shutdown();
        }
    }

    public MenuFetchTask(MenuPresenterImpl presenter, boolean forceRefresh, AppDatabase database, String key, String value) {
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
        this.database = database;
        this.key = key;
        this.value = value;
    }
}
