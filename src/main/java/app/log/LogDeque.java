/*
 * Adds only a capacity constructor: once the deque is full, put blocks and offer returns false.
 */
package app.log;

import java.util.concurrent.LinkedBlockingDeque;

/** The bounded queue of log lines between FileLogger's callers and its write thread. */
public class LogDeque<E> extends LinkedBlockingDeque<E> {

    public LogDeque(int capacity) {
        super(capacity);
    }
}
