// Stand-in for the Agora Chat SDK's io.agora.chat.LoginExtensionInfo (the SDK is native code and not served).
package io.agora.chat;

/** Details of a forced logout: the device that took the session over. */
public class LoginExtensionInfo {
    private final String deviceName;

    public LoginExtensionInfo(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
