package presenters;

import com.ixravel.account.LocationViewHolder;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

/**
 * The account screen's presenter: the signed-in customer's profile, its saved addresses and
 * cards, profile updates and deleting the account.
 */
public interface AccountPresenter {

    void start();

    /** Loads the signed-in customer's profile and fills the screen with it. */
    void fetchAccountDetails();

    /** Takes the saved addresses handed to the screen (a JSON list of address resources). */
    void handleLocations(String locations);

    /** Loads the signed-in customer's saved addresses (GET customers/{id}/addresses) and takes them as by handleLocations. */
    void fetchLocations();

    /** The saved addresses as a JSON list, for the edit screen's "locations" extra. */
    String getLocations();

    int getAddressCount();

    void bindAddress(int position, LocationViewHolder holder);

    /** The gender choices as shown; the first one is the empty "select" entry. */
    List<String> getGenders();

    /** The index in {@link #getGenders()} of a gender (its key or its label), 0 when none. */
    int getGenderPosition(String gender);

    /** Checks and saves the profile; an empty newPassword keeps the password. */
    void updateProfile(String firstName, String lastName, String dateOfBirth, String gender, String phoneNumber,
            String email, String newPassword);

    /** Deletes the signed-in customer's account, then runs onDeleted. */
    void deleteAccount(Runnable onDeleted);

    /** Deletes a saved card of the customer. */
    void deleteCard(CustomerCard card);
}
