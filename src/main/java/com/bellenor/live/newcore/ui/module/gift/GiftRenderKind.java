/*
 * Names three gift render kinds: big MP4, big SVGA, small fly.
 */
package com.bellenor.live.newcore.ui.module.gift;

public enum GiftRenderKind {
   BIG_MP4,
   BIG_SVGA,
   SMALL_FLY
}
