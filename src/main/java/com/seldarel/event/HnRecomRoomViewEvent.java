/*
 * Bundles a View, a user id and a left flag into one mutable object, set together by the
 * constructor and changeable through setters.
 */
package com.seldarel.event;

import android.view.View;

public class HnRecomRoomViewEvent {
    /**
     * Holds a direct reference to the View, keeping it reachable for as long as this event object
     * is.
     */
    private View view;
    private String userId;
    private boolean left;

    public HnRecomRoomViewEvent(View view, String userId, boolean left) {
        this.view = view;
        this.userId = userId;
        this.left = left;
    }

    public String getUserId() {
        return userId;
    }

    public View getView() {
        return view;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setView(View view) {
        this.view = view;
    }
}
