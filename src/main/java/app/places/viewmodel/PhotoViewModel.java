/*
 * Loads a place photo as a Bitmap from the repository on an io thread and feeds loading, success
 * and error states into one LiveData through the photo consumers on the main thread. The base
 * class holds the subscription until onCleared.
 */
package app.places.viewmodel;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.places.data.PlaceRepository;
import app.places.data.source.PlaceRepositoryImpl;

import com.google.android.libraries.places.api.model.PhotoMetadata;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class PhotoViewModel extends BaseViewModel {
   public final MutableLiveData<Resource<Bitmap>> result = new MutableLiveData<>();
   public PlaceRepository repository;

   public PhotoViewModel(PlaceRepository repository) {
      super();
      this.repository = repository;
   }

   public final LiveData<Resource<Bitmap>> loadPlacePhoto(PhotoMetadata photoMetadata) {
      // A request starts only while result is empty; once it holds any state, later calls return
      // it, even when they pass other metadata.
      if(this.result.getValue() == null) {
         Disposable disposable = ((PlaceRepositoryImpl)this.repository).getPlacePhoto(photoMetadata).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new PhotoLoadingConsumer(this)).subscribe(new PhotoSuccessConsumer(this), new PhotoErrorConsumer(this));
         this.addDisposable(disposable);
      }

      return this.result;
   }
}
