package app.location;

import com.google.android.gms.common.api.internal.d_2;

public interface LocationListenerRegistry {
    void register(d_2 holder);

    d_2 getHolder();

    void unregister();
}
