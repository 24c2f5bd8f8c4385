/*
 * Joins an IM room for a group id, first waiting for the IM connection when the user is offline.
 * The result is reported through a callback that may be null.
 */
package com.bellenor.live.room.utils;

import android.text.TextUtils;

import com.hn.library.control.HnUserControl;

import app.im.AppImConnection;
import app.im.ImSession;
import app.log.LogFacade;

/**
 * IM 进房封装：需要时先等待 IM 就绪，再进入房间。
 */
public class TtRoomJoinGroupUtil {
    private static TtRoomJoinGroupUtil instence;

    public static TtRoomJoinGroupUtil getInstence() {
        if (instence == null) {
            instence = new TtRoomJoinGroupUtil();
        }
        return instence;
    }

    private void joinGroup(String groupId, boolean isQuickJoin, TtRoomJoinGroupCallback callback) {
        // A null or empty id fails with code -100 without touching the session.
        if (TextUtils.isEmpty(groupId)) {
            if (callback != null) {
                callback.onFailure(-100, "房间不存在");
            }
            return;
        }
        ImSession.INSTANCE.enterRoom(groupId);
        LogFacade.logInfo("[Live]-im", "joinGroup ok roomId=" + groupId);
        if (callback != null) {
            // The first argument passed back is the group id itself.
            callback.onSuccess(groupId, isQuickJoin);
        }
    }

    public void loginAndJoinRoom(String groupId, boolean isQuickJoin, TtRoomJoinGroupCallback callback) {
        if (HnUserControl.getInstance().isImOffline()) {
            // The join is deferred until the connection is ready; a connection error is reported
            // as code -1 with its message.
            AppImConnection.whenReady(() -> joinGroup(groupId, isQuickJoin, callback), errorMsg -> {
                if (callback != null) {
                    callback.onFailure(-1, errorMsg);
                }
            });
        } else {
            joinGroup(groupId, isQuickJoin, callback);
        }
    }

    public interface TtRoomJoinGroupCallback {

        void onSuccess(String code, boolean isQuickJoin);

        void onFailure(int code, String msg);
    }
}
