/*
 * Holds a list of listeners and calls each one in turn, in the order they were added, when
 * notifyAllTaskEnd runs.
 */
package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners told when the download dispatcher has no task left running or waiting. */
public class DownloadEvents {

    public interface AllTaskEndListener {
        void onAllTaskEnd();
    }

    /**
     * A copy-on-write list lets a listener add or remove listeners while notifyAllTaskEnd walks
     * the list; that walk sees the list as it stood when the walk began.
     */
    public final List<AllTaskEndListener> allTaskEndListeners = new CopyOnWriteArrayList<>();

    public void addOnAllTaskEndListener(AllTaskEndListener listener) {
        allTaskEndListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(AllTaskEndListener listener) {
        allTaskEndListeners.remove(listener);
    }

    public void notifyAllTaskEnd() {
        for (AllTaskEndListener listener : allTaskEndListeners) {
            listener.onAllTaskEnd();
        }
    }
}
