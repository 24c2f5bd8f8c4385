// Stand-in for GsonFactory (com.hjq.gson.factory): hands out one shared Gson instance, and new builders.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {
    private static volatile Gson singleton;

    private GsonFactory() {
    }

    public static GsonBuilder newGsonBuilder() {
        return new GsonBuilder();
    }

    public static Gson getSingletonGson() {
        Gson gson = singleton;
        if (gson == null) {
            synchronized (GsonFactory.class) {
                if (singleton == null) {
                    // A plain Gson here, without the tolerant type adapters that GsonFactory
                    // registers.
                    singleton = new Gson();
                }
                gson = singleton;
            }
        }
        return gson;
    }
}
