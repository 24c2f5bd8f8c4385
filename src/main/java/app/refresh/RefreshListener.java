/*
 * UI callbacks for each stage of a pull-to-refresh cycle: reset, position changes while pulling,
 * prepare, begin and complete. ListenerChain implements it to pass each call on to several
 * listeners.
 */
package app.refresh;

import com.hn.library.refresh.PtrFrameLayout;

import com.hn.library.refresh.indicator.PtrIndicator;

public interface RefreshListener {

    void onUIReset(final PtrFrameLayout frame);

    void onUIPositionChange(final PtrFrameLayout frame, final boolean isUnderTouch, final byte status, final PtrIndicator ptrIndicator);

    void onUIRefreshPrepare(final PtrFrameLayout frame);

    void onUIRefreshBegin(final PtrFrameLayout frame);

    void onUIRefreshComplete(final PtrFrameLayout frame, final boolean isHeader);
}
