/*
 * One-method callback that FloatingMagnetView.handleClick invokes after notifying its
 * FloatClickListener.
 */
package com.bellenor.live.floatingview;

public interface FloatCallClickListener {

    void onCallClick();
}
