/*
 * Holds one immutable int code, set when the event is made and read by subscribers.
 */
package request;

/**
 * An EventBus event carrying a request outcome's code; the gift dialog closes on code 21.
 */
public class BaseModelEvent {
    private final int code;

    public BaseModelEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
