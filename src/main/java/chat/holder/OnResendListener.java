/*
 * Callback contract that receives an int position when a resend is requested.
 */
package chat.holder;

public interface OnResendListener {
    void onResendClick(int position);
}
