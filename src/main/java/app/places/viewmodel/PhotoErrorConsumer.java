/*
 * Error handler for a photo load: wraps the thrown error in an error Resource and publishes it on
 * the view model's result.
 */
package app.places.viewmodel;

import io.reactivex.functions.Consumer;

public final class PhotoErrorConsumer<T> implements Consumer<Throwable> {
   public final PhotoViewModel viewModel;

   public PhotoErrorConsumer(PhotoViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Throwable error) {
      this.viewModel.result.setValue(Resource.error(error));
   }
}
