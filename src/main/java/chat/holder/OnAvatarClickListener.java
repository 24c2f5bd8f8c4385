/*
 * Callback contract that receives an int position for avatar clicks.
 */
package chat.holder;

public interface OnAvatarClickListener {
    void onAvatarClick(int position);
}
