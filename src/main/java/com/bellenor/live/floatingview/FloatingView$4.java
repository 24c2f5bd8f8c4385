/*
 * Receives the floating-window heartbeat response for one room. Both outcomes mark the manager's
 * heartbeat flag through the static setHeartBeatBusy. A failure with code 10031 reports the room
 * as closed through the manager's callback. A success, while a session is logged in, calls
 * TtRoomJoinGroupUtil.loginAndJoinRoom for the same room.
 */
package com.bellenor.live.floatingview;

import session.SessionManager;
import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.room.utils.TtRoomJoinGroupUtil;

import app.util.Logger;

class FloatingView$4 extends JsonCallback<BaseResponseModel> {
    public final FloatingViewManager manager;
    /**
     * Room id captured when the heartbeat was sent, so the outcome refers to that room even if the
     * floating view has changed since.
     */
    public final String mRoomId;

    public FloatingView$4(FloatingViewManager manager, String mRoomId) {
        super();
        this.manager = manager;
        this.mRoomId = mRoomId;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        // The flag is set to true on failure and on success alike.
        FloatingViewManager.setHeartBeatBusy(manager, true);
        Logger.printWithTag("heartBeat", "小窗fail");
        // Only this exact failure code leads to onRoomClose, and only if a callback is registered;
        // other codes are logged and ignored.
        if (10031 == code && FloatingViewManager.getCallback(manager) != null) {
            FloatingViewManager.getCallback(manager).onRoomClose(mRoomId);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String msg) {
        FloatingViewManager.setHeartBeatBusy(manager, true);
        Logger.printWithTag("heartBeat", "小窗success");
        // The room join is skipped when no user session is logged in.
        if (SessionManager.INSTANCE.isLoggedIn()) {
            TtRoomJoinGroupUtil.getInstence().loginAndJoinRoom(mRoomId, true, null);
        }
    }
}
