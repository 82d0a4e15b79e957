/*
 * Operations an address-picker view calls on its presenter: adapter queries and binders for saved
 * addresses grouped as home, work and other, and for place-search predictions. It also covers
 * searching places, fetching place details, reverse geocoding, and creating, updating and
 * refreshing addresses; Startable adds the start step.
 */
package app.addresses.picker;

import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.addresses.viewholders.PlaceViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;

import geo.LocationCallbackImpl;

import app.ui.Startable;

public interface AddressPickerPresenter extends Startable {

  /**
   * isHome is checked before isWork, and both false selects the other group; bindAddressView takes
   * the same pair of flags.
   */
  int countAddresses(boolean isHome, boolean isWork);

  Address getWorkAddress(int position);

  /**
   * lat and lng arrive as strings and are matched against the saved coordinates before any
   * geocoding happens.
   */
  void resolveAddressAt(Place place, Geocoder geocoder, String lat, String lng);

  int getPredictionCount();

  void fetchPlaceDetails(PlacesClient client, int position);

  void saveNewAddress(Place place, android.location.Address address, String label, String phone, String instructions);

  void refreshAddress(Address address);

  void bindPredictionView(int position, PlaceViewHolder viewHolder, boolean inForm);

  void dispatchAddressClick(int position, Address address);

  void attachMapController(LocationCallbackImpl callback);

  void updateAddress(Address address);

  LatLng getLocation();

  Address getOtherAddress(int position);

  Address getHomeAddress(int position);

  String reverseGeocode(Geocoder geocoder, LatLng latLng);

  void loadAddresses(boolean refreshFirst);

  void searchPlaces(PlacesClient client, String query);

  void bindAddressView(int position, AddressViewHolder viewHolder, boolean isHome, boolean isWork, boolean inForm);

  void onPredictionSelected(int position);
}
