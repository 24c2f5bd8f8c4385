/*
 * The two audience list tabs; the overlay maps tab position 0 to Normal and any other position to
 * Vip.
 */
package com.bellenor.live.newcore.ui.overlay.audience;

public enum AudienceTab {
    Normal,
    Vip
}
