/*
 * Static JSON helpers that all delegate to one shared Gson from GsonFactory, held in GsonHolder.
 * The fromJson overloads read strings, readers and JsonReader into either a Class or a reflective
 * Type, and JsonConvert uses them to build response models. The two formatJson methods reparse
 * JSON and write it out again through the pretty-printing Gson of JsonConvertor.
 */
package com.hn.library.okgocallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.hjq.gson.factory.GsonFactory;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * Returns the input unchanged when it cannot be parsed, so callers may pass any text.
     */
    public static String formatJson(String json) {
        try {
            JsonElement el = new JsonParser().parse(json);
            return JsonConvertor.getInstance().toJson(el);
        } catch (Exception e) {
            return json;
        }
    }

    public static <T> T fromJson(String json, Class<T> typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object object) {
        return create().toJson(object);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object object, Type typeOfT) {
        return create().toJson(object, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    /**
     * Unlike formatJson(String), a failure here returns the exception message rather than the
     * input.
     */
    public static String formatJson(Object o) {
        try {
            JsonElement el = new JsonParser().parse(toJson(o));
            return JsonConvertor.getInstance().toJson(el);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * The Gson is created when GsonHolder is first touched, and the JVM runs that static
     * initializer only once.
     */
    public static class GsonHolder {
        private static Gson gson = GsonFactory.getSingletonGson();

        private GsonHolder() {
        }
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT)
            throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT)
            throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

}
