/*
 * Runs when the photo request is subscribed and sets the view model's result to a loading Resource
 * before any photo or error arrives.
 */
package app.places.viewmodel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class PhotoLoadingConsumer<T> implements Consumer<Disposable> {
   public final PhotoViewModel viewModel;

   public PhotoLoadingConsumer(PhotoViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Disposable disposable) {
      this.viewModel.result.setValue(Resource.loading());
   }
}
