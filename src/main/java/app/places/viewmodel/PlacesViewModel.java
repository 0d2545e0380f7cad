/*
 * Loads nearby places for a location into one shared LiveData, and single places into a fresh
 * LiveData per call. Repository work runs on an io thread and results arrive on the main thread
 * through the consumer classes. loadNearbyPlaces remembers the last location and tracks one nearby
 * request at a time, while the base class also holds every subscription for onCleared. The
 * repository must be a PlaceRepositoryImpl, because both methods cast it and a different
 * implementation would throw ClassCastException.
 */
package app.places.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.place.PlaceConfig;
import app.places.data.PlaceRepository;
import app.places.data.source.CurrentPlaceOnSubscribe;
import app.places.data.source.PlaceRepositoryImpl;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public final class PlacesViewModel extends BaseViewModel {
   public final MutableLiveData<Resource<List<Place>>> placesResult;
   public PlaceRepository repository;
   public LatLng lastLocation;
   public Disposable placesRequest;

   public PlacesViewModel(PlaceRepository repository) {
      super();
      this.repository = repository;
      this.placesResult = new MutableLiveData<>();
      this.lastLocation = new LatLng(0.0D, 0.0D);
   }

   public final LiveData<Resource<List<Place>>> loadNearbyPlaces(LatLng location) {
      Single<List<Place>> ob;
      // Reloads when nothing has loaded yet or the location differs under LatLng equality; asking
      // again for the same point just returns the current state.
      if(this.placesResult.getValue() == null || !Objects.equals(this.lastLocation, location)) {
         this.lastLocation = location;
         // With PlaceConfig enabled, the repository's nearby search for the location is used.
         // Otherwise a current-place request built from the repository's place fields is wrapped
         // in a Single, and the location is not passed on.
         if(PlaceConfig.Companion.getEnabled()) {
            ob = ((PlaceRepositoryImpl)this.repository).getNearbyPlaces(location);
         } else {
            PlaceRepositoryImpl source = (PlaceRepositoryImpl)this.repository;
            FindCurrentPlaceRequest request = FindCurrentPlaceRequest.builder(source.getPlaceFields()).build();
            ob = Single.create(new CurrentPlaceOnSubscribe(source, request));
         }

         // An earlier request is disposed when a new one starts, so a late answer for the old
         // point cannot replace the new point's places.
         if (this.placesRequest != null) {
            this.disposables.remove(this.placesRequest);
         }
         Disposable disposable = ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new PlacesLoadingConsumer(this)).subscribe(new PlacesSuccessConsumer(this), new PlacesErrorConsumer(this));
         this.placesRequest = disposable;
         this.addDisposable(disposable);
      }

      return this.placesResult;
   }

   /**
    * Each call gets its own LiveData and request, with no caching or replacement, so repeated
    * calls run repeated lookups.
    */
   public final LiveData<Resource<Place>> loadPlaceByLocation(LatLng location) {
      MutableLiveData<Resource<Place>> result = new MutableLiveData<>();
      Disposable disposable = ((PlaceRepositoryImpl)this.repository).getPlaceByLocation(location).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new PlaceLoadingConsumer(result)).subscribe(new PlaceSuccessConsumer(result), new PlaceErrorConsumer(result));
      this.addDisposable(disposable);
      return result;
   }
}
