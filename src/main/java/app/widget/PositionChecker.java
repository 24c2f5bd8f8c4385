/*
 * Answers one position at a time; true preselects that tag.
 */
package app.widget;

/**
 * A tag adapter that tells, for a position, whether it starts out selected (a flow tag layout asks it
 * when the adapter is set).
 */
public interface PositionChecker {
    boolean isEven(int position);
}
