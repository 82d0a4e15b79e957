/*
 * Handles the menu download started by MenuFetchTask. On success it resets the presenter's retry
 * count, saves the last-modified header, clears every stored menu table for the application id and
 * passes the parsed JSON to the presenter. On failure it loads the stored menu when the id has
 * one, and otherwise calls fetchMenu again with the task's flags. A JSON error body that has an
 * error field, with no stored menu, goes to onLoadFailed instead.
 */
package app.menu;

import app.core.AppCache;
import app.core.ErrorHandler;
import app.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Headers;

public final class MenuFetchCallback implements ResponseCallback {

    @Override
    public void onSuccess(Headers httpResponse, Object o) {
        // Any successful response resets the counter that MenuFetchTask increments before each
        // request.
        fetchTask.presenter.retryCount = 0;
        try {

            String lastModifiedLocal = AppCache.getInstance().prefs.getString("MenuCdnLastModified", "");

            String lastModified = "";
            // Without a last-modified header, the value saved below stays empty.
            if (httpResponse.names().contains("last-modified")) {
                lastModified = httpResponse.get("last-modified");
            }


            boolean containsRestaurant = fetchTask.database.menuDao().contains(id);
            // save last modified
            AppCache.getInstance().setMenuCdnLastModified(lastModified);

            // clear the stored menu of this application before the new one is parsed
            fetchTask.database.categoryDao().deleteAll(id);
            fetchTask.database.itemDao().deleteAll(id);
            fetchTask.database.modifierGroupDao().deleteAll(id);
            fetchTask.database.modifierItemDao().deleteAll(id);
            fetchTask.database.allergenDao().deleteAll(id);
            fetchTask.database.ingredientDao().deleteAll(id);
            fetchTask.database.menuDao().deleteAll(id);
            fetchTask.database.campaignDao().deleteAll(id);


            JSONObject jsonObject = new JSONObject(o.toString());
            fetchTask.presenter.parseMenu(jsonObject);

        } catch (JSONException e) {
            // Only the JSONObject constructor or parseMenu can throw this exception. By then the
            // tables for this id have already been cleared, so the check below reads the database
            // as it is after that deletion.
            e.printStackTrace();
            if (fetchTask.database.menuDao().contains(id)) {
                fetchTask.presenter.loadFromDatabase(fetchTask.database, fetchTask.key, fetchTask.value);

            } else {
                fetchTask.presenter.fetchMenu(fetchTask.forceRefresh, fetchTask.key, fetchTask.value);

            }

        }


    }

    @Override
    public void onError(Object o) {
        ErrorHandler.log(o.toString());

        if (o instanceof JSONObject) {

            try {
                JSONObject jsonException = (JSONObject) o;
                // JSONObject.get throws JSONException when the body has no "error" key. That sends
                // control to the cache-or-refetch branch below.
                jsonException.get("error");

                // The translated an_error_occurred text is passed as the fallback message.
                if (!fetchTask.database.menuDao().contains(id)) {
                    fetchTask.presenter.view.onLoadFailed(ErrorHandler.getErrorMessage(o, AppCache.getInstance().translate("an_error_occurred"), null));
                } else {
                    fetchTask.presenter.loadFromDatabase(fetchTask.database, fetchTask.key, fetchTask.value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (fetchTask.database.menuDao().contains(id)) {
                    fetchTask.presenter.loadFromDatabase(fetchTask.database, fetchTask.key, fetchTask.value);

                } else {
                    fetchTask.presenter.fetchMenu(fetchTask.forceRefresh, fetchTask.key, fetchTask.value);
                }
            }

        } else {

            // fall back to the cached menu when there is one, otherwise request it again
            if (fetchTask.database.menuDao().contains(id)) {
                fetchTask.presenter.loadFromDatabase(fetchTask.database, fetchTask.key, fetchTask.value);

            } else {
                fetchTask.presenter.fetchMenu(fetchTask.forceRefresh, fetchTask.key, fetchTask.value);
            }

        }


    }

    public final String id;

    /**
     * The task that issued the request; it supplies the presenter, database, key, value and
     * forceRefresh flag to every fallback.
     */
    public final MenuFetchTask fetchTask;

    public MenuFetchCallback(MenuFetchTask fetchTask, String id) {
        this.fetchTask = fetchTask;
        this.id = id;
    }
}
