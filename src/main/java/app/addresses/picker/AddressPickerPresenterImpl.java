/*
 * Drives an address-picking screen by fetching the current user's saved addresses and splitting
 * them by label into home, work and other lists. The view's adapter calls (counts, positional
 * getters, binders) are answered from those lists and from the latest place-search predictions. A
 * search runs in an AsyncTask and replaces the prediction list on the main thread, while place
 * details, saving and store lookup finish in asynchronous callbacks that end in a view method. The
 * constructor registers the presenter with its view, start() sets the view up, and adapter calls
 * see data only after loadAddresses has delivered its result.
 */
package app.addresses.picker;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import androidx.activity.j_2;

import api.CustomerApi;
import api.StoreApi;

import callbacks.SuccessCallback;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.addresses.viewholders.PlaceViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;

import config.AppConfig;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.ViewUtils;

import analytics.AnalyticsManager;

import handlers.FailureCallback;

import listeners.PlaceClickListener;

import geo.LocationCallbackImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.network.ResponseCallback;
import network.TokenStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.Task;

import services.CustomerService;

import app.core.ErrorHandler;

/**
 * Also acts as the listener of the attached location source, so its updates reach
 * onLocationChanged.
 */
public final class AddressPickerPresenterImpl implements AddressPickerPresenter, LocationCallbackImpl.Listener {

  /**
   * Latest search results. Positions given to bindPredictionView, fetchPlaceDetails and
   * onPredictionSelected index into this list, which searchPlaces swaps for a new one rather than
   * editing.
   */
  public ArrayList<AutocompletePrediction> predictions = new ArrayList<>();
  /**
   * Set only by reverseGeocode: the queried point when a geocode result exists, null otherwise.
   */
  public LatLng location;
  /**
   * The three groups start empty, so counts are zero before the first load. Each load assigns
   * fresh lists, so lists handed earlier to showSavedAddresses keep their old contents.
   */
  public ArrayList<Address> homeAddresses;
  public ArrayList<Address> workAddresses;
  public ArrayList<Address> otherAddresses;
  /**
   * First address line from the last reverseGeocode call, or empty when that call found nothing or
   * failed.
   */
  public String geocodedAddressLine;
  /**
   * The one location source currently reporting to this presenter; attachMapController stops it
   * before taking a new one.
   */
  public LocationCallbackImpl mapController;
  public final AddressPickerView view;

  /**
   * Registers itself on the view so the view can call back; the view field is final, so one
   * presenter serves one view.
   */
  public AddressPickerPresenterImpl(AddressPickerView view) {
    this.homeAddresses = new ArrayList<>();
    this.workAddresses = new ArrayList<>();
    this.otherAddresses = new ArrayList<>();
    this.geocodedAddressLine = "";
    this.view = view;
    view.setPresenter(this);
  }

  /**
   * Builds the body from the picked place when place is non-null, else from the geocoded address,
   * so at least one must be non-null. On success it reloads with refresh on, which shows details
   * for the first stored address instead of redrawing the lists.
   */
  @Override
  public final void saveNewAddress(Place place, android.location.Address address, String label, String phone, String instructions) {
    CreateCustomerAddressBody body;

    if (place != null) {
      String googleMapsLink = "";
      String full_address = place.getDisplayName();

      // Uses the place's display name as the full address along with its coordinates;
      // place.getLocation() must be non-null, which fetchPlaceDetails supports by requesting the
      // LOCATION field.
      body = new CreateCustomerAddressBody(
              "", phone, googleMapsLink, "", "", "", "",
              full_address, place.getLocation().latitude, place.getLocation().longitude, label, instructions, "");
    } else {
      // Falls back to the geocoder result's first address line and its coordinates.
      body = new CreateCustomerAddressBody(
              "", phone, "", "", "", "", "",
              address.getAddressLine(0), address.getLatitude(), address.getLongitude(), label, instructions, "");
    }

    CustomerApi customerApi = CustomerApi.getInstance();
    String userId = j_2.currentUserId();
    customerApi.createAddress(body, userId, new ResponseCallback() {
      @Override
      public void onSuccess(Object result) {
        // The event is tracked only when analytics are enabled, a tracker exists and the user has
        // not opted out; the reload happens either way.
        if (AppConfig.isAnalyticsEnabled()) {
          MixpanelAPI tracker = AnalyticsManager.tracker;
          if (tracker != null && !tracker.hasOptedOutTracking()) {
            tracker.track("add_address", null);
          }
        }
        loadAddresses(true);
      }

      @Override
      public void onError(Object error) {
        ErrorHandler.report(error);
        view.showError(ErrorHandler.fromError(error, AppCache.getInstance().translate("unable_to_save_address"), null));
      }
    });
  }

