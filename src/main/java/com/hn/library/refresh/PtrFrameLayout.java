/*
 * Tracks one pull gesture with a small state machine: INIT, PREPARE once the content moves down,
 * LOADING while a refresh runs, COMPLETE briefly when it ends, then back to INIT. Touches are
 * taken only for a downward drag past the touch slop that the handler allows. The drag distance
 * divided by a resistance factor becomes the content's translationY, and the PtrIndicator tells
 * whether the refresh offset was passed. Every position and state change is broadcast to the
 * listener chain, which is how headers such as PtrClassicFrameLayout's update their text.
 */
package com.hn.library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.hn.library.refresh.indicator.PtrIndicator;

import app.refresh.ListenerChain;
import app.refresh.RefreshCondition;
import app.refresh.RefreshHandler2;
import app.refresh.RefreshListener;

/**
 * Pull-to-refresh container: its first child is the content; pulling the content down past the
 * header's height and letting go starts a refresh through the handler, refreshComplete() ends it.
 */
public class PtrFrameLayout extends FrameLayout {
    public enum Mode {NONE, REFRESH}

    /**
     * These byte values are passed to listeners in onUIPositionChange and compared by value.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * The content moves by the finger distance divided by 1.7: a 170px drag moves it 100px.
     */
    private static final float RESISTANCE = 1.7f;

    protected View mContent;
    protected View mHeaderView;
    private Mode mode = Mode.REFRESH;
    /**
     * Decides whether a pull may start and receives onRefreshBegin. Without a handler no pull
     * starts, though autoRefresh still changes the state.
     */
    private RefreshCondition handler;
    private final ListenerChain listeners = ListenerChain.create();
    private final PtrIndicator indicator = new PtrIndicator();
    private byte status = PTR_STATUS_INIT;
    /**
     * When true, the content stays at the refresh offset while loading, exposing the header. When
     * false, it returns to 0 at once.
     */
    private boolean keepHeaderWhenRefresh = true;
    /**
     * When true, a refresh starts as soon as the pull passes the offset, without waiting for
     * release.
     */
    private boolean pullToRefresh;
    private boolean disableWhenHorizontalMove;
    /**
     * The system's scaled touch slop: the minimum movement, in pixels, before a move counts as a
     * drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * True while this layout owns the current gesture and moves the content. It is cleared on
     * down, on release and when pullToRefresh fires early.
     */
    private boolean dragging;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The refresh offset is 60dp converted to pixels.
        indicator.setOffsetToRefresh((int) (60 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation the children exist, so the content can be found now.
        findContent();
    }

    /** The content is the first child that is not the header. */
    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // When the header is the only child, mContent stays null and canPull searches again
            // later.
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
    }

