/*
 * Called with a slot's gift when its animation ends, before the next queued gift starts.
 */
package com.bellenor.live.ui.gift.anim;

public interface GiftAnimationEndListener {

    public void endAnimation(GiftModel model);


}