  /**
   * For a logged-in user, looks up the store serving this address and caches it as the order store
   * before showing the details. A failed lookup or unparseable response still shows the details,
   * and a guest sees them at once; address must be non-null because its id is read first.
   */
  @Override
  public final void refreshAddress(final Address address) {
    if (AuthManager.getInstance().isLoggedIn()) {
      StoreApi storeApi = new StoreApi();
      String userId = j_2.currentUserId();
      String addressId = address.getId();

      ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(Object response) {
          // Only a JSONObject response is parsed; anything else leaves the cached order store
          // unchanged.
          if (response instanceof JSONObject) {
            try {
              JSONObject storeResponse = ((JSONObject) response).getJSONObject("data");
              AppCache.getInstance().setOrderStore(Store.parseStore(storeResponse));
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          view.showAddressDetails(address);
        }

        @Override
        public void onError(Object error) {
          ErrorHandler.report(error);
          view.showAddressDetails(address);
        }
      };

      // The token is read when the request is built, so it is whatever TokenStore holds at that
      // moment.
      String token = TokenStore.instance.getAccessToken();
      storeApi.enqueue(storeApi.storeService.getStoreForAddress(userId, addressId, token), callback);
    } else {
      view.showAddressDetails(address);
    }
  }

  /**
   * The old source is stopped first so two sources never report at once, and the listener is set
   * before start() so the first update already reaches onLocationChanged.
   */
  @Override
  public final void attachMapController(LocationCallbackImpl callback) {
    LocationCallbackImpl previous = mapController;

    if (previous != null) {
      previous.stop();
    }
    mapController = callback;
    callback.listener = this;
    callback.start();
  }

  /**
   * Sends only label, telephone and instructions to the server; on success refreshAddress
   * re-fetches the serving store and shows the details. A guest gets the save-failure message
   * without any request.
   */
  @Override
  public final void updateAddress(final Address address) {
    if (AuthManager.getInstance().isLoggedIn()) {
      UpdateCustomerAddressBody body = new UpdateCustomerAddressBody(
              address.getAttributes().getLabel(),
              address.getAttributes().getTelephone(),
              address.getAttributes().getInstructions());
      CustomerApi customerApi = CustomerApi.getInstance();
      String userId = j_2.currentUserId();
      String addressId = address.getId();

      ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(Object result) {
          refreshAddress(address);
        }

        @Override
        public void onError(Object error) {
          ErrorHandler.report(error);
          view.showError(ErrorHandler.fromError(error, AppCache.getInstance().translate("unable_to_save_address"), null));
        }
      };

      customerApi.enqueue(((CustomerService) customerApi.customerService).updateAddress(
              TokenStore.instance.getAccessToken(), userId, addressId, body), callback);
    } else {
      view.showError(AppCache.getInstance().translate("unable_to_save_address"));
    }
  }

