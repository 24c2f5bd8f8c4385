/*
 * Callback contract that receives the long-pressed holder and its int position.
 */
package chat.holder;

public interface OnItemLongClickListener {
    void onItemLongClick(BaseMessageHolder holder,int position);

}
