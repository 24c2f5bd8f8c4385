package io.agora.chat;

import io.agora.chat.adapter.EMAPushConfigs;

/**
 *	Push configurations class
 */
public class PushConfigs extends EMBase<EMAPushConfigs>{
    /**
     * Wraps the given native object without copying it.
     */
    public PushConfigs(EMAPushConfigs emaObject) {
        this.emaObject = emaObject;
    }

    /**
     * Gets the nickname used in notification.
     *
     * @return The nickname used in notification.
     */
    public String getDisplayNickname() {
        return emaObject.getDisplayNickname();
    }

    /**
     * Gets the style how you receive notification
     *
     * @return The style how you receive notification.
     */
    public PushManager.DisplayStyle getDisplayStyle() {
        // The native style value is used as an index into DisplayStyle's declaration order, so
        // reordering the enum changes the mapping; an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        return PushManager.DisplayStyle.values()[emaObject.getDisplayStyle()];
    }

}
