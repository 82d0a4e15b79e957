/*
 * Persists the signed-in session in one private preferences file. The customer, the loyalty
 * account and the tier are stored as Gson JSON, and the token and device credentials as plain
 * strings. Callers reach the shared object through the static instance field, which getInstance
 * and getSession both return. Each JSON read parses the stored text anew, so getCustomer returns a
 * fresh object on every call, and changes to that object are kept only after setCustomer. Writes
 * use apply, so the in-memory preferences change at once and the disk write follows in the
 * background.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;

/**
 * The signed-in session: the customer, the loyalty account and tier, the API token and the
 * device credentials, kept in the "Auth" preferences. BaseApplication creates the one instance.
 */
public final class AuthManager {

    private static final String PREFERENCES = "Auth";
    private static final String CUSTOMER = "customer";
    private static final String LOYALTY = "customer_loyalty";
    private static final String LOYALTY_TIER = "customer_loyalty_tier";
    private static final String TOKEN = "token";
    private static final String UNIQUE_ID = "unique_id";
    private static final String DEVICE_ID = "device_id";
    private static final String PUSH_TOKEN = "push_token";
    private static final String PROVIDER = "provider";
    private static final String PASSWORD = "password";
    private static final String FIREBASE = "firebase";
    private static final String DEVICE = "device";

    /**
     * The shared session; this class never assigns it, so it stays null until it is set from
     * elsewhere.
     */
    public static AuthManager instance;

    public static Context context;

    public final SharedPreferences preferences;

    private final Gson gson = new Gson();

    public AuthManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static AuthManager getInstance() {
        return instance;
    }

    public static AuthManager getSession() {
        return instance;
    }

    /** True while a customer is stored, guest or registered. */
    public boolean isLoggedIn() {
        // Each call decodes the stored customer JSON, so it costs a preferences read and a Gson
        // parse.
        return getCustomer() != null;
    }

    public boolean isSignedIn() {
        return isLoggedIn();
    }

    public boolean isEnabled() {
        return isLoggedIn();
    }

    public synchronized Customer getCustomer() {
        return read(CUSTOMER, Customer.class);
    }

    public Customer getUser() {
        return getCustomer();
    }

    public Customer getCurrentUser() {
        return getCustomer();
    }

    /** The stored customer's id, or null when nobody is signed in. */
    public String getId() {
        Customer customer = getCustomer();
        return customer != null ? customer.getId() : null;
    }

    /** Stores the customer; null signs out. */
    public synchronized void setCustomer(Customer customer) {
        // Goes through write, which stores the JSON form or removes the key for null, so a later
        // isLoggedIn sees the change at once.
        write(CUSTOMER, customer);
    }

    public synchronized Loyalty getLoyalty() {
        return read(LOYALTY, Loyalty.class);
    }

    public synchronized void setLoyalty(Loyalty loyalty) {
        write(LOYALTY, loyalty);
    }

    /**
     * Read from its own key, separate from the loyalty account; logout clears it as well.
     */
    public synchronized Tier getLoyaltyTier() {
        return read(LOYALTY_TIER, Tier.class);
    }

    public synchronized String getToken() {
        // Null until setToken has stored a value, and null again after logout.
        return preferences.getString(TOKEN, null);
    }

    public synchronized void setToken(String token) {
        preferences.edit().putString(TOKEN, token).apply();
    }

    public synchronized void setUniqueId(String uniqueId) {
        preferences.edit().putString(UNIQUE_ID, uniqueId).apply();
    }

    public synchronized String getDeviceId() {
        return preferences.getString(DEVICE_ID, null);
    }

    public synchronized void setDeviceId(String deviceId) {
        preferences.edit().putString(DEVICE_ID, deviceId).apply();
    }

    public synchronized String getPushToken() {
        return preferences.getString(PUSH_TOKEN, null);
    }

    public synchronized void setPushToken(String pushToken) {
        preferences.edit().putString(PUSH_TOKEN, pushToken).apply();
    }

    public synchronized void setProvider(int provider) {
        preferences.edit().putInt(PROVIDER, provider).apply();
    }

    public synchronized void setPassword(String password) {
        // The password is not kept on the device; any earlier stored value is cleared.
        preferences.edit().remove(PASSWORD).apply();
    }

    public synchronized void setFirebase(String firebase) {
        preferences.edit().putString(FIREBASE, firebase).apply();
    }

    public synchronized void setDevice(String device) {
        preferences.edit().putString(DEVICE, device).apply();
    }

    /** Whether the stored customer signed in as a guest (no full account). */
    public boolean isGuest() {
        Customer customer = getCustomer();
        // A stored customer whose account type is anything but "full" in any letter case counts as
        // a guest, a null type included; with no stored customer the result is false.
        return customer != null && !"full".equalsIgnoreCase(customer.getAttributes().getAccountType());
    }

    /** Ends the session: forgets the customer, the loyalty account, the token and the password. */
    public synchronized void logout() {
        // The unique id, device id, push token, provider, firebase and device keys stay in place,
        // so those values outlast a sign-out. The loyalty tier is removed along with the rest.
        preferences.edit()
                .remove(CUSTOMER)
                .remove(LOYALTY)
                .remove(LOYALTY_TIER)
                .remove(TOKEN)
                .remove(PASSWORD)
                .apply();
    }

    /**
     * Decodes the JSON under key into type; a missing key gives null rather than an empty object.
     */
    private <T> T read(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json != null ? gson.fromJson(json, type) : null;
    }

    private void write(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Null removes the key, so read later finds no entry and returns null.
        if (value != null) {
            editor.putString(key, gson.toJson(value));
        } else {
            editor.remove(key);
        }
        editor.apply();
    }
}
