/*
 * Keeps two pieces of state between calls: the addresses parsed by handleLocations and the raw
 * text they came from. getAddressCount, bindAddress and getLocations read the parsed list.
 * Profile, account and card results go straight to the view or to AppCache. Each backend call
 * answers through a ResponseCallback; on error the view shows the server's text or a translated
 * fallback. fetchLocations ends in handleLocations, and updateProfile uses getGenderPosition and
 * parseDate to turn screen values into the backend's forms.
 */
package presenters;

import com.google.gson.JsonObject;
import com.ixravel.account.LocationViewHolder;
import com.ixravel.auth.AccountRepository;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.AddressAttributes;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.CustomerAttributes;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.PriceFormatter2;
import app.network.ResponseCallback;
import config.AppConfig;
import json.GsonProvider;
import repository.ItemRepository;

/**
 * The account screen against the backend: loads the signed-in customer (GET customers/{id}),
 * checks the edited fields and saves them (PATCH customers/{id}; the answer becomes the session's
 * customer), lists the saved addresses it was handed, and deletes the account or a saved card.
 * Birth dates travel as yyyy-MM-dd; genders as the keys "male" and "female".
 */
public final class AccountPresenterImpl implements AccountPresenter {

    /** The birth-date format of the backend and of the date field. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Index-aligned with getGenders: 0 is the empty "select" choice, 1 male, 2 female, so a list
     * position maps straight to the key sent to the backend.
     */
    private static final List<String> GENDER_KEYS = Arrays.asList("", "male", "female");

    private final SignInView view;
    /**
     * The parsed saved addresses, rebuilt from scratch by each handleLocations call.
     */
    private final ArrayList<Address> addresses = new ArrayList<>();
    private String locations = "";

