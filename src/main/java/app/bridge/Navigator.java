package app.bridge;

import android.app.Activity;

// Navigator interface: map event_type -> activities
public interface Navigator {
    Result navigate(Activity activity, String eventType);
}
