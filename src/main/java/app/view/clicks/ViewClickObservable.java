package app.view.clicks;

import android.os.Looper;
import android.view.View;

import b.c.a.a.e.f.d_2;

import d.a.a.b_2;
import d.a.e_2;

import e.c.b.g_2;
import e.k_2;

/**
 * Emits one item per click on the wrapped view, for one observer at a time; subscribing replaces
 * the view's click listener.
 */
public final class ViewClickObservable extends e_2<k_2> {
    public final View view;

    @Override
    public void b(d.a.g_2<? super k_2> observer) {
        if (observer != null) {
            // Clicks may only be observed from the main thread
            boolean isMainThread = g_2.a(Looper.myLooper(), Looper.getMainLooper());
            // Off the main thread the observer gets a disposable and then an error, and the view's
            // listener is left as it was.
            if (!isMainThread) {
                observer.a(d_2.a(d.a.e.b.a_2.a));
                Thread thread = Thread.currentThread();
                g_2.a(thread, "Thread.currentThread()");
                observer.a(new IllegalStateException("Expected to be called on the main thread but was " + thread.getName()));
                return;
            }
            View view = this.view;
            // The listener is handed to the observer first, so the observer can dispose before any
            // click arrives.
            ViewClickListener viewClickListener = new ViewClickListener(view, observer);
            observer.a(viewClickListener);
            // Done last, so a click can only reach an observer that already holds its disposable.
            this.view.setOnClickListener(viewClickListener);
            return;
        }
        g_2.a("observer");
        throw null;
    }

    /**
     * The view is required; a null view never builds an observable.
     */
    public ViewClickObservable(View view) {
        if (view != null) {
            this.view = view;
        } else {
            g_2.a("view");
            throw null;
        }
    }

    /**
     * Click listener that is also the disposable handed to the observer.
     */
    public static final class ViewClickListener extends b_2 implements View.OnClickListener {
        public final View view;
        public final d.a.g_2<? super k_2> observer;

        public ViewClickListener(View view, d.a.g_2<? super k_2> observer) {
            if (view == null) {
                g_2.a("view");
                throw null;
            }
            if (observer == null) {
                g_2.a("observer");
                throw null;
            }
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            if (v == null) {
                g_2.a("v");
                throw null;
            }
            // Forward the click only while not disposed
            if (!a.get()) {
                observer.a(k_2.a);
            }
        }
    }
}
