/*
 * Holds one private static string constant and declares no methods.
 */
package com.bellenor.live.newcore.ui.overlay.more;

public final class MoreRepositoryKt {
    private static final String SOUND_EFFECT_DATA = "SoundEffect_Data";
}
