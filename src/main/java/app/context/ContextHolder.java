/*
 * Process-wide holder that forwards Config and Android Context lookups to the ContextProvider
 * stored in provider. Callers get it through getInstance, assign provider, then read; both getters
 * return null until provider is set.
 */
package app.context;

import android.content.Context;

import config.Config;

public class ContextHolder implements ContextProvider {

    public static ContextHolder instance;

    public ContextProvider provider;

    /**
     * Created on first call. The second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    public static ContextHolder getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new ContextHolder();
                }
            }
        }
        return instance;
    }

    @Override
    public Config getConfig() {
        if (provider == null) {
            return  null;
        }
        return provider.getConfig();
    }

    @Override
    public Context getContext() {
        if (provider == null) {
            return null;
        }
        return provider.getContext();
    }
}
