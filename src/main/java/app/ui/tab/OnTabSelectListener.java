/*
 * Callbacks for a tab becoming selected and for tapping the tab that is already selected.
 */
package app.ui.tab;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
