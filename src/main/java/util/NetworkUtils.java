/*
 * Reads connectivity from ConnectivityManager's active network and hides the soft keyboard through
 * InputMethodManager; isNetworkAvailable puts a null check on the context in front of isAvailable.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Connectivity checks for the splash and the log upload, and the keyboard of the search screen. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when a network is connected (the splash asks the backend then, else it uses its cache). */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only a connected network counts; no active network, or one still connecting, gives
        // false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return context != null && isAvailable(context);
    }

    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped when the service or the view is missing, since the view supplies the window
        // token.
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
