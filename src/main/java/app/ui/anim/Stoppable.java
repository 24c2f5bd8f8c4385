/*
 * Contract for things that can be halted; stop returns the stopped object.
 */
package app.ui.anim;

public interface Stoppable {
    public Stoppable stop();
}
