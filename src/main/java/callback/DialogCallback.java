/*
 * A single method carries every report; each dialog picks the strings it sends.
 */
package callback;

/** What a dialog reports to its opener: an action name, a detail and a payload. */
public interface DialogCallback {
    void callBack(String from, String to, Object object);
}
