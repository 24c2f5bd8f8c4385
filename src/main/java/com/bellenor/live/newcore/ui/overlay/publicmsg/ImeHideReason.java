/*
 * Enumerates three constants naming why the keyboard was hidden.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg;

public enum ImeHideReason {
    EmojiButton,
    OverlayDismiss,
    SendSuccess
}
