package callback;

/**
 * A dialog's answer to the screen that opened it: what happened (from, e.g. "send" or "dismiss"),
 * where to (to) and the result object (e.g. the send result).
 */
public interface DialogCallback {
    void callBack(String from, String to, Object object);
}
