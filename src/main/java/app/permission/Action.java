/*
 * Callback with two outcomes: go ahead with execute, or abandon with cancel.
 */
package app.permission;

public interface Action {

    void execute();

    /**
     * Cancel request.
     */
    void cancel();
}
