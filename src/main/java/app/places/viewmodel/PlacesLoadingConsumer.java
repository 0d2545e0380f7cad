/*
 * Marks the PlacesViewModel's placesResult as loading when a nearby-places request is subscribed,
 * replacing any earlier list or error.
 */
package app.places.viewmodel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class PlacesLoadingConsumer<T> implements Consumer<Disposable> {
   public final PlacesViewModel viewModel;

   public PlacesLoadingConsumer(PlacesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Disposable disposable) {
      this.viewModel.placesResult.setValue(Resource.loading());
   }
}
