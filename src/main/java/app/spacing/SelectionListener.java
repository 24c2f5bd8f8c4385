/*
 * Callback for an item position and its selected state.
 */
package app.spacing;

public interface SelectionListener {
    void onItemSelected(int position, boolean isSelected);
}
