/*
 * Callback interface that delivers two strings, a phase and a detail, in one call.
 */
package app.color;

public interface StringPairCallback{
    public void onResult(String phase, String detail);
}
