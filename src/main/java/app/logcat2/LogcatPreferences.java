/*
 * Fetches the app-private shared preferences named logcat through the given context.
 */
package app.logcat2;

import android.content.Context;

public class LogcatPreferences {

    public static void openLogcatPreferences(Context context) {
        context.getSharedPreferences("logcat", Context.MODE_PRIVATE);
    }
}
