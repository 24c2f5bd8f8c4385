/*
 * Singly linked list of RefreshListener nodes that itself acts as one RefreshListener, so a
 * refresh view can hold a single listener and have every callback forwarded to all registered
 * ones. The static addListener fills an empty head first and otherwise appends to the tail,
 * skipping a listener already present. Each callback walks from the node it is called on through
 * next in insertion order, skipping nodes whose listener is null.
 */
package app.refresh;

import com.hn.library.refresh.PtrFrameLayout;

import com.hn.library.refresh.indicator.PtrIndicator;

/**
 * A niave implement of a chain node which represents a array of {@link RefreshListener}.
 */
public class ListenerChain implements RefreshListener {

    /**
     * Null in a node made by create until addListener fills it.
     */
    public RefreshListener listener;
    public ListenerChain next;

    /**
     * Worked example: on a head holding A, adding B gives A→B and adding A again leaves A→B. A
     * null listener or a null head changes nothing.
     */
    public static void addListener(ListenerChain head, RefreshListener listener) {

        if (listener == null) {
            return;
        }

        if (head == null) {
            return;
        }

        if (head.listener == null) {
            head.listener = listener;
            return;
        }

        // walk to the last node unless the listener is already in the chain
        ListenerChain nowListener = head;
        // The comparison is by reference, so an equal but distinct listener object is still
        // appended.
        boolean isContained = nowListener.containsListener(listener);
        while (!isContained && nowListener.next != null) {
            nowListener = nowListener.next;
            isContained = nowListener.containsListener(listener);
        }

        if (!isContained) {
            ListenerChain listenerChain = new ListenerChain();
            listenerChain.listener = listener;
            nowListener.next = listenerChain;
        }
    }

    /**
     * Returns an empty head node; the first addListener call stores its listener in this node
     * instead of linking a new one.
     */
    public static ListenerChain create() {
        return new ListenerChain();
    }

    /**
     * The do-while always visits the node this is called on, even when it has no next.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        ListenerChain _nowListener = this;
        do {
            RefreshListener listener = _nowListener.getListener();
            if (listener != null) {
                listener.onUIReset(frame);
            }
        } while ((_nowListener = _nowListener.next) != null);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        ListenerChain _nowListener = this;
        do {
            RefreshListener listener = _nowListener.getListener();
            if (listener != null) {
                listener.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
            }
        } while ((_nowListener = _nowListener.next) != null);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

        // Only the head is checked, and an empty head skips the walk entirely; addListener never
        // links nodes behind an empty head.
        if (!hasListener()) {
            return;
        }

        ListenerChain _nowListener = this;
        do {
            RefreshListener listener = _nowListener.getListener();
            if (listener != null) {
                listener.onUIRefreshPrepare(frame);
            }
        } while ((_nowListener = _nowListener.next) != null);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        ListenerChain _nowListener = this;
        do {
            RefreshListener listener = _nowListener.getListener();
            if (listener != null) {
                listener.onUIRefreshBegin(frame);
            }
        } while ((_nowListener = _nowListener.next) != null);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isInstantFinish) {
        ListenerChain _nowListener = this;
        do {
            RefreshListener listener = _nowListener.getListener();
            if (listener != null) {
                listener.onUIRefreshComplete(frame, isInstantFinish);
            }
        } while ((_nowListener = _nowListener.next) != null);
    }

    public boolean hasListener() {
        return listener != null;
    }

    /**
     * Looks only at this node, not the rest of the chain, and matches by reference.
     */
    public final boolean containsListener(RefreshListener targetListener) {
        if (listener != null && listener == targetListener) {
            return true;
        }
        return false;
    }

    public final RefreshListener getListener() {
        return listener;
    }
}
