/*
 * FrameLayout base holding a queue of items and a looper created lazily through createLooper. The
 * looper is stopped when the view detaches. setContentView replaces all children and then runs
 * xUtils view injection with this view as both handler and root, so injected fields bind to the
 * new children.
 */
package com.hn.library.anim.danmaku;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.anim.Stoppable;

import java.util.LinkedList;

import org.xutils.x;

public abstract class RoomLooperView<T> extends FrameLayout {

    public LinkedList<T> queue;
    public Stoppable looper;

    private Stoppable getLooper() {
        // createLooper runs only while looper is null. Calling stopLooper on a view that never
        // used its looper still creates one so that it can be stopped.
        if (looper == null) {
            looper = createLooper();
        }
        return looper;
    }

    public final void stopLooper() {
        getLooper().stop();
    }

    /**
     * Creates the looper used by this view.
     */
    public abstract Stoppable createLooper();

    /**
     * Period of the looper.
     */
    public long getLooperPeriod() {
        return 1500;
    }

    public final LinkedList<T> getQueue() {
        return queue;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLooper();
    }

    public void setContentView(int layoutResId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        // Injection must follow inflation so that lookups find the newly added children.
        x.view().inject(this, this);
    }

    public void setContentView(View view) {
        removeAllViews();
        addView(view);
        x.view().inject(this, this);
    }

    protected RoomLooperView() {
        super(null);
    }
}
