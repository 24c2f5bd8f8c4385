/*
 * Callback an activity can implement so the bind dialogs can tell it a bind succeeded.
 */
package app.team.dialog;

public interface BindFinishedListener {
    void onBindFinished();
}
