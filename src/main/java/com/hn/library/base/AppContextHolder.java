package com.hn.library.base;

import android.app.Application;
import android.content.Context;

/**
 * The application base class: keeps the application context for code that has none at hand.
 */
public class AppContextHolder extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }
}
