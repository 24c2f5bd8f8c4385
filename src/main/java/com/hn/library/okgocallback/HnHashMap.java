/*
 * Replaces a null value given to put with an empty string before storing it.
 */
package com.hn.library.okgocallback;

import java.util.HashMap;

public class HnHashMap extends HashMap<String, String> {

    @Override
    public String put(String key, String value) {
        return super.put(key, value == null ? "" : value);
    }
}
