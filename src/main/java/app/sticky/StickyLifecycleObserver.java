/*
 * Lifecycle observer that observe adds to the owner's lifecycle on each call; it keeps a reference
 * to that owner.
 */
package app.sticky;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

public final class StickyLifecycleObserver implements LifecycleObserver {
    public final LifecycleOwner owner;

    public StickyLifecycleObserver(EventChannel.StickyLiveData<?> stickyLiveData, LifecycleOwner owner) {
        this.owner = owner;
    }
}