  /**
   * Fetches every saved address and rebuilds the three groups from scratch. With shouldRefresh
   * false the groups are shown; with true, the first address in server order goes to
   * refreshAddress instead, which is the path saveNewAddress takes.
   */
  @Override
  public final void loadAddresses(final boolean shouldRefresh) {
    CustomerApi customerApi = CustomerApi.getInstance();
    String userId = j_2.currentUserId();

    ResponseCallback callback = new ResponseCallback() {
      @Override
      public void onSuccess(Object response) {
        try {
          JSONObject data = new JSONObject(response.toString());
          JSONArray addresses = data.getJSONArray("data");

          // Fresh lists instead of clear(), so nothing shown from a previous load is mutated.
          homeAddresses = new ArrayList<>();
          workAddresses = new ArrayList<>();
          otherAddresses = new ArrayList<>();

          Address firstAddress = null;
          // Example: labels Work, Gym, home give work [Work], other [Gym] and home [home], since
          // matching ignores case. firstAddress is Work, the first in the response, not the first
          // home entry.
          for (int i = 0; i < addresses.length(); i++) {
            JSONObject addressData = addresses.getJSONObject(i);
            Address address = Address.parseAddress(addressData);
            if (i == 0) {
              firstAddress = address;
            }

            // Sort by label, matching both the English and the Arabic label
            String label = address.getAttributes().getLabel();
            ArrayList<Address> target;
            if (label.equalsIgnoreCase("Home") ||
                    label.equalsIgnoreCase("\u0627\u0644\u0635\u0641\u062d\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629")) {
              target = homeAddresses;
            } else if (label.equalsIgnoreCase("Work") ||
                    label.equalsIgnoreCase("\u0639\u0645\u0644")) {
              target = workAddresses;
            } else {
              target = otherAddresses;
            }
            target.add(address);
          }
          if (!shouldRefresh)
            view.showSavedAddresses(homeAddresses, workAddresses, otherAddresses);
          else
            refreshAddress(firstAddress);
        } catch (JSONException e) {
          e.printStackTrace();
          // A malformed response is handled like a failed request, so the view still receives
          // three empty groups and an error.
          onError(e.getMessage());
        }
      }

      @Override
      public void onError(Object o) {
        ErrorHandler.report(o);
        // Groups are emptied before showing, so the screen never keeps addresses from an earlier
        // successful load.
        homeAddresses = new ArrayList<>();
        workAddresses = new ArrayList<>();
        otherAddresses = new ArrayList<>();

        view.showSavedAddresses(homeAddresses, workAddresses, otherAddresses);
        view.showError(ErrorHandler.fromError(o, "", AppCache.getInstance().translate("unable_to_save_address")));
      }
    };

    customerApi.getAddresses(userId, callback);
  }

  /**
   * isHome wins when both flags are true; bindAddressView picks lists the same way, so counts and
   * bound rows stay consistent.
   */
  @Override
  public final int countAddresses(boolean isHome, boolean isWork) {
    ArrayList list;
    if (isHome) {
      list = homeAddresses;
    } else if (isWork) {
      list = workAddresses;
    } else {
      list = otherAddresses;
    }

    return list.size();
  }

  /**
   * Returns null for a position at or past the end; a negative position still throws from
   * ArrayList.get.
   */
  @Override
  public final Address getWorkAddress(int position) {
    if (position < workAddresses.size())
      return workAddresses.get(position);
    return null;
  }

