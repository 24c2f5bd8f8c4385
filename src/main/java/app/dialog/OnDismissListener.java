/*
 * Callback run from BaseDialogFragment.onDismiss after the loading dialog closes.
 */
package app.dialog;

/**
 * Dialog dismiss监听
 */
public interface OnDismissListener {
    public void onDismiss();
}
