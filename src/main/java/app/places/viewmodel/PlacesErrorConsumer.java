/*
 * Error handler for the nearby-places request that puts an error Resource into the
 * PlacesViewModel's placesResult.
 */
package app.places.viewmodel;

import io.reactivex.functions.Consumer;

public final class PlacesErrorConsumer<T> implements Consumer<Throwable> {
   public final PlacesViewModel viewModel;

   public PlacesErrorConsumer(PlacesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Throwable error) {
      this.viewModel.placesResult.setValue(Resource.error(error));
   }
}
