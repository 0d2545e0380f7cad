/*
 * Publishes the found Place as a success Resource into the LiveData it holds, the same object
 * loadPlaceByLocation returned to its caller.
 */
package app.places.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.android.libraries.places.api.model.Place;

import io.reactivex.functions.Consumer;

public final class PlaceSuccessConsumer<T> implements Consumer<Place> {
   public final MutableLiveData result;

   public PlaceSuccessConsumer(MutableLiveData result) {
      this.result = result;
   }

   @Override
   public final void accept(Place it) {
      this.result.setValue(Resource.success(it));
   }
}
