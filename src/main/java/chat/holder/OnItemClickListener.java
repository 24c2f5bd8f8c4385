/*
 * Callback contract that receives the clicked holder and its int position.
 */
package chat.holder;

public interface OnItemClickListener {
    void onItemClick2(BaseMessageHolder holder, int position);
}
