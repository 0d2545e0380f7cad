/*
 * Error handler for a single-place lookup that writes an error Resource into the LiveData it was
 * built with, not into a view model field.
 */
package app.places.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

public final class PlaceErrorConsumer<T> implements Consumer<Throwable> {
   public final MutableLiveData result;

   public PlaceErrorConsumer(MutableLiveData result) {
      this.result = result;
   }

   @Override
   public final void accept(Throwable error) {
      this.result.setValue(Resource.error(error));
   }
}
