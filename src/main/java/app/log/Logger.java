/*
 * Sends each message to logcat at debug level under the fixed tag.
 */
package app.log;

import android.util.Log;

/** Debug lines of the start-up task ordering (app.task.graph.TaskSorter). */
public class Logger {
    public static final String TAG = "Task";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
