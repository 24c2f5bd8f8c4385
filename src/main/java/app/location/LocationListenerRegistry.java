/*
 * Declares three operations on a ListenerHolder: register takes one, getHolder returns one, and
 * unregister takes no argument.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

public interface LocationListenerRegistry {
    void register(ListenerHolder holder);

    ListenerHolder getHolder();

    void unregister();
}
