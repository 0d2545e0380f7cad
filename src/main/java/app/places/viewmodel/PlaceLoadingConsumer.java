/*
 * Sets the LiveData passed at construction to a loading Resource when a single-place request is
 * subscribed; each lookup supplies its own LiveData.
 */
package app.places.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class PlaceLoadingConsumer<T> implements Consumer<Disposable> {
   public final MutableLiveData result;

   public PlaceLoadingConsumer(MutableLiveData result) {
      this.result = result;
   }

   @Override
   public final void accept(Disposable disposable) {
      this.result.setValue(Resource.loading());
   }
}
