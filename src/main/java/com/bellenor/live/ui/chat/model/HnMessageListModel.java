/*
 * Wraps one int, refresh, which starts at 0 unless the int constructor sets it; there is no other
 * logic.
 */
package com.bellenor.live.ui.chat.model;

public class HnMessageListModel {

    private int refresh = 0;

    public HnMessageListModel() {
    }

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public HnMessageListModel(int refresh) {
        this.refresh = refresh;
    }


}
