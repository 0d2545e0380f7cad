/*
 * Turns clicks on one View into an RxJava Observable of Unit. Subscribing on the main thread
 * installs a ViewClickListener as the view's click listener and hands it to the observer as its
 * Disposable. Each click then emits Unit until disposal, which removes the listener from the view.
 * Subscribing from any other thread signals an IllegalStateException instead. Because a view holds
 * a single click listener, a later subscription replaces the earlier one's listener.
 */
package app.view.clicks;

import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickObservable extends Observable<Unit> {
    /**
     * The one view whose clicks are observed; it is non-null after construction.
     */
    public final View view;

    @Override
    protected void subscribeActual(Observer<? super Unit> observer) {
        // A null observer falls through to the null check below, which throws.
        if (observer != null) {
            // Clicks may only be observed from the main thread
            boolean isMainThread = Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
            if (!isMainThread) {
                // The Observable contract needs onSubscribe before onError, so an empty Disposable
                // is given first.
                observer.onSubscribe(Disposables.empty());
                Thread thread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
                observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + thread.getName()));
                return;
            }
            ViewClickListener viewClickListener = new ViewClickListener(this.view, observer);
            // If the observer disposes inside onSubscribe, the listener is still installed on the
            // next line, but the isDisposed check in onClick keeps it from emitting.
            observer.onSubscribe(viewClickListener);
            this.view.setOnClickListener(viewClickListener);
            return;
        }
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        throw null;
    }

    public ViewClickObservable(View view) {
        // A null view fails the null check and throws, so no instance is created.
        if (view != null) {
            this.view = view;
        } else {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
    }

    /**
     * Click listener that is also the subscription's Disposable. It forwards each click to its
     * observer until disposed, then detaches itself from the view.
     */
    public static final class ViewClickListener extends MainThreadDisposable implements View.OnClickListener {
        public final View view;
        public final Observer<? super Unit> observer;

        public ViewClickListener(View view, Observer<? super Unit> observer) {
            if (view == null) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                throw null;
            }
            if (observer == null) {
                Intrinsics.checkParameterIsNotNull(observer, "observer");
                throw null;
            }
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            if (v == null) {
                Intrinsics.checkParameterIsNotNull(v, "v");
                throw null;
            }
            // Forward the click only while not disposed
            if (!isDisposed()) {
                observer.onNext(Unit.INSTANCE);
            }
        }

        /**
         * MainThreadDisposable runs onDispose on the main thread, posting it there if dispose is
         * called from elsewhere, so the view is only touched on the UI thread.
         */
        @Override
        public void onDispose() {
            // Clearing the listener stops further clicks from reaching this object and drops the
            // view's reference to the observer.
            view.setOnClickListener(null);
        }
    }
}
