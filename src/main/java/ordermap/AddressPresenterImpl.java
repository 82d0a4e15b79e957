package ordermap;

import android.location.Geocoder;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.AddressAttributes;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppCache;
import app.core.AuthManager;
import app.network.ApiClient;
import app.network.ResponseCallback;
import config.AppConfig;
import geo.LocationCallbackImpl;
import repository.ItemRepository;

/**
 * Presenter of the address picker. Saved addresses come from GET customers/{id}/addresses, a new
 * one is sent with POST customers/{id}/addresses (guests keep it on the device); the chosen one is
 * written to AppCache as the order's delivery address.
 */
public class AddressPresenterImpl implements AddressPresenter {

    private final AddressView view;
    private final ArrayList<Address> addresses = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Geocoder geocoder;
    private LatLng position;
    private String addressLine = "";
    private boolean refreshing;

    public AddressPresenterImpl(AddressView view) {
        this.view = view;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
        loadAddresses();
    }

    private void loadAddresses() {
        if (!AuthManager.getInstance().isLoggedIn()) {
            view.showAddressLists(addresses, new ArrayList<>());
            return;
        }
        String url = AppConfig.getBaseUrl() + "customers/" + AuthManager.getInstance().getId() + "/addresses";
        ItemRepository.getInstance().get(url, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                addresses.clear();
                JSONArray array = ((JSONObject) data).optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    Address address = Address.parseAddress(array.optJSONObject(i));
                    if (address != null) {
                        addresses.add(address);
                    }
                }
                view.showAddressLists(addresses, new ArrayList<>());
            }

            @Override
            public void onError(Object error) {
                view.showAddressLists(addresses, new ArrayList<>());
            }
        });
    }

    @Override
    public void setGeocoder(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    @Override
    public void addressFromLatLng(final LatLng latLng) {
        position = latLng;
        AppCache.getInstance().setOrderLatitude(String.valueOf(latLng.latitude));
        AppCache.getInstance().setOrderLongitude(String.valueOf(latLng.longitude));
        if (geocoder == null) {
            return;
        }
        executor.execute(() -> {
            try {
                List<android.location.Address> results = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (results != null && !results.isEmpty() && latLng.equals(position)) {
                    addressLine = results.get(0).getAddressLine(0);
                    view.showNote(addressLine);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void attachListener(LocationCallbackImpl callback) {
        LocationRequest request = LocationRequest.create();
        request.setInterval(60 * 1000);
        request.setFastestInterval(60 * 1000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            LocationServices.getFusedLocationProviderClient(callback.getActivity())
                    .requestLocationUpdates(request, callback, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
            view.dismissDialogs();
        }
    }

    @Override
    public void dismissDialogs() {
        view.dismissDialogs();
    }

    /** The map screen has no list, so there is nothing to scroll. */
    @Override
    public void scrollToTop() {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void showLoading() {
        Address saved = null;
        for (Address address : addresses) {
            if (!addressLine.isEmpty() && addressLine.equals(address.getAttributes().getLine1())) {
                saved = address;
                break;
            }
        }
        view.showDeliveryAddress(saved);
    }

    @Override
    public void saveAddress(Address existing, String telephone, String note, String label) {
        final Address address = existing != null ? existing : newAddress();
        AddressAttributes attributes = address.getAttributes();
        if (telephone != null && !telephone.isEmpty()) {
            attributes.setTelephone(telephone);
        }
        attributes.setInstructions(note);
        if (label != null && !label.isEmpty()) {
            attributes.setLabel(label);
        }
        if (existing != null || !AuthManager.getInstance().isLoggedIn()) {
            chooseAddress(address);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("label", attributes.getLabel());
        body.addProperty("line1", attributes.getLine1());
        body.addProperty("telephone", attributes.getTelephone());
        body.addProperty("instructions", attributes.getInstructions());
        body.addProperty("lat", attributes.getLat());
        body.addProperty("longt", attributes.getLongt());
        AddressService service = ApiClient.Companion.create(AddressService.class);
        ApiClient.enqueue(service.addAddress(AuthManager.getInstance().getId(), body), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject resource = ((JSONObject) data).optJSONObject("data");
                Address created = resource != null ? Address.parseAddress(resource) : null;
                Address chosen = created != null ? created : address;
                addresses.add(0, chosen);
                chooseAddress(chosen);
            }

            @Override
            public void onError(Object error) {
                view.dismissDialogs();
                view.showError(String.valueOf(error));
            }
        });
    }

    private Address newAddress() {
        Address address = new Address();
        AddressAttributes attributes = address.getAttributes();
        attributes.setLine1(addressLine);
        if (position != null) {
            attributes.setLat(String.valueOf(position.latitude));
            attributes.setLongt(String.valueOf(position.longitude));
        } else {
            attributes.setLat(AppCache.getInstance().getOrderLatitude());
            attributes.setLongt(AppCache.getInstance().getOrderLongitude());
        }
        return address;
    }

    private void chooseAddress(Address address) {
        AppCache.getInstance().setOrderAddress(address);
        AppCache.getInstance().setOrderDeliveryAddress(address.getAttributes().getLine1());
        AppCache.getInstance().setOrderLatitude(address.getAttributes().getLat());
        AppCache.getInstance().setOrderLongitude(address.getAttributes().getLongt());
        view.markAddress(address);
    }
}
