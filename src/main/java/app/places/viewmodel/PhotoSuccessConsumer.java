/*
 * Receives the loaded Bitmap and publishes it as a success Resource on the view model's result,
 * the LiveData that loadPlacePhoto returns.
 */
package app.places.viewmodel;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class PhotoSuccessConsumer<T> implements Consumer<Bitmap> {
   public final PhotoViewModel viewModel;

   public PhotoSuccessConsumer(PhotoViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Bitmap result) {
      this.viewModel.result.setValue(Resource.success(result));
   }
}
