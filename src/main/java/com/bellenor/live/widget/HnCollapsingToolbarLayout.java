/*
 * A CollapsingToolbarLayout that reports changes in scrim visibility to a single registered
 * listener. It remembers the last shown state and calls the listener only when that state actually
 * changes.
 */
package com.bellenor.live.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class HnCollapsingToolbarLayout extends CollapsingToolbarLayout {
   
    /**
     * Starts as false, so a first call with shown false notifies no one.
     */
    public boolean scrimsShown;
    
    public OnScrimsListener scrimsListener;

    public HnCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 默认参数构造：mask 的 bit 2 使用默认 attrs，bit 4 使用默认 defStyleAttr
    public HnCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HnCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animated) {
        // The parent always receives animated as true, whatever the caller passed.
        super.setScrimsShown(shown, true);
        // This check comes after the parent call, so the scrims still update on repeated calls
        // while the listener fires only on a change.
        if (scrimsShown == shown) {
            return;
        }
        scrimsShown = shown;
        if (scrimsListener != null) {
            scrimsListener.onScrimsChanged(this, shown);
        }
    }

    public interface OnScrimsListener {
        void onScrimsChanged(HnCollapsingToolbarLayout layout, boolean shown);
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications.
     */
    public void setOnScrimsListener(OnScrimsListener listener) {
        this.scrimsListener = listener;
    }
}
