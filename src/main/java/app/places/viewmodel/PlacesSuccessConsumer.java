/*
 * Publishes the list from the nearby-places request into the PlacesViewModel's placesResult as a
 * success Resource; an empty list still counts as success.
 */
package app.places.viewmodel;

import com.google.android.libraries.places.api.model.Place;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PlacesSuccessConsumer<T> implements Consumer<List<Place>> {
   public final PlacesViewModel viewModel;

   public PlacesSuccessConsumer(PlacesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(List<Place> result) {
      this.viewModel.placesResult.setValue(Resource.success(result));
   }
}
