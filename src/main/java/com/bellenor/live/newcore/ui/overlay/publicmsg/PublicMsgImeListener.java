/*
 * Declares four callbacks covering the emoji panel, the emoji toggle mode, sampled keyboard height
 * and keyboard dismissal.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg;

public interface PublicMsgImeListener {
    void onEmojiKeyboardHidden();

    void onEmojiToggleModeChanged(boolean z);

    void onImeHeightSampled(int i);

    void onSystemKeyboardDismissed();
}
