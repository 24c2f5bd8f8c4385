/*
 * Single shared instance whose start() only calls GlobalEventBridgeHolder.register(); it keeps no
 * state of its own.
 */
package tracker;

import app.im.GlobalEventBridgeHolder;

/** Started once the IM runtime is up: hands every global IM message to the app's global bridge. */
public final class ChatTracker {
    public static final ChatTracker INSTANCE = new ChatTracker();

    private ChatTracker() {
    }

    public void start() {
        GlobalEventBridgeHolder.register();
    }
}
