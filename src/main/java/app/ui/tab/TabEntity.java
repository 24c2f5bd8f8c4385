/*
 * Supplies a tab's title and the icon resource ids for its selected and unselected states.
 */
package app.ui.tab;

public interface TabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