    public void setHeaderView(View header) {
        // Only one header at a time: the previous view is removed first.
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        // Hidden until a pull moves the content down; movePos shows it for any position above 0.
        header.setVisibility(GONE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the header's own height.
        addView(header, new LayoutParams(-1, -2));
    }

    public void setPtrHandler(RefreshCondition handler) {
        this.handler = handler;
    }

    public void addPtrUIHandler(RefreshListener listener) {
        ListenerChain.addListener(listeners, listener);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        keepHeaderWhenRefresh = keep;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    /** Turns pulling on (mode REFRESH) or off (mode NONE). */
    public void setRefreshEnabled(boolean enabled) {
        setMode(enabled ? Mode.REFRESH : Mode.NONE);
    }

    /**
     * Whether a new pull may start at once after a refresh ends; the content here snaps back at
     * once, so it always may.
     */
    public void setEnabledNextPtrAtOnce(boolean enable) {
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    private boolean canPull() {
        // The content is looked up lazily, in case it was not found when inflation finished.
        if (mContent == null) {
            findContent();
        }
        // No pull while mode is NONE, without content or handler, or while a refresh is already
        // under way.
        if (mode != Mode.REFRESH || mContent == null || status == PTR_STATUS_LOADING || handler == null) {
            return false;
        }
        // A RefreshHandler2 can veto the pull before checkCanDoRefresh is asked.
        if (handler instanceof RefreshHandler2
                && ((RefreshHandler2) handler).shouldInterceptPull(this, mContent, mHeaderView)) {
            return false;
        }
        return handler.checkCanDoRefresh(this, mContent, mHeaderView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is never intercepted, so children receive it and can still handle taps; the
        // moves decide whether this layout takes over.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // With this option on, a mostly sideways drag past the slop is left to the
                // children. For example, dx 40 with dy 10 is never taken as a pull.
                if (disableWhenHorizontalMove && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                // Only a downward move past the slop that canPull accepts is taken from the
                // children; after that, events come to onTouchEvent.
                if (dy > touchSlop && canPull()) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Reached only when no child took the down. The gesture is claimed only while
                // pulling is enabled, so with mode NONE the touch goes on to the parent.
                return mode == Mode.REFRESH;
            case MotionEvent.ACTION_MOVE:
                // Needed when no child took the down, because onInterceptTouchEvent is then not
                // called for the later moves.
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging) {
                    // The position is measured from the down point, not from the last move: a
                    // finger 102px below its start puts the content at 60px.
                    movePos((int) ((ev.getY() - downY) / RESISTANCE), true);
                    // With pullToRefresh, the refresh starts mid-drag. Clearing dragging stops
                    // later moves from moving the content.
                    if (pullToRefresh && indicator.isOverOffsetToRefresh()) {
                        dragging = false;
                        startRefresh();
                    }
                }
                // Moves are always consumed once this view has the gesture, even before the slop
                // is passed.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like release. Past the offset a refresh starts; otherwise the
                // content jumps back to 0 without animation.
                if (dragging) {
                    dragging = false;
                    if (indicator.isOverOffsetToRefresh()) {
                        startRefresh();
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void movePos(int posY, boolean underTouch) {
        // Only the first positive position of a pull leaves INIT, so the prepare callbacks fire
        // once per pull.
        if (status == PTR_STATUS_INIT && posY > 0) {
            status = PTR_STATUS_PREPARE;
            if (handler instanceof RefreshHandler2) {
                ((RefreshHandler2) handler).onRefreshPrepare(this);
            }
            listeners.onUIRefreshPrepare(this);
        }
        indicator.setCurrentPos(posY);
        if (mContent != null) {
            // The content moves by translation only; its layout position is unchanged.
            mContent.setTranslationY(indicator.getCurrentPosY());
        }
        if (mHeaderView != null) {
            // The header is visible only while the content sits below its resting place.
            mHeaderView.setVisibility(posY > 0 ? VISIBLE : GONE);
        }
        // Sent on every move, including those from startRefresh and reset, which pass underTouch
        // as false.
        listeners.onUIPositionChange(this, underTouch, status, indicator);
    }

    private void startRefresh() {
        // Status is set before movePos, so listeners see LOADING in this position change and the
        // INIT-to-PREPARE step is skipped, including for autoRefresh.
        status = PTR_STATUS_LOADING;
        // Holds the content at the refresh offset, or puts it back to 0 when keepHeaderWhenRefresh
        // is off.
        movePos(keepHeaderWhenRefresh ? indicator.getOffsetToRefresh() : 0, false);
        listeners.onUIRefreshBegin(this);
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    /** Starts a refresh as if the content had been pulled far enough. */
    public void autoRefresh() {
        // Ignored while a refresh runs or while pulling is off. Unlike a pull, it does not ask the
        // handler's checkCanDoRefresh.
        if (status != PTR_STATUS_LOADING && mode == Mode.REFRESH) {
            startRefresh();
        }
    }

    /** Ends the refresh under way and puts the content back. */
    public void refreshComplete() {
        // Completion is reported only for a refresh in progress; at any other time this call just
        // resets the position.
        if (status == PTR_STATUS_LOADING) {
            status = PTR_STATUS_COMPLETE;
            listeners.onUIRefreshComplete(this, true);
        }
        // COMPLETE lasts only until reset sets INIT again and sends onUIReset.
        reset();
    }

    private void reset() {
        movePos(0, false);
        // onUIReset fires only when the state actually changes. An abandoned pull in PREPARE
        // notifies listeners, but a reset while already in INIT does not.
        if (status != PTR_STATUS_INIT) {
            status = PTR_STATUS_INIT;
            listeners.onUIReset(this);
        }
    }
}
