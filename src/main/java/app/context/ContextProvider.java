/*
 * Supplies the app Config and an Android Context; ContextHolder both implements and delegates to
 * it.
 */
package app.context;

import android.content.Context;

import config.Config;

public interface ContextProvider {

    Config getConfig();

    Context getContext();
}
