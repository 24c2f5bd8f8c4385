/*
 * Carries three strings describing a logout: an error description, device info and a device
 * extension. The constructor sets all three, and each setter replaces one later without
 * validation, so any field may be null.
 */
package io.agora.chat.adapter;

public class EMALogoutInfo {
    private String errorDesc;
    private String deviceInfo;
    private String deviceExt;

    public EMALogoutInfo(String errorDesc, String deviceInfo, String deviceExt) {
        this.errorDesc = errorDesc;
        this.deviceInfo = deviceInfo;
        this.deviceExt = deviceExt;
    }

    public String getDeviceExt() {
        return deviceExt;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setDeviceExt(String deviceExt) {
        this.deviceExt = deviceExt;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
