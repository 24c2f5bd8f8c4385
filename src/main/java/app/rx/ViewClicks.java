/*
 * Bridges a View's single click-listener slot to an Observable; each subscription replaces any
 * listener already set, and disposing clears the slot to null rather than restoring it.
 */
package app.rx;

import android.view.View;

import io.reactivex.Observable;

/**
 * A view's clicks as a stream: one item per click, until the subscription is disposed (which takes
 * the click listener off the view).
 */
public final class ViewClicks {
    private ViewClicks() {
    }

    public static Observable<Object> clicks(final View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) emitter.onNext(v);
            });
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
