/*
 * Read-only holder of a notice's type, text and target app flags. Nothing here sets them, so each
 * may be null, the flag list included.
 */
package com.seldarel.bean;

import java.util.List;

/** The IM message "app_system_notify": a notice for the apps whose flags it lists. */
public class HnTiantongNoticeBean {
    private String type;
    private String msg;
    private List<String> app_flg;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getApp_flg() {
        return app_flg;
    }
}
