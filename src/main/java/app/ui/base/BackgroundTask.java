/*
 * Runs subclass work on one shared single-thread executor, so tasks started through execute() run
 * one at a time in order. onResult then receives each value on the main thread through
 * onPostExecute.
 */
package app.ui.base;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BackgroundTask<T> extends AsyncTask<Void, Void, T> {
    public static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * The context argument is neither stored nor used.
     */
    public BackgroundTask(Context context) {
    }

    @Override
    public final void onPreExecute() {

    }

    public abstract void onResult(T result);

    @Override
    public final  void onPostExecute(T result) {
        onResult(result);
    }

    public final void execute() {
        executeOnExecutor(executor);
    }
}