  /**
   * For a logged-in user, looks for a saved address at these exact coordinates in home, then work,
   * then other, stopping at the first match. Coordinates are compared as strings, so 25.2 and
   * 25.20 do not match. With no match, the geocoder is asked for one result, so lat and lng must
   * then parse as doubles. An empty result, an IOException or a guest user all end in the
   * save-failure message.
   */
  @Override
  public final void resolveAddressAt(Place place, Geocoder geocoder, String lat, String lng) {
    if (AuthManager.getInstance().isLoggedIn()) {
      Address address = null;

      for (Address candidate : homeAddresses) {
        if (candidate.getAttributes().getLat().equals(lat) &&
                candidate.getAttributes().getLongt().equals(lng)) {
          address = candidate;
          break;
        }
      }

      if (address == null) {
        for (Address candidate : workAddresses) {
          if (candidate.getAttributes().getLat().equals(lat) &&
                  candidate.getAttributes().getLongt().equals(lng)) {
            address = candidate;
            break;
          }
        }
      }

      if (address == null) {
        for (Address candidate : otherAddresses) {
          if (candidate.getAttributes().getLat().equals(lat) &&
                  candidate.getAttributes().getLongt().equals(lng)) {
            address = candidate;
            break;
          }
        }
      }

      // A saved match wins, so the view gets the stored address rather than a fresh geocode.
      if (address != null) {
        view.showPlaceAddress(place, address);
      } else {
        try {
          List<android.location.Address> addresses = geocoder.getFromLocation(
                  Double.valueOf(lat).doubleValue(),
                  Double.valueOf(lng).doubleValue(), 1);
          android.location.Address geocodedAddress = addresses.isEmpty() ? null : addresses.get(0);

          if (geocodedAddress != null) {
            view.showGeocodedPlace(place, geocodedAddress);
          } else {
            view.showError(AppCache.getInstance().translate("unable_to_save_address"));
          }
        } catch (IOException e) {
          e.printStackTrace();
          view.showError(AppCache.getInstance().translate("unable_to_save_address"));
        }
      }
    } else {
      view.showError(AppCache.getInstance().translate("unable_to_save_address"));
    }
  }

  @Override
  public final int getPredictionCount() {
    return predictions.size();
  }

  /**
   * The requested fields include DISPLAY_NAME and LOCATION, which saveNewAddress later reads from
   * the returned place. The outcome reaches this presenter through the success and failure
   * callbacks, which both hold a reference to it.
   */
  @Override
  public final void fetchPlaceDetails(PlacesClient client, int position) {
    List fields = Arrays.asList(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS,
            Place.Field.LOCATION);

    // position must be valid in the current predictions, which a newer search may already have
    // replaced.
    String placeId = predictions.get(position).getPlaceId();
    FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, (List<Place.Field>) fields);

