/*
 * Holds TAG, the same "Live[Bottom]" text as LiveLogTags.BOTTOM.
 */
package com.bellenor.live.newcore.ui.module.bottomcontrol;

public final class BottomControlRepositoryKt {
    private static final String TAG = "Live[Bottom]";
}
