/*
 * Every method goes through get or put; the other names are aliases that behave identically. Each
 * put reads, edits and rewrites the whole list under its key.
 */
package cache;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Search histories kept under a key in the app's store (Hawk): each keyword once, oldest first.
 */
public final class CacheUtils {
    private CacheUtils() {
    }

    /** The history under key, or null when none was saved. */
    public static List<String> get(String key) {
        return Hawk.get(key, null);
    }

    public static List<String> getList(String key) {
        return get(key);
    }

    public static List<String> getHistory(String key) {
        return get(key);
    }

    /** Adds a keyword as the newest entry; an empty keyword is not saved, a repeated one moves last. */
    public static void put(String key, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        List<String> list = get(key);
        // Copied so the list read from the store isn't edited in place.
        list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // For example, [a, b, c] plus b becomes [a, c, b]. The emptiness check trims the keyword,
        // but it is stored as given, so "a " and "a" are separate entries.
        list.remove(keyword);
        list.add(keyword);
        Hawk.put(key, list);
    }

    public static void append(String key, String keyword) {
        put(key, keyword);
    }

    public static void addHistory(String key, String keyword) {
        put(key, keyword);
    }

    public static void remove(String key) {
        Hawk.delete(key);
    }

    public static void clearHistory(String key) {
        remove(key);
    }
}
