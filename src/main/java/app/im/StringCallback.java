/*
 * Single-method callback that delivers one string result.
 */
package app.im;

public interface StringCallback {
    void onResult(String str);
}
