// Stand-in for the Agora Chat SDK's io.agora.chat.adapter.EMAPushConfigs (native in the SDK; here plain Java).
package io.agora.chat.adapter;

/** Push settings: the nickname shown and the display style's index. */
public class EMAPushConfigs extends EMABase {
    private String displayNickname;
    private int displayStyle;

    public String getDisplayNickname() {
        return displayNickname;
    }

    public int getDisplayStyle() {
        return displayStyle;
    }
}
