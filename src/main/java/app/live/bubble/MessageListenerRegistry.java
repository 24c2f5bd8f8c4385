/*
 * A single shared instance holds one entry per key in a HashMap. register is synchronized, so
 * screens registering from different threads cannot corrupt the map. No code here removes an
 * entry, so a key keeps its last type even after its activity is collected.
 */
package app.live.bubble;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Which screen listens for which kind of chat message: the chat screens register themselves for a
 * key (e.g. "image") with the message type they handle. The activity is held weakly, so a
 * registration never keeps a closed screen alive; a later registration for the same key replaces
 * the earlier one.
 */
public final class MessageListenerRegistry {
    private static final MessageListenerRegistry INSTANCE = new MessageListenerRegistry();

    private final Map<String, Entry> entries = new HashMap<>();

    private MessageListenerRegistry() {
    }

    public static MessageListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String key, String type, Activity activity) {
        // Registering "image" twice keeps only the second type and activity.
        entries.put(key, new Entry(type, activity));
    }

    private static final class Entry {
        final String type;
        final WeakReference<Activity> activity;

        Entry(String type, Activity activity) {
            this.type = type;
            // get on this reference returns null once the screen has been collected.
            this.activity = new WeakReference<>(activity);
        }
    }
}
