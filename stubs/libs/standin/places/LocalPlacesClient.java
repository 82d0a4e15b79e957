// Stands in for the Google Places service (places 6.1.0's PlacesClient): autocomplete and place details answered from a small local list, since Google's servers can't be reached here.
package standin.places;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriRequest;
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.IsOpenRequest;
import com.google.android.libraries.places.api.net.IsOpenResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchByTextRequest;
import com.google.android.libraries.places.api.net.SearchByTextResponse;
import com.google.android.libraries.places.api.net.SearchNearbyRequest;
import com.google.android.libraries.places.api.net.SearchNearbyResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A PlacesClient over a local list of places. findAutocompletePredictions returns the places whose
 * name or address contains every word of the query (case-insensitive), in list order, at most
 * five; fetchPlace returns the place with the id asked for, or fails with NOT_FOUND. The other
 * operations fail with API_NOT_CONNECTED. Tasks complete at once.
 */
public final class LocalPlacesClient implements PlacesClient {

    private final Map<String, Place> places = new LinkedHashMap<>();

    /** A client over a few places in Riyadh (the app's default map position). */
    public static LocalPlacesClient riyadh() {
        return new LocalPlacesClient()
                .add("riyadh-kingdom-centre", "Kingdom Centre", "King Fahd Rd, Al Olaya, Riyadh", 24.7113, 46.6744)
                .add("riyadh-faisaliah", "Al Faisaliah Tower", "King Fahd Rd, Al Olaya, Riyadh", 24.6903, 46.6853)
                .add("riyadh-granada", "Granada Mall", "Eastern Ring Rd, Granada, Riyadh", 24.7789, 46.7266)
                .add("riyadh-diriyah", "At-Turaif, Diriyah", "Diriyah, Riyadh", 24.7334, 46.5725)
                .add("riyadh-park", "Riyadh Park Mall", "Northern Ring Rd, Al Aqiq, Riyadh", 24.7569, 46.6291);
    }

    public LocalPlacesClient add(String id, String name, String address, double lat, double lng) {
        places.put(id, Place.builder().setId(id).setDisplayName(name).setFormattedAddress(address)
                .setLocation(new LatLng(lat, lng)).build());
        return this;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // Only the query text is read; the request's location bias or restriction, country and
        // type filters and session token are ignored, unlike Google's service, and the answer
        // comes from the local list without a network call.
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Place place : places.values()) {
                String text = (place.getDisplayName() + " " + place.getFormattedAddress()).toLowerCase(Locale.ROOT);
                boolean all = true;
                // Each word must occur somewhere in the name plus address, in any order: "mall
                // riyadh" matches Granada Mall and Riyadh Park Mall but not Kingdom Centre.
                for (String word : query.split("\\s+")) {
                    all &= text.contains(word);
                }
                if (all && predictions.size() < 5) {
                    predictions.add(AutocompletePrediction.builder(place.getId())
                            .setPrimaryText(place.getDisplayName())
                            .setSecondaryText(place.getFormattedAddress())
                            .setFullText(place.getDisplayName() + ", " + place.getFormattedAddress())
                            .build());
                }
            }
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Place place = places.get(request.getPlaceId());
        if (place == null) {
            // The status code of this failure is DEVELOPER_ERROR; NOT_FOUND appears only in the
            // message text.
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "NOT_FOUND: " + request.getPlaceId())));
        }
        // The whole stored place is returned whatever fields the request lists, whereas Google's
        // service fills in only the requested fields.
        return Tasks.forResult(FetchPlaceResponse.newInstance(place));
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Not available in the local places stand-in")));
    }

    @Override
    public Task<FetchResolvedPhotoUriResponse> fetchResolvedPhotoUri(FetchResolvedPhotoUriRequest request) {
        return unavailable();
    }

    @Override
    public Task<IsOpenResponse> isOpen(IsOpenRequest request) {
        return unavailable();
    }

    @Override
    public Task<SearchByTextResponse> searchByText(SearchByTextRequest request) {
        return unavailable();
    }

    @Override
    public Task<SearchNearbyResponse> searchNearby(SearchNearbyRequest request) {
        return unavailable();
    }

    @Override
    public Task zza(FindAutocompletePredictionsRequest request, com.google.android.libraries.places.internal.zzhl origin) {
        return findAutocompletePredictions(request);
    }

    @Override
    public Task zzb(FetchResolvedPhotoUriRequest request, com.google.android.libraries.places.internal.zzhl origin) {
        return fetchResolvedPhotoUri(request);
    }

    @Override
    public Task zzc(FetchPlaceRequest request, com.google.android.libraries.places.internal.zzhl origin) {
        return fetchPlace(request);
    }

    @Override
    public Task zzd(LatLng latLng) {
        return unavailable();
    }

    @Override
    public Task zze(IsOpenRequest request, com.google.android.libraries.places.internal.zzhl origin) {
        return isOpen(request);
    }

    @Override
    public Task zzf(SearchByTextRequest request, com.google.android.libraries.places.internal.zzhl origin) {
        return searchByText(request);
    }

    @Override
    public Task zzg(SearchNearbyRequest request, com.google.android.libraries.places.internal.zzhl origin) {
        return searchNearby(request);
    }

    @Override
    public Task zzh(com.google.android.libraries.places.api.net.zzaa request, com.google.android.libraries.places.internal.zzhl origin) {
        return unavailable();
    }

    @Override
    public Task zzi(com.google.android.libraries.places.api.net.zzae request, com.google.android.libraries.places.internal.zzhl origin) {
        return unavailable();
    }

    @Override
    public void zzj() {
    }

    @Override
    public void zzk() {
    }
}
