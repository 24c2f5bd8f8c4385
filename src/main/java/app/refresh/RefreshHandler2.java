/*
 * Extends RefreshCondition with a hook to intercept a pull and one that runs when a refresh is
 * prepared.
 */
package app.refresh;

import android.view.View;

import com.hn.library.refresh.PtrFrameLayout;

public interface RefreshHandler2 extends RefreshCondition {

    boolean shouldInterceptPull(final PtrFrameLayout frame, final View content, final View header);

    void onRefreshPrepare(final PtrFrameLayout frame);
}
