/*
 * Turns a Places current-place request into an RxJava Single. subscribe starts the request on the
 * repository's Places client; on success it emits the places ordered by likelihood, highest first,
 * and a failed request reaches the emitter as an error. An empty answer gives an empty list.
 */
package app.places.data.source;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The places around the device, most likely first, for a current-place request.
 */
public class CurrentPlaceOnSubscribe implements SingleOnSubscribe<List<Place>> {
    public final PlaceRepositoryImpl source;
    public final FindCurrentPlaceRequest request;

    public CurrentPlaceOnSubscribe(PlaceRepositoryImpl source, FindCurrentPlaceRequest request) {
        this.source = source;
        this.request = request;
    }

    @Override
    public void subscribe(SingleEmitter<List<Place>> emitter) {
        source.placesClient.findCurrentPlace(request)
                .addOnSuccessListener(Runnable::run, response -> {
                    // Sorts a copy, so the response's own list is left unchanged.
                    List<PlaceLikelihood> likelihoods = new ArrayList<>(response.getPlaceLikelihoods());
                    // Comparing b to a gives descending order: likelihoods 0.2, 0.7, 0.1 come out
                    // as 0.7, 0.2, 0.1.
                    likelihoods.sort((a, b) -> Double.compare(b.getLikelihood(), a.getLikelihood()));
                    List<Place> places = new ArrayList<>();
                    for (PlaceLikelihood likelihood : likelihoods) {
                        places.add(likelihood.getPlace());
                    }
                    emitter.onSuccess(places);
                })
                .addOnFailureListener(Runnable::run, emitter::onError);
    }
}
