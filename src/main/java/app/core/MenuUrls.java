package app.core;

import config.AppConfig;

/**
 * Addresses of the menu documents that the backend's CDN serves.
 */
public final class MenuUrls {

    private MenuUrls() {
    }

    /** The menu of the current application: {base}cdn/menus/{applicationId}.json. */
    public static String getMenuUrl() {
        return AppConfig.getBaseUrl() + "cdn/menus/" + AppCache.getInstance().getApplication().getId() + ".json";
    }
}
