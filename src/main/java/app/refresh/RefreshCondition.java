/*
 * Pair of callbacks for a pull-to-refresh frame: one decides whether a pull may start a refresh,
 * and the other is told when a refresh begins.
 */
package app.refresh;

import android.view.View;

import com.hn.library.refresh.PtrFrameLayout;

public interface RefreshCondition {

    void onRefreshBegin(final PtrFrameLayout frame);

    /**
     * Check can do refresh or not.
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);
}