    Task<FetchPlaceResponse> task = client.fetchPlace(request);
    task.addOnSuccessListener(new SuccessCallback(this, 15)).addOnFailureListener(new FailureCallback(this, 11));
  }

  @Override
  public final void bindPredictionView(final int position, PlaceViewHolder viewHolder, boolean isSelected) {
    AutocompletePrediction data = predictions.get(position);

    MaterialCardView card = viewHolder.card;
    // A selected card gets a 2 dp accent stroke; width 0 hides whatever colour a recycled card
    // kept, so the colour needs no reset.
    if (isSelected) {
      card.setStrokeWidth(ViewUtils.dpToPx(viewHolder.context, 2));
      viewHolder.card.setStrokeColor(ViewUtils.getAccentColor(viewHolder.context));
    } else {
      card.setStrokeWidth(0);
    }

    // The listener captures this row's position and selection state, so every rebind replaces it.
    viewHolder.container.setOnClickListener(new PlaceClickListener(viewHolder, isSelected, position));
    // A null style gives the plain text without highlighted match spans.
    viewHolder.name.setText(data.getPrimaryText(null).toString());
    viewHolder.address.setText(data.getFullText(null).toString());
  }

  /**
   * Picks the group as countAddresses does, but there is no bounds check here, so position must be
   * below that group's count.
   */
  @Override
  public final void bindAddressView(int position, AddressViewHolder viewHolder, boolean isHome, boolean isWork, boolean isSelected) {
    ArrayList<Address> list;

    if (isHome) {
      list = homeAddresses;
    } else if (isWork) {
      list = workAddresses;
    } else {
      list = otherAddresses;
    }
    Address address = list.get(position);
    viewHolder.bind(address, isSelected);
  }

  /**
   * Uses the same label tests that loadAddresses uses for grouping, so a clicked address opens in
   * the group it was sorted into; the two sets of tests must change together.
   */
  @Override
  public final void dispatchAddressClick(int position, Address address) {
    String label = address.getAttributes().getLabel();

    if (label.equalsIgnoreCase("Home") ||
            label.equalsIgnoreCase("\u0627\u0644\u0635\u0641\u062d\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629"))
      view.showHomeAddress(position);
    else if (label.equalsIgnoreCase("Work") ||
            label.equalsIgnoreCase("\u0639\u0645\u0644"))
      view.showWorkAddress(position);
    else
      view.showOtherAddress(position);
  }

  /**
   * Forwards each update to the view without storing it; the location field is only set by
   * reverseGeocode.
   */
  @Override
  public final void onLocationChanged(Location location) {
    view.showLocation(new LatLng(location.getLatitude(), location.getLongitude()));
  }

  @Override
  public final LatLng getLocation() {
    LatLng current = this.location;
    if (current != null) {
      return current;
    } else {
      return null;
    }
  }

  /**
   * Same bounds rule as getWorkAddress.
   */
  @Override
  public final Address getOtherAddress(int position) {
    if (position < otherAddresses.size())
      return otherAddresses.get(position);
    return null;
  }

  @Override
  public final Address getHomeAddress(int position) {
    if (position < homeAddresses.size())
      return homeAddresses.get(position);
    return null;
  }

  /**
   * Records the result in location and geocodedAddressLine and returns the line. On an empty
   * result or an IOException both fields are reset, so a line is never paired with a stale
   * position.
   */
  @Override
  public final String reverseGeocode(Geocoder geocoder, LatLng latLng) {
    try {
      List<android.location.Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
      android.location.Address address = addresses.isEmpty() ? null : addresses.get(0);
      if (address != null) {
        this.location = latLng;
        geocodedAddressLine = address.getAddressLine(0);
      } else {
        this.location = null;
        geocodedAddressLine = "";
      }
    } catch (IOException e) {
      e.printStackTrace();
      this.location = null;
      geocodedAddressLine = "";
    }
    // Returns the empty string, never null, when no address was found.
    return geocodedAddressLine;
  }

  /**
   * Sets up widgets, then fonts, then translated texts.
   */
  @Override
  public final void start() {
    view.setupViews();
    view.setupFonts();
    view.setupTranslations();
  }

  /**
   * Each call uses a new session token, and overlapping searches are not cancelled, so the one
   * that finishes last sets the predictions.
   */
  @Override
  public final void searchPlaces(PlacesClient client, String query) {
    AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
    FindAutocompletePredictionsRequest autocompleteRequest = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setQuery(query)
            .build();

    new AsyncTask<Void, Void, Void>() {
      private final ArrayList<AutocompletePrediction> results = new ArrayList<>();

      @Override
      protected Void doInBackground(Void... voids) {
        // The results start empty, so a failed or timed-out search leaves the list empty.

        Task<FindAutocompletePredictionsResponse> task = client.findAutocompletePredictions(autocompleteRequest);
        try {
          // Blocks this worker thread for at most 60 seconds. A timeout or interruption is only
          // logged and leaves the task unsuccessful, which the check below treats as no results.
          Tasks.await(task, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
          e.printStackTrace();
        }

        if (task.isSuccessful()) {
          FindAutocompletePredictionsResponse response = task.getResult();
          if (response != null)
            results.addAll(response.getAutocompletePredictions());
        }
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // onPostExecute runs on the main thread, so the list and the view are updated only there.
        predictions = results;
        // The view gets the same list object that the presenter now indexes for binding and detail
        // lookups.
        view.showPredictions(predictions);
      }
    }.execute();
  }

  @Override
  public final void onPredictionSelected(int position) {
    if (position > 0) {
      predictions.get(position).getPlaceId();
    }

    view.onPredictionSelected(position);
  }
}
