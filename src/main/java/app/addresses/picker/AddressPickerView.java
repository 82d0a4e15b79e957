/*
 * Callbacks the address-picker presenter uses to push results into the screen: grouped saved
 * addresses, search predictions, a chosen place paired with a saved or geocoded address, map
 * locations, navigation to a group entry by position, and error text. The two defaults make the
 * inherited logging and cart-expiry hooks no-ops.
 */
package app.addresses.picker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.ScreenView;

public interface AddressPickerView extends ScreenView<AddressPickerPresenter> {

  @Override
  default void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
  }

  @Override
  default void setCartExpiry() {
  }

  void showHomeAddress(int position);

  void showPlaceAddress(Place place, Address address);

  /**
   * Receives the presenter's own list instances, which the next load replaces rather than edits.
   */
  void showSavedAddresses(ArrayList<Address> homeAddresses, ArrayList<Address> workAddresses, ArrayList<Address> otherAddresses);

  void showGeocodedPlace(Place place, android.location.Address address);

  void showPlace(Place place);

  void showError(String error);

  void showPredictions(ArrayList<AutocompletePrediction> predictions);

  void showWorkAddress(int position);

  void showOtherAddress(int position);

  void showLocation(LatLng location);

  void showAddressDetails(Address address);

  void onPredictionSelected(int position);
}
