/*
 * Wraps one pushed message's text with a number taken from a counter that all instances share;
 * getText and getContent return the same text.
 */
package event;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pushed message's raw JSON, posted on the EventBus for the push log window; numbered in the
 * order the events were made.
 */
public class LogEvent {
    /**
     * Shared by all threads; incrementAndGet gives each new event its own number, so the first
     * event made is "1" and the second "2".
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    private final String text;
    private final String index;

    public LogEvent(String text) {
        this.text = text;
        this.index = String.valueOf(COUNT.incrementAndGet());
    }

    public String getText() {
        return text;
    }

    public String getContent() {
        return text;
    }

    public String getIndex() {
        return index;
    }
}
