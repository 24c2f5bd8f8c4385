/*
 * Holds a lazily created Gson that pretty-prints, maps field names to lower case with underscores,
 * and handles Date with DateTypeAdapter. Convert.formatJson uses it to write parsed JSON back out
 * in indented form.
 */
package com.hn.library.okgocallback;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.hjq.gson.factory.GsonFactory;

import java.util.Date;

public class JsonConvertor {
    private static Gson gson = null;

    private JsonConvertor() {

    }

    public static Gson getInstance() {
        if (gson == null) {
            gson = GsonFactory
                    .newGsonBuilder()
                    .setPrettyPrinting()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Date.class, new DateTypeAdapter())
                    .create();
        }
        return gson;
    }

}
