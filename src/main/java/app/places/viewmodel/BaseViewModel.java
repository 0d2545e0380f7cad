package app.places.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Every subscription passed to addDisposable is held here until onCleared releases them all
 * together, unless a subclass removes it from disposables earlier.
 */
public abstract class BaseViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        // release every subscription held by this model
        disposables.clear();
    }
}
