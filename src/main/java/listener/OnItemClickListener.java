/*
 * A single callback that receives the tapped page's position.
 */
package listener;

/** A tap on a banner page, with the page's real index. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
