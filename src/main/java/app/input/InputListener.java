/*
 * Receives each text change and each submitted value, with two flags.
 */
package app.input;

public interface InputListener {
    void onInput(String newValue);

    void onSubmit(String value, boolean isDirect, boolean fromHint);
}
