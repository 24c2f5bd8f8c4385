/*
 * Abstract RefreshCondition whose default check allows a refresh only when the content view cannot
 * scroll further up; onRefreshBegin is left to subclasses.
 */
package app.refresh;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.hn.library.refresh.PtrFrameLayout;

public abstract class RefreshHandler implements RefreshCondition {

    /**
     * Default implement for check can do refresh or not. For example the content is empty or the first child is in view.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        // Only content is consulted; frame and header are passed through but not read.
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Returns true when mTarget is scrolled away from its top. Below API 14, an AbsListView counts
     * as scrolled when it has children and either its first visible row is past position 0 or its
     * first child's top sits above the top padding; other views count as scrolled when scrollY >
     * 0. From API 14 on, the platform's canScrollVertically(-1) answers, where -1 means upward.
     */
    public static boolean canChildScrollUp(View mTarget) {
        if (Build.VERSION.SDK_INT < 14) {
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return mTarget.getScrollY() > 0;
            }
        } else {
            return mTarget.canScrollVertically(-1);
        }
    }

}
