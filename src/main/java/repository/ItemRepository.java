package repository;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResponseCallback;

import com.google.gson.JsonObject;

/**
 * Backend calls for the application config, the menu and the push device registration. Each
 * result reaches its callback on the main thread (see {@link ApiClient}).
 */
public final class ItemRepository {

    private static ItemRepository instance;

    private ItemRepository() {
    }

    public static synchronized ItemRepository getInstance() {
        if (instance == null) {
            instance = new ItemRepository();
        }
        return instance;
    }

    private ApiService service() {
        return ApiClient.Companion.create(ApiService.class);
    }

    /** GET applications/{key}: the application with its concept, integration and translations. */
    public void getApplication(String applicationKey, ResponseCallback callback) {
        ApiClient.enqueue(service().getApplication(applicationKey), callback);
    }

    /** GET of a full URL (the menu CDN); the callback also receives the response headers. */
    public void get(String url, ResponseCallback callback) {
        ApiClient.enqueue(service().get(url), callback);
    }

    /** GET items/{id}: one menu item. */
    public void fetchMenuItem(String itemId, ResponseCallback callback) {
        ApiClient.enqueue(service().getMenuItem(itemId), callback);
    }

    /**
     * POST devices: registers the push token of this device; phone and member id are null for a
     * guest.
     */
    public void registerDevice(String pushToken, String deviceId, String phone, String memberId, ResponseCallback callback) {
        JsonObject device = new JsonObject();
        device.addProperty("token", pushToken);
        device.addProperty("device-id", deviceId);
        device.addProperty("platform", "android");
        device.addProperty("mobile", phone);
        device.addProperty("member-id", memberId);
        ApiClient.enqueue(service().registerDevice(device), callback);
    }

    /** PATCH devices/{token}: the language that pushes to this device are sent in. */
    public void updateDevice(String pushToken, String language, ResponseCallback callback) {
        JsonObject device = new JsonObject();
        device.addProperty("language", language);
        ApiClient.enqueue(service().updateDevice(pushToken, device), callback);
    }
}