    public AccountPresenterImpl(SignInView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Translation of key, or fallback when the key has no translation.
     */
    private static String text(String key, String fallback) {
        return AppCache.getInstance().translateWithFallback(key, fallback);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("Screen", "Account");
        view.logEvent("MyAccountView", attributes, "", 0);
    }

    @Override
    public void fetchAccountDetails() {
        AccountRepository.getInstance().fetchCustomer(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null customer leaves the fields untouched and onDataLoaded is not called.
                Customer customer = AccountRepository.startSession(data);
                if (customer == null) {
                    return;
                }
                CustomerAttributes attributes = customer.getAttributes();
                view.populateFields(orEmpty(attributes.getFirstName()), orEmpty(attributes.getLastName()),
                        AccountRepository.attribute(data, "gender"), orEmpty(attributes.getMobile()),
                        orEmpty(attributes.getEmail()));
                String dateOfBirth = AccountRepository.attribute(data, "date-of-birth");
                // A birth date that is missing or not a real yyyy-MM-dd date gives the picker a
                // null date and an empty text. For example, "1990-02-30" fails the strict parse
                // and shows as "".
                view.showDateOfBirthPicker(parseDate(dateOfBirth), parseDate(dateOfBirth) == null ? "" : dateOfBirth);
                view.onDataLoaded();
            }

            @Override
            public void onError(Object error) {
                view.showAlert(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    @Override
    public void handleLocations(String locations) {
        // Null is kept as "", so the raw text is never null.
        this.locations = locations == null ? "" : locations;
        addresses.clear();
        try {
            String json = this.locations.trim();
            // Accepts either an object wrapping the list under "data" or a bare JSON array. Empty
            // text yields no list and so no addresses.
            JSONArray list = json.startsWith("{") ? new JSONObject(json).optJSONArray("data")
                    : json.isEmpty() ? null : new JSONArray(json);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    addresses.add(Address.parseAddress(item));
                }
            }
        } catch (JSONException e) {
            // The list was cleared above, so malformed JSON leaves only the items added before the
            // exception, and usually none.
            e.printStackTrace();
        }
        if (addresses.isEmpty()) {
            view.hideAddresses();
        } else {
            // The view gets a copy, so later clears here don't change what it holds.
            view.showAddresses(new ArrayList<>(addresses));
        }
    }

    @Override
    public void fetchLocations() {
        // A signed-out user gets an empty list, which hides the address section without a request.
        if (!AuthManager.getInstance().isLoggedIn()) {
            handleLocations("");
            return;
        }
        String url = AppConfig.getBaseUrl() + "customers/" + AuthManager.getInstance().getId() + "/addresses";
        ItemRepository.getInstance().get(url, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // A missing or non-array "data" is passed on as "", which hides the addresses.
                JSONArray list = data instanceof JSONObject ? ((JSONObject) data).optJSONArray("data") : null;
                handleLocations(list == null ? "" : list.toString());
            }

            @Override
            public void onError(Object error) {
                view.showAlert(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    @Override
    public String getLocations() {
        // Serialises the parsed Address objects with Gson, not the raw text handleLocations
        // received.
        return GsonProvider.getGson().toJson(addresses);
    }

    @Override
    public int getAddressCount() {
        return addresses.size();
    }

    @Override
    public void bindAddress(int position, LocationViewHolder holder) {
        AddressAttributes attributes = addresses.get(position).getAttributes();
        // An address without attributes shows a blank label and line.
        holder.bind(attributes == null ? "" : orEmpty(attributes.getLabel()),
                attributes == null ? "" : orEmpty(attributes.getLine1()));
    }

    @Override
    public List<String> getGenders() {
        // A new list on each call, so callers may change it; labels are translated at call time.
        return new ArrayList<>(Arrays.asList(text("select_gender", "Select gender"), text("male", "Male"),
                text("female", "Female")));
    }

    @Override
    public int getGenderPosition(String gender) {
        // Null or blank gives 0, the empty choice.
        if (gender == null || gender.trim().isEmpty()) {
            return 0;
        }
        // Matches a key first, case-insensitively: "MALE" becomes "male", at index 1.
        int position = GENDER_KEYS.indexOf(gender.trim().toLowerCase(Locale.ENGLISH));
        if (position < 0) {
            // Falls back to matching the shown, translated label exactly. An unknown value such as
            // "other" misses both and ends as 0.
            position = getGenders().indexOf(gender);
        }
        return Math.max(position, 0);
    }

    @Override
    public void updateProfile(String firstName, String lastName, String dateOfBirth, String gender,
            String phoneNumber, String email, String newPassword) {
        // Each check runs even after a failure, so every error field is set or cleared in one
        // pass. firstName, lastName and newPassword must not be null, since they are read without
        // checks.
        boolean valid = true;
        if (firstName.isEmpty()) {
            view.showFirstNameError(text("first_name_required", "Enter your first name"));
            valid = false;
        } else if (!PriceFormatter2.isValidName(firstName)) {
            view.showFirstNameError(text("name_validation", "Name fields should not accept numbers and special character."));
            valid = false;
        } else {
            view.showFirstNameError("");
        }
        // The last name is optional; only a non-empty one is checked.
        if (!lastName.isEmpty() && !PriceFormatter2.isValidName(lastName)) {
            view.showLastNameError(text("name_validation", "Name fields should not accept numbers and special character."));
            valid = false;
        } else {
            view.showLastNameError("");
        }
        // Only digits count. "(555) 12-34" becomes "5551234", seven digits, which fails the
        // nine-digit minimum.
        String mobile = phoneNumber == null ? "" : phoneNumber.replaceAll("[^0-9]", "");
        if (mobile.length() < 9) {
            view.showPhoneNumberError(text(mobile.isEmpty() ? "phone_number_required" : "phone_number_invalid",
                    mobile.isEmpty() ? "Enter your phone number" : "Enter a valid phone number"));
            valid = false;
        } else {
            view.showPhoneNumberError("");
        }
        if (!newPassword.isEmpty() && newPassword.length() < 6) {
            view.showNewPasswordError(text("password_length", "The password must have at least 6 characters"));
            valid = false;
        } else {
            view.showNewPasswordError("");
        }
        // Confirm-password and email are not checked here; their errors are always cleared.
        view.showConfirmPasswordError("");
        view.showEmailError("");
        if (!valid) {
            return;
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("first-name", firstName);
        fields.addProperty("last-name", lastName);
        fields.addProperty("mobile", mobile);
        // A blank email is left out of the request rather than sent empty.
        if (email != null && !email.isEmpty()) {
            fields.addProperty("email", email);
        }
        // An invalid or missing date is sent as "", not as the raw text.
        fields.addProperty("date-of-birth", parseDate(dateOfBirth) == null ? "" : dateOfBirth);
        int genderPosition = getGenderPosition(gender);
        // Unknown genders land on position 0, so "" is sent.
        fields.addProperty("gender", GENDER_KEYS.get(genderPosition));
        if (!newPassword.isEmpty()) {
            fields.addProperty("password", newPassword);
        }
        AccountRepository.getInstance().updateCustomer(fields, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                AccountRepository.startSession(data);
                // The new password is stored in AuthManager only after the backend accepts it.
                if (newPassword.isEmpty()) {
                    view.onProfileUpdated();
                } else {
                    AuthManager.getInstance().setPassword(newPassword);
                    view.showPasswordChangedDialog();
                }
            }

            @Override
            public void onError(Object error) {
                view.showAlert(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    @Override
    public void deleteAccount(Runnable onDeleted) {
        AccountRepository.getInstance().deleteAccount(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // onDeleted runs only on success; a failure shows an alert instead.
                onDeleted.run();
            }

            @Override
            public void onError(Object error) {
                view.showAlert(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    @Override
    public void deleteCard(CustomerCard card) {
        // card and its id must not be null: the id is read both for the request and for the
        // comparison below.
        AccountRepository.getInstance().deleteCard(card.getId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // Drops every cached card whose id matches the deleted one and saves the rest.
                // With no cached cards, an empty list is saved.
                List<CustomerCard> cards = AppCache.getInstance().getCustomerCards();
                List<CustomerCard> kept = new ArrayList<>();
                if (cards != null) {
                    for (CustomerCard saved : cards) {
                        if (!card.getId().equals(saved.getId())) {
                            kept.add(saved);
                        }
                    }
                }
                AppCache.getInstance().setSavedCardsJson(GsonProvider.getGson().toJson(kept));
                view.setupViews();
                view.showAlert(text("card_deleted", "The card was deleted."));
            }

            @Override
            public void onError(Object error) {
                view.showAlert(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    /** The date of a yyyy-MM-dd text, or null when the text is no such date. */
    public static Date parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        // A new formatter on each call; strict parsing rejects impossible dates such as month 13
        // or February 30.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
